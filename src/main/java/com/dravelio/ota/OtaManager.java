/*
 * Runs an upgrade in which the device fetches the firmware itself: start serves the file from a
 * local file server, waits 1.5 seconds, then sends the URL and file info to the device as a
 * high-priority command. The device reports back through onOtaStateChanged, whose progress,
 * success and failure go to the stored listener; success or failure then clears the listener and
 * stops the server. A send token lets cancel or a newer start void a send still waiting out the
 * delay.
 */
package com.dravelio.ota;

import android.text.TextUtils;

import com.dravelio.command.CommandPacket;
import com.dravelio.gatt2.MessageWriter;
import com.dravelio.glasses.conn.callback.CRPCommandCallback;
import com.dravelio.glasses.conn.listener.CRPOtaListener;
import com.dravelio.glasses.conn.protos.OTAState;
import com.dravelio.glasses.sdk.R;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.handler.MainThreadHandler;
import com.dravelio.protocol.DeviceCommands;
import com.dravelio.server.LocalFileServer;
import com.dravelio.util.AppEnv;

import java.io.File;

public class OtaManager {
    private CRPOtaListener listener;
    /**
     * Volatile so the delayed task sees increments made on other threads.
     */
    private volatile int sendToken;

    private OtaManager() {
    }

    public static OtaManager getInstance() {
        return InstanceHolder.get();
    }

    public void start(File file, CRPOtaListener listener) {
        // Invalid input is only logged; no listener callback follows.
        if (file == null || listener == null) {
            BleLog.i("file or listener is null");
            return;
        }
        this.listener = listener;
        notifyProgressStarting();
        String otaUrl = LocalFileServer.getInstance().startServer(file);
        BleLog.d("otaUrl: " + otaUrl);
        // Each start takes a new token, and the delayed task sends only if no later start or
        // cancel changed it; start gives 5, cancel within 1.5 s raises it to 6, and the task
        // returns without sending.
        final int token = ++sendToken;
        MainThreadHandler.postDelayed(() -> {
            if (token != sendToken) {
                return;
            }
            // An empty URL is reported as a failure, but only after the delay.
            if (TextUtils.isEmpty(otaUrl)) {
                onOtaFailed();
                return;
            }
            sendUrlToDevice(otaUrl, file);
        }, 1500L);
    }

    public void setListener(CRPOtaListener listener) {
        if (listener == null) {
            BleLog.i("listener is null");
            return;
        }
        this.listener = listener;
    }

    public void cancel() {
        // Voids any pending send and stops the server but keeps the listener, so later state
        // reports still reach it.
        sendToken++;
        LocalFileServer.getInstance().stopServer();
    }

    private void sendUrlToDevice(String otaUrl, File file) {
        byte[] data = DeviceCommands.buildOtaPackageInfo(otaUrl, file);
        MessageWriter.getInstance().enqueueWithCallback(data, CommandPacket.Priority.HIGH, new CRPCommandCallback() {
            @Override
            public void onSuccess() {
                BleLog.i("ota send url success");
            }

            @Override
            public void onFailure(int errorCode) {
                BleLog.i("ota send url failed: " + errorCode);
                // A failed send ends the run the same way as a device-reported failure.
                onOtaFailed();
            }
        });
    }

    public void onOtaStateChanged(OTAState otaState) {
        if (otaState == null) {
            BleLog.i("otaState is null");
            return;
        }
        BleLog.d("ota state: " + otaState);
        OTAState.StateType stateType = otaState.getType();
        // Any other state type is only logged.
        if (stateType == OTAState.StateType.StateProgress) {
            notifyProgress(otaState.getProgress());
        } else if (stateType == OTAState.StateType.StateSuccess) {
            onOtaSuccess();
        } else if (stateType == OTAState.StateType.StateFail) {
            onOtaFailed();
        }
    }

    private void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    private void onOtaSuccess() {
        if (listener != null) {
            listener.onCompleted();
        }
        reset();
    }

    private void onOtaFailed() {
        BleLog.i("ota process failed: otaListener is " + listener);
        if (listener != null) {
            // Every failure reaches the listener as code 23 with the same string-resource message.
            listener.onError(23, AppEnv.getContext().getString(R.string.dfu_status_error_msg));
        }
        reset();
    }

    private void notifyProgressStarting() {
        if (listener != null) {
            listener.onProgressStarting();
        }
    }

    private void reset() {
        // With the listener cleared, later state reports reach no one until the next start or
        // setListener.
        listener = null;
        LocalFileServer.getInstance().stopServer();
    }

    public static class InstanceHolder {
        private static final OtaManager INSTANCE = new OtaManager();

        private InstanceHolder() {

        }

        public static OtaManager get() {
            return INSTANCE;
        }
    }
}
