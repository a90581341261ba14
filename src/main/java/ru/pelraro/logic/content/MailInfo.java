package ru.pelraro.logic.content;

/** The letter that a footer under it acts on, by its sender. */
public class MailInfo {

    private final String from;

    public MailInfo(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
