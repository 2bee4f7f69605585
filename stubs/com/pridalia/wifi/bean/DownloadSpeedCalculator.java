// Stand-in for the pridalia Wi-Fi SDK's transfer speed meter: the bytes received over the time since its first sample.
package com.pridalia.wifi.bean;

import android.os.SystemClock;

import java.util.Locale;

public final class DownloadSpeedCalculator {
    private long startMs = -1;

    public String update(long bytes) {
        long now = SystemClock.elapsedRealtime();
        if (startMs < 0) {
            startMs = now;
        }
        long elapsed = Math.max(1, now - startMs);
        return String.format(Locale.US, "%.1fKB/s", bytes * 1000.0 / 1024 / elapsed);
    }
}
