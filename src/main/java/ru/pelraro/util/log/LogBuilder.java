package ru.pelraro.util.log;

/** Builds one log line: a title and its named values. */
public class LogBuilder {

    private final StringBuilder text;
    private boolean first = true;

    public LogBuilder(String title) {
        text = new StringBuilder(title).append(':');
    }

    public LogBuilder addString(String name, String value) {
        text.append(first ? " " : ", ").append(name).append('=').append(value);
        first = false;
        return this;
    }

    public String build() {
        return text.toString();
    }
}
