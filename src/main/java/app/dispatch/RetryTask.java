/*
 * Runs one of two deferred follow-ups, with the mode set by which constructor was used. Mode 0
 * comes from a failed classic Bluetooth command. It logs the rejection and tells the profile
 * callback false, but only while the audio manager is still prepared for the generation recorded
 * in retries. Mode 1 comes from a media download and, unless the download has been cancelled,
 * calls its session again with retries + 1, the delay, 100 and the token.
 */
package app.dispatch;

import android.util.Log;

import app.bluetooth.ui.ClassicBluetoothHolder;

public final class RetryTask implements Runnable {
    public final Object owner;
    public final Object payload;
    /**
     * In mode 0 this holds the ClassicAudioManager generation, not a retry count.
     */
    public final int retries;
    /**
     * In mode 0 this holds the device's failure reason code instead of a delay.
     */
    public final int delayMs;
    public final int mode;

    public RetryTask(MediaDownloader owner, String payload, int retries, int delayMs) {
        this.mode = 1;
        this.owner = owner;
        this.payload = payload;
        this.retries = retries;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            ClassicAudioManager manager = (ClassicAudioManager) owner;
            ProfileConnectionCallback callback = (ProfileConnectionCallback) payload;
            int target = retries;
            int reason = delayMs;
            if (ClassicAudioManager.isPrepared(manager, target)) {
                Log.i("DraveLioClassicBluetooth", "device BT enable rejected (" + reason + ")");
                callback.invoke(false);
            }
            return;
        }

        MediaDownloader downloader = (MediaDownloader) owner;
        String token = (String) payload;
        if (!downloader.cancelled.get()) {
            downloader.session.P(0L, retries + 1, delayMs, 100, token);
        }
    }

    public RetryTask(ClassicAudioManager owner, int retries, ClassicBluetoothHolder caller, int reason, ProfileConnectionCallback callback) {
        this.mode = 0;
        this.owner = owner;
        this.retries = retries;
        this.delayMs = reason;
        this.payload = callback;
    }
}
