package ru.pelraro.appmetricstracker.api;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Running timers of the app's performance metrics, by name. */
public final class TimeTracker {

    private static final Map<String, Long> STARTS = new ConcurrentHashMap<>();

    private TimeTracker() {
    }

    public static boolean isTracking(String name) {
        return STARTS.containsKey(name);
    }

    /** Milliseconds since the timer started; 0 when it is not running. */
    public static long getElapsedTime(String name) {
        Long start = STARTS.get(name);
        return start == null ? 0L : SystemClock.elapsedRealtime() - start;
    }

    public static void stop(String name) {
        STARTS.remove(name);
    }
}
