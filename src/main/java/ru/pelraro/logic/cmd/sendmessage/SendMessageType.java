package ru.pelraro.logic.cmd.sendmessage;

/** What kind of letter is sent; the server keeps it with the letter. */
public enum SendMessageType {
    FORWARD, REPLY, REDIRECT, NEW_MAIL
}
