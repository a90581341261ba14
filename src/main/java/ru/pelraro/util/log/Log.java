/*
 * Gives each class a logger whose tag is fixed once in getLog, then forwards every message and
 * throwable unchanged to android.util.Log at the chosen level.
 */
package ru.pelraro.util.log;

/**
 * Writes to android.util.Log under the tag of the class's {@link LogConfig}, else its simple name.
 */
public final class Log {

    private final String tag;

    private Log(String tag) {
        this.tag = tag;
    }

    public static Log getLog(Class<?> owner) {
        // Reading the annotation here works only because LogConfig is kept at run time; without it
        // the class's simple name is used.
        LogConfig config = owner.getAnnotation(LogConfig.class);
        return new Log(config != null ? config.logTag() : owner.getSimpleName());
    }

    public void d(String message) {
        android.util.Log.d(tag, message);
    }

    public void i(String message) {
        android.util.Log.i(tag, message);
    }

    public void w(String message) {
        android.util.Log.w(tag, message);
    }

    public void w(String message, Throwable throwable) {
        android.util.Log.w(tag, message, throwable);
    }

    public void e(String message) {
        android.util.Log.e(tag, message);
    }

    public void e(String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
