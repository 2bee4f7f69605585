/*
 * Runs a Bluetooth firmware upgrade for the currently bound device through the jl_bt_ota SDK,
 * wrapped by a JieLiOtaManager connector, as one process-wide instance. start() checks its inputs,
 * creates an OtaTask session, starts the BLE service, configures the SDK and connects. The first
 * connected event queries target info, which decides between loader (single-backup) mode and
 * direct firmware mode, and then calls startOTA. SDK progress, stop, cancel and error callbacks
 * are mapped onto CRPOtaListener events. Disconnects are handled by session stage, with capped
 * retries and timeouts posted on the main handler. complete, fail and abort all end in
 * releaseResources, which clears the session so that late callbacks are ignored.
 */
package com.dravelio.ble2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.dravelio.command.BleServiceManager;
import com.dravelio.glasses.conn.listener.CRPOtaListener;
import com.dravelio.glasses.sdk.R;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.AppEnv;

import java.io.File;

/**
 * Holds at most one session at a time; every callback first checks isSessionActive, so events that
 * arrive after the session has ended do nothing.
 */
public class OtaHelper {
    /**
     * Up to three initial reconnects, each posted INITIAL_RECONNECT_DELAY_MS (2 s) after the
     * failure, so the fourth failure fails the session.
     */
    private static final int MAX_INITIAL_RECONNECTS = 3;
    private static final int MAX_LOADER_RECONNECTS = 3;
    private static final long INITIAL_RECONNECT_DELAY_MS = 2000;
    /**
     * A loader connect attempt that has not produced a connected event within 12 s falls back to a
     * scan.
     */
    private static final long LOADER_CONNECT_TIMEOUT_MS = 12000;
    /**
     * After a disconnect during firmware transfer, the SDK gets 8 s to report a result or
     * reconnect before the session is failed.
     */
    private static final long TRANSFER_DISCONNECT_GRACE_MS = 8000;
    private static final boolean ENABLE_DEBUG_LOG = false;

    /**
     * All delayed work is posted here, so timeouts and retries run on the main thread;
     * releaseResources removes the two named runnables.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created anew by each start and set to null by releaseResources, so a null value means no
     * session is holding the SDK.
     */
    private JieLiOtaManager connector;
    private LoaderScanner reconnectScanner;
    private OtaTask session;
    private boolean serviceStarted;
    /**
     * Both counters are reset by start and by releaseResources, so limits apply per session.
     */
    private int initialReconnectCount;
    private int loaderReconnectCount;

    /**
     * Passed to connector.startOTA; these callbacks drive progress reporting and the terminal
     * complete, abort and fail paths.
     */
    private final IUpgradeCallback upgradeCallback = new IUpgradeCallback() {
        @Override
        public void onStartOTA() {
            BleLog.i("OTAHelper onStartOTA");
            // Fires onProgressStarting at most once per session, guarded by session.finished.
            notifyProgressStarting();
        }

        @Override
        public void onProgress(int type, float progress) {
            BleLog.i("OTAHelper onProgress type: " + type + ", progress: " + progress);
            if (!isSessionActive()) {
                return;
            }
            // Kept in a local variable because any listener call below may end the session;
            // isCurrentSession(task) is checked after each notify, so nothing runs on a released
            // session.
            OtaTask task = session;
            // type 0: loader stage, type 1: firmware stage
            if (type == 0) {
                // Loader-stage progress that arrives while the backup type is still unknown
                // (upgradeStarted false) is taken as proof of single-backup mode.
                if (!task.upgradeStarted) {
                    task.loaderMode = true;
                    task.upgradeStarted = true;
                }
                task.stage = OtaTask.Stage.UPGRADING_LOADER;
                notifyDownloadStarting();
                if (!isCurrentSession(task)) {
                    return;
                }
                // Only loader-mode sessions report loader percentages. With a double-backup device
                // (loaderMode false), type 0 progress only moves the stage.
                if (task.loaderMode) {
                    dispatchProgress(type, progress);
                    if (!isCurrentSession(task)) {
                        return;
                    }
                }
                // Around 99% the loader stage counts as done. notifyDownloadComplete pushes 100 in
                // loader mode, fires onDownloadComplete once and resets retryCount to 0, so
                // firmware percentages restart from zero.
                if (progress >= 99.0F) {
                    notifyDownloadComplete();
                }
            } else if (type == 1) {
                // Calling it on every firmware progress is harmless: it acts only once, and only
                // if onDownloadStarting was sent earlier.
                notifyDownloadComplete();
                if (!isCurrentSession(task)) {
                    return;
                }
                task.stage = OtaTask.Stage.UPGRADING_FIRMWARE;
                dispatchProgress(type, progress);
            }
        }

        @Override
        public void onStopOTA() {
            BleLog.i("OTAHelper onStopOTA");
            complete();
        }

        @Override
        public void onCancelOTA() {
            BleLog.i("OTAHelper onCancelOTA");
            abort();
        }

        @Override
        public void onError(BaseError e) {
            BleLog.i("OTAHelper onError: " + describeError(e));
            fail(describeError(e));
        }

        // Only logs; no reconnect is started from this callback.
        @Override
        public void onNeedReconnect(String address, boolean isNewReconnectWay) {
            BleLog.i("OTAHelper onNeedReconnect addr: " + address + ", isNewReconnectWay: " + isNewReconnectWay);
            BleLog.i("OTAHelper use SDK-managed loader reconnect");
        }
    };

