package ru.pelraro.logic.content.impl;

import ru.pelraro.analytics.LogEvaluator;

/** The time a letter was read, in whole seconds; a letter open for less than a second was not read. */
public class MessageReadDurationEvaluator implements LogEvaluator<Long> {

    private boolean abort;

    @Override
    public String evaluate(Long durationMillis) {
        abort = durationMillis < 1000;
        return String.valueOf(durationMillis / 1000);
    }

    @Override
    public boolean abort() {
        return abort;
    }
}
