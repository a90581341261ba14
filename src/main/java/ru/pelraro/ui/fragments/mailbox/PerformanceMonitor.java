/*
 * Holds a fixed Timer for each named step; callers start and stop the same Timer around that step.
 * Timers are inner objects that read the monitor's configuration when stopped, so switching
 * tracing on or off applies from the next stop. start and stop are synchronized on each Timer, so
 * calls on one Timer from different threads do not interleave.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.utils.Locator;

/** Times the app's slow steps and logs each duration while the configuration enables performance tracing. */
public class PerformanceMonitor {

    private final ConfigurationRepository configurationRepository;
    private final Timer loginTimer = new Timer("login");
    private final Timer renderTrace = new Timer("render");
    private final Timer openMailTrace = new Timer("open_mail");
    private final Timer bodyLoadingTimer = new Timer("body_loading");
    private final Timer bodyRenderingTimer = new Timer("body_rendering");
    private final Timer messageOpenTimer = new Timer("message_open");
    private final Timer messageLoadTimer = new Timer("message_load");
    private final Timer messageRenderTimer = new Timer("message_render");

    public PerformanceMonitor(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    public static PerformanceMonitor getInstance(Context context) {
        return Locator.locate(context, PerformanceMonitor.class);
    }

    public Timer getLoginTimer() {
        return loginTimer;
    }

    public Timer getRenderTrace() {
        return renderTrace;
    }

    public Timer getOpenMailTrace() {
        return openMailTrace;
    }

    public Timer getBodyLoadingTimer() {
        return bodyLoadingTimer;
    }

    public Timer getBodyRenderingTimer() {
        return bodyRenderingTimer;
    }

    public Timer getMessageOpenTimer() {
        return messageOpenTimer;
    }

    public Timer getMessageLoadTimer() {
        return messageLoadTimer;
    }

    public Timer getMessageRenderTimer() {
        return messageRenderTimer;
    }

    public class Timer {
        private final String name;
        /**
         * -1 marks a timer that is not running; elapsedRealtime never returns a negative value.
         */
        private long startedAt = -1;

        Timer(String name) {
            this.name = name;
        }

        public synchronized void start() {
            // A second start restarts the timer and drops the earlier start time. elapsedRealtime
            // counts deep sleep and ignores wall-clock changes.
            startedAt = SystemClock.elapsedRealtime();
        }

        /** Logs the time since start, once; a stop without a start does nothing. */
        public synchronized void stop() {
            // For example, a start at 10000 and a stop at 10350 log "open_mail: 350 ms".
            if (startedAt >= 0 && configurationRepository.getConfiguration().isPerformanceTracingEnabled()) {
                Log.i("PerformanceMonitor", name + ": " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
            }
            // Reset even when tracing is off, so a repeated stop logs nothing.
            startedAt = -1;
        }
    }
}