    /**
     * Status 0 is a disconnect, 1 connected, 2 connection failed, 3 connecting (log only); all are
     * ignored once the session has ended.
     */
    private final BtEventCallback btEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            BleLog.i("OTAHelper onConnection device: " + (device == null ? "null" : device.getAddress()) + ", status: " + status);
            if (!isSessionActive()) {
                return;
            }
            if (status == 0) {
                onLoaderDisconnected();
            } else if (status == 1) {
                onLoaderConnected(device);
            } else if (status == 2) {
                onLoaderConnectionFailed();
            } else if (status == 3) {
                BleLog.i("OTAHelper onConnection CONNECTION_CONNECTING");
            }
        }
    };

    /**
     * Receives raw connection changes from the connector; onRawLoaderDisconnect only logs them.
     */
    private final JieLiOtaManager.ConnectionListener connectorCallback = new JieLiOtaManager.ConnectionListener() {
        @Override
        public void onDeviceConnection(BluetoothDevice device, int status) {
            onRawLoaderDisconnect(status);
        }
    };

    /**
     * Armed after each counted loader connect attempt. If the stage is still CONNECTING_LOADER
     * when it runs, the attempt is treated as failed and retryLoaderReconnect either scans again
     * or fails once the limit is reached.
     */
    private final Runnable loaderTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (session == null || session.stage != OtaTask.Stage.CONNECTING_LOADER) {
                return;
            }
            BleLog.i("OTAHelper loader connect timeout, fallback to scan");
            retryLoaderReconnect("loader connect timeout");
        }
    };

    /**
     * Cancelled by a new connected event or by releaseResources; if it runs, the session fails
     * unless session.isLoaderPhase() is true.
     */
    private final Runnable transferDisconnectTask = new Runnable() {
        @Override
        public void run() {
            if (isSessionActive() && connector != null && !session.isLoaderPhase()) {
                fail("JieLi OTA disconnected during firmware transfer");
            }
        }
    };

    /**
     * Handles every connected event. If a loader reconnect was in progress, the stage moves on to
     * firmware upgrade. If the SDK already reports OTA, it only logs. Otherwise this is the first
     * link, so target info is queried. Callers check isSessionActive first, so session is non-null
     * in the last branch.
     */
    private void onLoaderConnected(BluetoothDevice device) {
        mainHandler.removeCallbacks(loaderTimeoutTask);
        mainHandler.removeCallbacks(transferDisconnectTask);
        if (reconnectScanner != null) {
            // A pending reconnect scan must stop now that a link exists, or it could start a
            // second connection.
            reconnectScanner.stop();
        }
        if (session != null && device != null) {
            session.connectedDevice = device;
        }
        if (session != null && session.stage == OtaTask.Stage.CONNECTING_LOADER) {
            BleLog.i("OTAHelper loader connected");
            session.stage = OtaTask.Stage.UPGRADING_FIRMWARE;
        } else if (connector != null && connector.isOTA()) {
            BleLog.i("OTAHelper onConnection isOTA");
        } else {
            BleLog.i("OTAHelper initial connection ok, query target info");
            session.stage = OtaTask.Stage.INIT_CONNECTED;
            requestTargetInfo();
        }
    }

    private void onRawLoaderDisconnect(int status) {
        if (isSessionActive() && status == 0 && session.stage == OtaTask.Stage.UPGRADING_LOADER) {
            BleLog.i("OTAHelper raw loader disconnect, wait SDK-managed reconnect");
        }
    }

    /**
     * Failures while session.isLoaderPhase() is true are left to the SDK. Otherwise loader-related
     * stages use the loader retry budget, and any other stage uses the initial reconnect budget.
     */
    private void onLoaderConnectionFailed() {
        if (session == null) {
            return;
        }
        if (session.isLoaderPhase()) {
            BleLog.i("OTAHelper loader connection failed, wait SDK-managed reconnect");
            return;
        }
        if (session.stage == OtaTask.Stage.UPGRADING_LOADER
                || session.stage == OtaTask.Stage.CONNECTING_LOADER
                || session.stage == OtaTask.Stage.WAITING_LOADER) {
            retryLoaderReconnect("loader connection failed");
        } else {
            retryInitialReconnect();
        }
    }

    /**
     * Chooses the reaction by stage. For example, a drop during CONNECTING_LOADER spends a loader
     * retry, while a drop during WAITING_LOADER is ignored because a scan is already running.
     */
    private void onLoaderDisconnected() {
        if (session == null || connector == null) {
            return;
        }
        if (session.stage == OtaTask.Stage.CONNECTING_LOADER) {
            BleLog.i("OTAHelper loader connection disconnected, retry reconnect");
            retryLoaderReconnect("loader connection disconnected");
        } else if (session.stage == OtaTask.Stage.UPGRADING_LOADER) {
            BleLog.i("OTAHelper loader disconnected, wait SDK-managed reconnect");
        } else if (session.stage == OtaTask.Stage.WAITING_LOADER) {
            BleLog.i("OTAHelper ignore disconnect during loader reconnect");
        } else if (connector.isOTA()) {
            BleLog.i("OTAHelper firmware transfer disconnected, wait for OTA callback");
            mainHandler.removeCallbacks(transferDisconnectTask);
            // Removed before posting, so repeated disconnects restart the 8 s grace period instead
            // of queuing several failures.
            mainHandler.postDelayed(transferDisconnectTask, TRANSFER_DISCONNECT_GRACE_MS);
        } else {
            retryInitialReconnect();
        }
    }

    /**
     * The transfer starts whatever the query outcome. On error or exception it falls back to
     * connector.getDeviceInfo(); if that is null, applyTargetInfo leaves the backup type unknown
     * and startOtaTransfer picks firmware mode.
     */
    private void requestTargetInfo() {
        if (!isSessionActive() || connector == null) {
            return;
        }
        BleLog.i("OTAHelper queryMandatoryUpdate start");
        try {
            connector.queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
                @Override
                public void onSuccess(TargetInfoResponse message) {
                    BleLog.i("OTAHelper queryMandatoryUpdate success");
                    applyTargetInfo(message);
                    startOtaTransfer();
                }

                @Override
                public void onError(BaseError error) {
                    BleLog.i("OTAHelper queryMandatoryUpdate failed: " + describeError(error));
                    applyTargetInfo(connector == null ? null : connector.getDeviceInfo());
                    startOtaTransfer();
                }
            });
        } catch (Exception e) {
            BleLog.i("OTAHelper queryMandatoryUpdate exception: " + e.getMessage());
            applyTargetInfo(connector == null ? null : connector.getDeviceInfo());
            startOtaTransfer();
        }
    }

    /**
     * Worked case: the first three failures raise the count to 1, 2 and 3, each with a connect 2 s
     * later; the fourth call sees 3 >= 3 and fails the session.
     */
    private void retryInitialReconnect() {
        if (!isSessionActive() || connector == null) {
            return;
        }
        if (initialReconnectCount >= MAX_INITIAL_RECONNECTS) {
            BleLog.i("OTAHelper initial reconnect failed");
            fail("JieLi OTA initial reconnect failed");
            return;
        }
        initialReconnectCount++;
        session.stage = OtaTask.Stage.CONNECTING_INITIAL;
        BleLog.i("OTAHelper initial reconnect: " + initialReconnectCount);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the session may have ended during the 2 s delay.
                if (isSessionActive() && connector != null) {
                    connector.connectBluetoothDevice(getTargetDevice());
                }
            }
        }, INITIAL_RECONNECT_DELAY_MS);
    }

    /**
     * The stage comes from target info. Known single-backup (upgradeStarted and loaderMode) gives
     * UPGRADING_LOADER; double-backup or unknown gives UPGRADING_FIRMWARE. The log prints
     * upgradeStarted as singleBackupKnown.
     */
    private void startOtaTransfer() {
        if (!isSessionActive() || connector == null) {
            return;
        }
        session.stage = session.upgradeStarted && session.loaderMode
                ? OtaTask.Stage.UPGRADING_LOADER
                : OtaTask.Stage.UPGRADING_FIRMWARE;
        BleLog.i("OTAHelper startOTA: state=" + session.stage
                + ", singleBackupKnown=" + session.upgradeStarted
                + ", singleBackup=" + session.loaderMode);
        try {
            connector.startOTA(upgradeCallback);
        } catch (Exception e) {
            // A synchronous start error ends the session through fail, so the listener receives
            // onError instead of waiting.
            BleLog.i("OTAHelper startOTA exception: " + e.getMessage());
            fail("JieLi OTA start failed: " + e.getMessage());
        }
    }

    /**
     * The scanner is created lazily and reused; releaseResources stops it and sets it to null. The
     * loader timeout is cleared because the scan now owns the wait.
     */
    private void startLoaderScan() {
        if (!isSessionActive() || connector == null) {
            return;
        }
        if (reconnectScanner == null) {
            reconnectScanner = new LoaderScanner(AppEnv.getContext());
        }
        mainHandler.removeCallbacks(loaderTimeoutTask);
        session.stage = OtaTask.Stage.WAITING_LOADER;
        reconnectScanner.start(session.addressHint, session.address, session.initConnected, new LoaderScanner.ScanCallback() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                // canReconnectLoader fails the session itself once three attempts have been
                // counted, so a late scan result cannot exceed the limit.
                if (isSessionActive() && connector != null && canReconnectLoader()) {
                    BleLog.i("OTAHelper reconnect scanner found device: " + device.getAddress());
                    session.connectedDevice = device;
                    session.stage = OtaTask.Stage.CONNECTING_LOADER;
                    // The device is handed to the connector before connecting; the attempt is
                    // counted and the 12 s timeout is armed after the connect call.
                    connector.setConnectedDevice(device);
                    connector.connectBluetoothDevice(device);
                    countLoaderReconnectAttempt();
                    mainHandler.postDelayed(loaderTimeoutTask, LOADER_CONNECT_TIMEOUT_MS);
                }
            }

            @Override
            public void onScanFailed(String reason) {
                BleLog.i("OTAHelper reconnect scan failed: " + reason);
                // A scan failure ends the session; no further retries are made.
                fail(reason);
            }
        });
    }

    public void setListener(CRPOtaListener listener) {
    }

    /**
     * Without an address hint, goes straight to scanning. Otherwise it tries connectToAddress.
     * Only a true result counts an attempt and arms the timeout; false or an exception falls back
     * to a scan without counting.
     */
    @SuppressLint("MissingPermission")
    private void reconnectLoaderDirect() {
        if (!isSessionActive() || connector == null) {
            return;
        }
        if (session.addressHint == null) {
            startLoaderScan();
            return;
        }
        if (!canReconnectLoader()) {
            return;
        }
        session.stage = OtaTask.Stage.CONNECTING_LOADER;
        boolean connecting = false;
        try {
            connecting = connector.connectToAddress(session.addressHint);
        } catch (Exception e) {
            BleLog.i("OTAHelper direct reconnect exception: " + e.getMessage());
        }
        if (connecting) {
            countLoaderReconnectAttempt();
            mainHandler.postDelayed(loaderTimeoutTask, LOADER_CONNECT_TIMEOUT_MS);
        } else {
            startLoaderScan();
        }
    }

    /**
     * Has a side effect: on reaching the limit it calls fail before returning false, so callers
     * must simply return.
     */
    private boolean canReconnectLoader() {
        if (!isSessionActive()) {
            return false;
        }
        if (loaderReconnectCount >= MAX_LOADER_RECONNECTS) {
            fail("JieLi OTA loader reconnect failed");
            return false;
        }
        return true;
    }

    /**
     * session.loaderConnected serves as the sent-once flag for onDownloadStarting.
     */
    private void notifyDownloadStarting() {
        if (session != null && !session.loaderConnected) {
            session.loaderConnected = true;
            CRPOtaListener listener = session.listener;
            if (listener != null) {
                listener.onDownloadStarting();
            }
        }
    }

    /**
     * Acts at most once per session (firmwareUpgrading flag) and only after onDownloadStarting.
     * The session is checked again after dispatchDownloadComplete because the listener's progress
     * callback may end it.
     */
    private void notifyDownloadComplete() {
        OtaTask task = session;
        if (task == null || !task.loaderConnected || task.firmwareUpgrading) {
            return;
        }
        if (task.loaderMode) {
            dispatchDownloadComplete();
        }
        if (session == task && !task.isTerminal() && !task.aborted) {
            task.firmwareUpgrading = true;
            // retryCount holds the last percent reported. Resetting it lets firmware-stage
            // progress report from 1% upward after the loader stage reached 100.
            task.retryCount = 0;
            CRPOtaListener listener = task.listener;
            if (listener != null) {
                listener.onDownloadComplete();
            }
        }
    }

    private void notifyProgressStarting() {
        if (session != null && !session.finished) {
            session.finished = true;
            CRPOtaListener listener = session.listener;
            if (listener != null) {
                listener.onProgressStarting();
            }
        }
    }

    /**
     * Reports only percentages that are higher than before. For example, 0.4 clamps to 0 and is
     * raised to 1 so early progress shows. With retryCount 37, an input of 20.5 becomes 37 and
     * nothing is sent.
     */
    private void dispatchProgress(int type, float progress) {
        if (session == null || session.listener == null) {
            return;
        }
        int percent = clampProgress(progress);
        if (progress > 0 && percent == 0) {
            percent = 1;
        }
        if (percent < session.retryCount) {
            percent = session.retryCount;
        }
        BleLog.i("jieli ota progress type=" + type + " progress=" + progress
                + " dispatchProgress=" + percent);
        if (percent > session.retryCount) {
            session.retryCount = percent;
            notifyProgressChanged(percent);
        }
    }

    /**
     * Raises the reported value to 100 unless something higher was already sent; if 100 was
     * already reported, nothing is sent.
     */
    private void dispatchDownloadComplete() {
        if (session == null || session.listener == null) {
            return;
        }
        int percent = Math.max(session.retryCount, 100);
        BleLog.i("jieli ota onDownloadComplete dispatch progress=" + percent);
        if (percent > session.retryCount) {
            session.retryCount = percent;
            notifyProgressChanged(percent);
        }
    }

    private void notifyProgressChanged(final int percent) {
        if (session != null && session.listener != null) {
            session.listener.onProgressChanged(percent);
        }
    }

    private void startLoaderReconnect(String address, boolean initConnected, boolean resetAttempts, String reason) {
        if (!isSessionActive() || connector == null) {
            return;
        }
        mainHandler.removeCallbacks(loaderTimeoutTask);
        if (reconnectScanner != null) {
            reconnectScanner.stop();
        }
        session.loaderMode = true;
        session.upgradeStarted = true;
        session.initConnected = initConnected;
        String normalized = OtaAdvertMatcher.normalizeAddress(address);
        if (normalized == null) {
            normalized = OtaAdvertMatcher.normalizeAddress(session.addressHint);
        }
        if (normalized == null) {
            normalized = OtaAdvertMatcher.normalizeAddress(session.address);
        }
        session.addressHint = normalized;
        if (session.addressHint != null) {
            connector.setReconnectAddress(session.addressHint);
        }
        if (resetAttempts) {
            loaderReconnectCount = 0;
        }
        session.stage = OtaTask.Stage.WAITING_LOADER;
        notifyDownloadStarting();
        notifyDownloadComplete();
        BleLog.i("OTAHelper start loader reconnect: " + reason
                + ", address=" + session.addressHint
                + ", isNewReconnectWay=" + session.initConnected);
        if (session.initConnected) {
            startLoaderScan();
        } else {
            reconnectLoaderDirect();
        }
    }

    /**
     * A null response leaves upgradeStarted and loaderMode unchanged. Otherwise the backup type is
     * marked known, and loaderMode is true only for devices without double-backup support.
     */
    private void applyTargetInfo(TargetInfoResponse response) {
        if (!isSessionActive()) {
            return;
        }
        if (response == null) {
            BleLog.i("OTAHelper target info is null, keep backup type unknown");
            return;
        }
        boolean supportDoubleBackup = response.isSupportDoubleBackup();
        session.upgradeStarted = true;
        session.loaderMode = !supportDoubleBackup;
        BleLog.i("OTAHelper target info: supportDoubleBackup=" + supportDoubleBackup
                + ", singleBackupOtaWay=" + response.getSingleBackupOtaWay());
        BleLog.i("jieli ota singleBackup=" + session.loaderMode
                + " supportDoubleBackup=" + supportDoubleBackup);
    }

    private void countLoaderReconnectAttempt() {
        loaderReconnectCount++;
        BleLog.i("OTAHelper loader reconnect attempt: " + loaderReconnectCount);
    }

    /**
     * Does not count an attempt itself; the count rises only when a connect call actually starts.
     * After three counted attempts, the next timeout or failure ends the session here.
     */
    private void retryLoaderReconnect(String reason) {
        if (!isSessionActive()) {
            return;
        }
        if (loaderReconnectCount >= MAX_LOADER_RECONNECTS) {
            fail("JieLi OTA loader reconnect failed: " + reason);
            return;
        }
        BleLog.i("OTAHelper retry loader reconnect: " + reason);
        startLoaderScan();
    }

    private boolean isSessionActive() {
        return session != null && !session.isTerminal() && !session.aborted;
    }

    /**
     * Also compares identity, so a task captured before a listener callback is rejected if that
     * callback released it or a new session replaced it.
     */
    private boolean isCurrentSession(OtaTask task) {
        return task != null && session == task && !task.isTerminal() && !task.aborted;
    }

    /**
     * The listener is captured before releaseResources clears it. The callback runs after cleanup,
     * so a listener that calls start from onCompleted is not rejected as already running.
     */
    private void complete() {
        CRPOtaListener listener = session == null ? null : session.listener;
        if (session != null) {
            session.stage = OtaTask.Stage.DONE;
        }
        releaseResources();
        if (listener != null) {
            listener.onCompleted();
        }
    }

    /**
     * Reports error code 23 with the localized base message plus the detail; the detail is also
     * stored in session.pendingAddress before release.
     */
    private void fail(String message) {
        CRPOtaListener listener = session == null ? null : session.listener;
        if (session != null) {
            session.stage = OtaTask.Stage.ERROR;
            session.pendingAddress = message;
        }
        releaseResources();
        if (listener != null) {
            listener.onError(23, buildErrorMessage(message));
        }
    }

    private void abort() {
        CRPOtaListener listener = session == null ? null : session.listener;
        if (session != null) {
            session.stage = OtaTask.Stage.ABORTED;
        }
        releaseResources();
        if (listener != null) {
            listener.onAborted();
        }
    }

    /**
     * Can be called repeatedly: each step is guarded, and SDK exceptions during unregister or
     * release are only logged. Marking the old task aborted and clearing its listener makes any
     * reference still held elsewhere fail isCurrentSession.
     */
    private void releaseResources() {
        mainHandler.removeCallbacks(loaderTimeoutTask);
        mainHandler.removeCallbacks(transferDisconnectTask);
        if (reconnectScanner != null) {
            reconnectScanner.stop();
            reconnectScanner = null;
        }
        if (connector != null) {
            connector.setConnectionListener(null);
            try {
                connector.unregisterBluetoothCallback(btEventCallback);
            } catch (Exception e) {
                BleLog.i("OTAHelper unregister callback failed: " + e.getMessage());
            }
            try {
                connector.release();
            } catch (Exception e) {
                BleLog.i("OTAHelper release failed: " + e.getMessage());
            }
            connector = null;
        }
        stopBleService();
        initialReconnectCount = 0;
        loaderReconnectCount = 0;
        if (session != null) {
            session.aborted = true;
            session.listener = null;
        }
        session = null;
    }

    /**
     * Does nothing when there is no connector. Otherwise the session is aborted even if cancelOTA
     * throws. A later onCancelOTA finds no session and only repeats the cleanup, without
     * notifying.
     */
    public void cancel() {
        if (connector != null) {
            try {
                connector.cancelOTA();
            } catch (Exception e) {
                BleLog.i("OTAHelper cancelOTA failed: " + e.getMessage());
            }
            abort();
        }
    }

    /**
     * serviceStarted makes this a no-op unless startService ran, so repeated releases stop the
     * service only once.
     */
    private void stopBleService() {
        if (!serviceStarted) {
            return;
        }
        serviceStarted = false;
        BleServiceManager.getInstance().stop();
    }

    /**
     * Prefers the device recorded on the session, such as one found by a scan, over the
     * connector's bound device; may return null.
     */
    private BluetoothDevice getTargetDevice() {
        if (session != null && session.connectedDevice != null) {
            return session.connectedDevice;
        }
        if (connector == null) {
            return null;
        }
        return connector.getBoundDevice();
    }

    private String describeError(BaseError error) {
        if (error == null) {
            return "unknown";
        }
        return "code=" + error.getCode()
                + ", subCode=" + error.getSubCode()
                + ", message=" + error.getMessage();
    }

    /**
     * An empty or null detail yields only the localized base text; otherwise the base text and
     * detail are joined with a space.
     */
    private String buildErrorMessage(String detail) {
        String base = AppEnv.getContext().getString(R.string.dfu_status_error_msg);
        if (detail == null || detail.length() == 0) {
            return base;
        }
        return base + " " + detail;
    }

    /**
     * Truncates rather than rounds, so 99.7 becomes 99 and 150 becomes 100.
     */
    private int clampProgress(float progress) {
        if (progress < 0) {
            return 0;
        }
        if (progress > 100) {
            return 100;
        }
        return (int) progress;
    }

    /**
     * Checks run in order: listener null (silently ignored), file missing (code 17), session
     * already running (code 23), no device (code 19). A finished or failed session left over is
     * released first.
     */
    @SuppressLint("MissingPermission")
    public void start(File firmwareFile, CRPOtaListener listener) {
        if (listener == null) {
            BleLog.i("OTAHelper start: listener is null");
            return;
        }
        if (firmwareFile == null || !firmwareFile.exists()) {
            listener.onError(17, "JieLi OTA file not found: " + (firmwareFile == null ? "null" : firmwareFile.getAbsolutePath()));
            return;
        }
        if (session != null && !session.isTerminal() && !session.aborted) {
            listener.onError(23, "JieLi OTA is already running");
            return;
        }
        releaseResources();
        connector = new JieLiOtaManager(AppEnv.getContext());
        // The bound device is preferred; the currently connected device is used only if none is
        // bound.
        BluetoothDevice device = connector.getBoundDevice();
        if (device == null) {
            device = connector.getConnectedDevice();
        }
        if (device == null) {
            // Drops the connector created above; the BLE service has not been started yet, so
            // nothing else is left to stop.
            releaseResources();
            listener.onError(19, "No connected JieLi OTA device");
            return;
        }
        reconnectScanner = null;
        session = new OtaTask(firmwareFile, listener, connector.getBoundAddress());
        session.connectedDevice = device;
        initialReconnectCount = 0;
        loaderReconnectCount = 0;
        startService();
        connector.setConnectionListener(connectorCallback);
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        // Priority 0 is logged as BLE. The SDK's own reconnect is disabled and the MTU is not
        // renegotiated.
        configure.setPriority(0)
                .setUseAuthDevice(true)
                .setBleIntervalMs(500)
                .setTimeoutMs(3000)
                .setMtu(500)
                .setNeedChangeMtu(false)
                .setUseReconnect(false);
        configure.setFirmwareFilePath(firmwareFile.getAbsolutePath());
        BleLog.i("OTAHelper configure: priority=BLE, useAuthDevice=true, useReconnect=false, mtu=500"
                + ", file=" + firmwareFile.getAbsolutePath());
        connector.configure(configure);
        // Registered before connecting, so the first connected event reaches onLoaderConnected,
        // which queries target info and then starts the transfer.
        connector.registerBluetoothCallback(btEventCallback);
        connector.connectBluetoothDevice(device);
    }

    private void startService() {
        BleServiceManager.getInstance().start();
        serviceStarted = true;
    }

    public static OtaHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The instance is created when InstanceHolder is first initialized, which the JVM does once
     * and thread-safely.
     */
    public static class InstanceHolder {
        private static final OtaHelper instance = new OtaHelper();

        private InstanceHolder() {
        }

        public static OtaHelper getInstance() {
            return instance;
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private OtaHelper() {
    }
}
