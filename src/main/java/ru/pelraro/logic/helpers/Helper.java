package ru.pelraro.logic.helpers;

/** The value of one of an account's helpers, the switches that its mailbox keeps on the server. */
public class Helper {

    private final boolean value;

    public Helper(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
