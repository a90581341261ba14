package ru.pelraro.data.entities;

/** The kind of a saved draft; a letter read from the server is no draft and has none. */
public enum DraftType {
}
