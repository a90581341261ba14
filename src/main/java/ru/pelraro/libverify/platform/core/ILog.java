/*
 * A logging sink with verbose, debug and error levels, each taking a tag and a message.
 */
package ru.pelraro.libverify.platform.core;

public interface ILog {
    void v(String tag, String message);

    void d(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable tr);
}
