package ru.pelraro.logic.content;

public enum Permission {
    READ_CONTACTS, WRITE_EXTERNAL_STORAGE
}
