package ru.pelraro.logic.content;

/** Hears about a folder whose access was denied. */
public interface AccessCallBack {
}
