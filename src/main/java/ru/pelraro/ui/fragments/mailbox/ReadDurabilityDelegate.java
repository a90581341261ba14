/*
 * Adds up on-screen time over several intervals: onContentRendered opens one and stop closes it,
 * adding its length to the total.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.SystemClock;

/** Measures how long a letter stays on screen after its body has been drawn. */
public class ReadDurabilityDelegate {

    private long startedAt = -1;
    private long duration;

    public void onContentRendered() {
        // Further render callbacks do not restart an interval that is already running.
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startedAt >= 0) {
            duration += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public boolean hasReadDuration() {
        return startedAt >= 0 || duration > 0;
    }

    public long getReadDuration() {
        // While an interval runs, it is counted too: 2000 stored plus 500 running gives 2500.
        return startedAt >= 0 ? duration + SystemClock.elapsedRealtime() - startedAt : duration;
    }
}
