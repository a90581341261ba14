package ru.pelraro.logic.content;

public class MailFeature<P> {
}
