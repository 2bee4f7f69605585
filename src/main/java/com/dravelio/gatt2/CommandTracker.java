/*
 * Tracks the one command awaiting a reply from the device. MessageWriter records the command's
 * model and feature bytes and its callback through setPendingCommand. Later, handleResponse,
 * completeCommand or onTimeout consumes that record. The callback is detached under the object
 * lock before it is invoked, so whichever path runs first fires it and the others find null.
 * Failures, meaning a coded error reply or a timeout, also go to WifiEnabler.onCommandResult, but
 * only for the model/feature pairs accepted by isSupportedCommand.
 */
package com.dravelio.gatt2;

import com.dravelio.glasses.conn.callback.CRPCommandCallback;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.ByteUtils;
import com.dravelio.wifi.WifiEnabler;

import java.nio.charset.StandardCharsets;

public class CommandTracker {
    private static final String logTag = "ASR_AUTH_FLOW ";

    /**
     * Model and feature are not cleared when the callback is taken, so snapshots and
     * completeCommand still compare against the last command that was set.
     */
    private byte model;
    private byte feature;
    // 0: command message, 1: ASR voice message, 2: JieLi OTA message
    private int messageType;
    /**
     * Null when nothing awaits a reply; every read that takes it goes through detachCallback.
     */
    private CRPCommandCallback callback;

    public static CommandTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    private synchronized CRPCommandCallback takeCallback() {
        return detachCallback();
    }

    /**
     * Not synchronized itself; each caller holds the object lock, which makes the read and the
     * clear one step.
     */
    private CRPCommandCallback detachCallback() {
        CRPCommandCallback current = callback;
        callback = null;
        return current;
    }

    /**
     * Model, feature and callback are taken in one locked step, so the failure paths report the
     * model and feature that belonged to the detached callback even if setPendingCommand runs
     * meanwhile.
     */
    private synchronized PendingCommand snapshotPending() {
        return new PendingCommand(model, feature, detachCallback());
    }

    /**
     * An empty reply counts as success. Otherwise the first four bytes are a little-endian error
     * code and any remaining bytes are a UTF-8 message; for example 01 00 00 00 6F 6B gives code 1
     * and message "ok". Replies of one to three bytes are ignored and leave the callback pending.
     */
    public void handleResponse(byte[] data) {
        if (ByteUtils.isEmptyBytes(data)) {
            String msg = "指令执行成功";
            BleLog.i("parseErrorMsg: " + msg);
            CRPCommandCallback callback = takeCallback();
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        if (4 <= data.length) {
            byte[] codeData = new byte[4];
            System.arraycopy(data, 0, codeData, 0, 4);
            int code = ByteUtils.bytesToUnsignedIntLittleEndian(codeData);
            String msg = "";
            if (4 < data.length) {
                byte[] msgData = new byte[data.length - 4];
                System.arraycopy(data, 4, msgData, 0, msgData.length);
                msg = new String(msgData, StandardCharsets.UTF_8);
            }
            onWriteError(code, msg);
        }
    }

    public synchronized void setMessageType(int type) {
        // Logs only transitions into or out of the ASR type (1).
        if (messageType == 1 || type == 1) {
            BleLog.d(logTag + "set current message type: "
                    + messageTypeName(messageType) + " -> " + messageTypeName(type));
        }
        messageType = type;
    }

    public synchronized boolean isMessageCmd() {
        return messageType == 0;
    }

    public void onTimeout() {
        PendingCommand pending = snapshotPending();
        BleLog.e("writeCmd timeout, model = " + PendingCommand.getModel(pending)
                + ", feature = " + PendingCommand.getFeature(pending));
        try {
            if (PendingCommand.getCallback(pending) != null) {
                // -1 is the timeout code passed both to the callback and, with an empty message,
                // to notifyResult.
                PendingCommand.getCallback(pending).onFailure(-1);
            }
        } finally {
            notifyCompletion(pending, -1);
        }
    }

    private CommandTracker() {
    }

    /**
     * Holder class: the JVM creates the instance once, when getInstance first touches this class.
     */
    public static class InstanceHolder {
        private static final CommandTracker instance = new CommandTracker();

        private InstanceHolder() {
        }

        public static CommandTracker getInstance() {
            return instance;
        }
    }

    public String describeMessageType() {
        return messageTypeName(messageType);
    }

    public synchronized void setPendingCommand(byte model, byte feature, CRPCommandCallback callback) {
        BleLog.d("writeCmd model = " + model + ", feature = " + feature + ", callback = " + (callback != null));
        this.model = model;
        this.feature = feature;
        this.callback = callback;
    }

    /**
     * Returns whether the tracked command matches the expected pair. The callback is taken only on
     * a match, and onSuccess runs outside the lock. A match with no callback still returns true.
     */
    public boolean completeCommand(byte expectedModel, byte expectedFeature) {
        CRPCommandCallback callback = null;
        boolean matches;
        synchronized (this) {
            matches = this.model == expectedModel && this.feature == expectedFeature;
            if (matches) {
                callback = detachCallback();
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
        return matches;
    }

    public synchronized void clearCallback() {
        callback = null;
    }

    // Commands whose result is forwarded to ServerConfig (model/feature pairs)
    private static boolean isSupportedCommand(byte model, byte feature) {
        return (model == 4 && feature == 1)
                || model == 2 && feature == 13
                || (model == 4 && feature == 8);
    }

    private String messageTypeName(int type) {
        switch (type) {
            case 1:
                return "MESSAGE_ASR";
            case 2:
                return "MESSAGE_JIELI_OTA";
            case 0:
                return "MESSAGE_CMD";
            default:
                return "UNKNOWN(" + type + ")";
        }
    }

    private void onWriteError(int code, String msg) {
        BleLog.e("parseErrorMsg: 指令写入错误，code: " + code + ", msg: " + msg);
        PendingCommand pending = snapshotPending();
        try {
            if (PendingCommand.getCallback(pending) != null) {
                PendingCommand.getCallback(pending).onFailure(code);
            }
        } finally {
            notifyResult(pending, code, msg);
        }
    }

    private static void notifyCompletion(PendingCommand pending, int code) {
        notifyResult(pending, code, "");
    }

    private static void notifyResult(PendingCommand pending, int code, String msg) {
        if (isSupportedCommand(PendingCommand.getModel(pending), PendingCommand.getFeature(pending))) {
            WifiEnabler.getInstance().onCommandResult(code, msg);
        }
    }

    public static class PendingCommand {
        private final byte model;
        private final byte feature;
        private final CRPCommandCallback callback;

        private PendingCommand(byte model, byte feature, CRPCommandCallback callback) {
            this.model = model;
            this.feature = feature;
            this.callback = callback;
        }

        public static byte getModel(PendingCommand pending) {
            return pending.model;
        }

        public static byte getFeature(PendingCommand pending) {
            return pending.feature;
        }

        public static CRPCommandCallback getCallback(PendingCommand pending) {
            return pending.callback;
        }
    }
}
