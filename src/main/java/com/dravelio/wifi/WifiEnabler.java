package com.dravelio.wifi;

import android.os.Handler;
import android.os.Looper;

import com.dravelio.glasses.conn.listener.CRPWifiChangeListener;
import com.dravelio.glasses.conn.listener.CRPWifiErrorListener;
import com.dravelio.glasses.conn.type.CRPWifiType;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.heartrate.HeartRateManager;

/**
 * Follows one request to open the glasses' Wi-Fi. The glasses announce success by sending the
 * base URL of their file server (setBaseUrl); a failed enable command (onCommandResult) or no
 * answer within ENABLE_TIMEOUT_MS fails it. Only the attempt recorded last (setAttempt) counts:
 * answers that arrive after a newer enable or a disable are dropped. Outcomes and the phone's
 * link to the glasses' network go to the listeners.
 */
public class WifiEnabler {
    public static final int ERROR_TIMEOUT = -1;
    public static final int ERROR_CLOSED = -2;
    private static final long ENABLE_TIMEOUT_MS = 30_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CRPWifiType wifiType;
    private int attempt = -1;
    private boolean pending;
    private CRPWifiChangeListener changeListener;
    private CRPWifiErrorListener errorListener;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    private WifiEnabler() {
    }

    public static WifiEnabler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void setWifiType(CRPWifiType wifiType) {
        this.wifiType = wifiType;
    }

    public synchronized void setAttempt(int attempt) {
        this.attempt = attempt;
        pending = true;
    }

    public void setChangeListener(CRPWifiChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setErrorListener(CRPWifiErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void startTimeout() {
        cancelTimeout();
        handler.postDelayed(timeoutTask, ENABLE_TIMEOUT_MS);
    }

    public void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * The glasses' file server is up: the pending enable succeeded.
     */
    public void setBaseUrl(String baseUrl) {
        CRPWifiType type;
        synchronized (this) {
            if (!pending || !WifiConnectionManager.isGeneration(attempt)) {
                return;
            }
            pending = false;
            type = wifiType;
        }
        cancelTimeout();
        HeartRateManager.getInstance().stop(true);
        BleLog.d("wifi enabled, type = " + type + ", baseUrl = " + baseUrl);
        CRPWifiChangeListener listener = changeListener;
        if (listener != null) {
            listener.onWifiStateChange(type, 0);
        }
    }

    /**
     * The result of an enable command that the glasses refused, or -1 when it timed out.
     */
    public void onCommandResult(int code, String msg) {
        CRPWifiType type;
        synchronized (this) {
            if (!pending) {
                return;
            }
            type = wifiType;
        }
        reportEnableError(type, code, msg);
    }

    public void reportEnableError(CRPWifiType type, int code, String message) {
        synchronized (this) {
            pending = false;
        }
        cancelTimeout();
        HeartRateManager.getInstance().stop(false);
        BleLog.e("wifi enable error, type = " + type + ", code = " + code + ", msg = " + message);
        CRPWifiErrorListener error = errorListener;
        if (error != null) {
            error.onWifiError(type, code, message);
        }
        CRPWifiChangeListener listener = changeListener;
        if (listener != null && type != null) {
            listener.onWifiStateChange(type, code);
        }
    }

    /**
     * The glasses report their Wi-Fi state; 0 means it was closed, which ends the phone's link.
     */
    public void onWifiState(int state) {
        BleLog.d("device wifi state: " + state);
        if (state == 0) {
            notifyConnectionState(false);
        }
    }

    public void notifyConnectionState(boolean connected) {
        CRPWifiChangeListener listener = changeListener;
        if (listener != null) {
            listener.onWifiConnectionStateChanged(connected);
        }
    }

    /**
     * Closes the phone's side: the link to the glasses' network is dropped and a pending enable
     * is abandoned.
     */
    public void disableWifi(String reason) {
        BleLog.d("disable wifi: " + reason);
        cancelTimeout();
        WifiInfoProvider.getProvider().clearBaseUrl();
        onEnableAbandoned(HeartRateManager.getInstance().isRunning(), reason);
    }

    /**
     * A pending enable ends without an answer; it fails with ERROR_CLOSED when it had started.
     */
    public void onEnableAbandoned(boolean wasRunning, String reason) {
        CRPWifiType type;
        synchronized (this) {
            if (!pending) {
                return;
            }
            pending = false;
            type = wifiType;
        }
        HeartRateManager.getInstance().stop(false);
        if (wasRunning) {
            reportEnableError(type, ERROR_CLOSED, reason);
        }
    }

    private void onTimeout() {
        CRPWifiType type;
        synchronized (this) {
            if (!pending) {
                return;
            }
            type = wifiType;
        }
        reportEnableError(type, ERROR_TIMEOUT, "wifi enable timeout");
    }

    private static class InstanceHolder {
        private static final WifiEnabler INSTANCE = new WifiEnabler();
    }
}
