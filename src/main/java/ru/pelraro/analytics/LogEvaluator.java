package ru.pelraro.analytics;

/** Turns a value into an analytics parameter; abort() then says whether to skip the event. */
public interface LogEvaluator<T> {

    String evaluate(T value);

    boolean abort();
}
