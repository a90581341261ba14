package ru.pelraro.analytics;

/** Rounds a duration in milliseconds down to a multiple of its step, for analytics. */
public class TimerEvaluator {

    private final int step;

    public TimerEvaluator(int step) {
        this.step = step;
    }

    public String evaluate(long millis) {
        return String.valueOf(millis / step * step);
    }
}
