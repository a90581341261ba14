package ru.pelraro.data.entities;

public class MailMessageContent {

    private Long millis;

    public Long getMillis() {
        return millis;
    }

    public void setMillis(Long millis) {
        this.millis = millis;
    }
}
