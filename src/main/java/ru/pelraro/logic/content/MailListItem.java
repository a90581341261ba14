package ru.pelraro.logic.content;

public interface MailListItem<T> {
}
