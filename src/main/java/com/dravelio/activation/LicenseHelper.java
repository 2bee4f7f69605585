/*
 * Runs license activation for connected glasses as a state machine guarded by the instance lock.
 * queryLicense moves READY to LICENSE_QUEUED; a SlaveLicense reply then either authorizes at once
 * or records the device id and moves to VERSION_QUERYING until both version bits are set or a 6 s
 * timeout fires. ACTIVATION_REQUESTING then fetches an activation code, signs auth data natively
 * and posts it, and AuthResponseCallback finishes the flow. Each async step carries the generation
 * captured at startAuthorization and stops unless state, both generation counters and the pending
 * device id still match. onDisconnected and markReady bump the generation, which orphans every
 * callback in flight.
 */
package com.dravelio.activation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravelio.download.HttpDownloader;
import com.dravelio.gatt2.MessageWriter;
import com.dravelio.glasses.conn.protos.SlaveLicense;
import com.dravelio.glasses.conn.protos.VersionInfo;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.protocol.DeviceCommands;
import com.dravelio.util.AppEnv;
import com.dravelio.util.NetworkUtils;
import com.meltelin.libs.awlicense.AuthRequestData;
import com.meltelin.libs.awlicense.AwLicenseJni;

import java.util.HashMap;
import java.util.Map;

public class LicenseHelper {
    private static final String TAG = "LicenseHelper";
    /**
     * When this elapses, the activation code is requested with whatever values AppEnv already
     * holds.
     */
    private static final long TIMEOUT_MS = 6 * 1000L;
    private static final String AUTH_URL = "https://deviceauth.allwinnertech.com/algorithm/api/authDeviceCode";
    private static final String SIGNATURE_KEY = "signature";
    private static final int ALGORITHM_ID = 4;
    /**
     * These are the bits of versionFlags; activation proceeds once versionFlags & FLAG_BOTH equals
     * 3.
     */
    private static final int FLAG_FIRMWARE = 1 << 0;
    private static final int FLAG_GITHASH = 1 << 1;
    private static final int FLAG_BOTH = FLAG_FIRMWARE | FLAG_GITHASH;

    /**
     * The handler uses the main looper, so the timeout runs on the main thread while network
     * callbacks arrive on other threads; the shared fields are read and written under the instance
     * lock.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LicenseState state = LicenseState.DISCONNECTED;
    private int versionFlags; //0: 未取得两个字段, 1: 仅获取到了FirmwareVersion， 2： 仅获取到了Githash， 3：全都获取到了
    private String pendingDeviceId;
    /**
     * Holds the generation in which the current request started, or 0 once it ends; it must equal
     * generation for a callback to proceed.
     */
    private int requestGeneration;
    /**
     * Incremented by setState, so values captured before a disconnect or a markReady no longer
     * match.
     */
    private int generation;

    /**
     * A single instance is kept so that removeCallbacks can cancel the timeout that is pending.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onVersionQueryTimeout();
        }
    };

    private LicenseHelper() {
    }

    public static LicenseHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Starts a fresh session: it cancels the timeout, drops the request, bumps generation and
     * clears the AppEnv token and language. Callers hold the lock.
     */
    private void setState(LicenseState state) {
        handler.removeCallbacks(timeoutRunnable);
        this.state = state;
        this.versionFlags = 0;
        this.generation++;
        this.requestGeneration = 0;
        this.pendingDeviceId = null;
        AppEnv.setToken(null);
        AppEnv.setLanguage(null);
    }

    /**
     * The check and the switch to AUTHORIZED happen under one lock, so a concurrent reset cannot
     * slip between them.
     */
    synchronized boolean completeActivationIfCurrent(String deviceId, int generation) {
        if (!isRequestCurrent(deviceId, generation, LicenseState.ACTIVATION_REQUESTING)) {
            return false;
        }
        markAuthorized();
        return true;
    }

    /**
     * Callers must hold the lock. Example: a request started at generation 5 gets a reply after a
     * reconnect has made generation 6, so the reply fails even if a new request is again
     * ACTIVATION_REQUESTING.
     */
    private boolean isRequestCurrent(String deviceId, int generation, LicenseState expectedState) {
        return state == expectedState
                && this.generation == generation
                && this.requestGeneration == generation
                && TextUtils.equals(pendingDeviceId, deviceId);
    }

    boolean checkRequestCurrent(String deviceId, int generation, LicenseState expectedState) {
        synchronized (this) {
            return isRequestCurrent(deviceId, generation, expectedState);
        }
    }

    public synchronized void onDisconnected() {
        setState(LicenseState.DISCONNECTED);
    }

    public synchronized void markReady() {
        setState(LicenseState.READY);
    }

    /**
     * The credential check runs outside the lock. Only READY moves to LICENSE_QUEUED, so a second
     * call before the next markReady is skipped, and the command is sent after the lock is
     * released.
     */
    public void queryLicense() {
        if (!ApiConfig.getInstance().hasCredentials()) {
            BleLog.e(TAG, "queryLicense: token is empty");
            return;
        }
        synchronized (this) {
            if (state != LicenseState.READY) {
                BleLog.d(TAG, "queryLicense: skip in state " + state);
                return;
            }
            state = LicenseState.LICENSE_QUEUED;
        }
        MessageWriter.getInstance().sendNormal(DeviceCommands.buildCommand2_31());
    }

    /**
     * A valid license goes straight to AUTHORIZED. Otherwise startAuthorization binds the device
     * id to the generation and proceedAfterQueue picks the next phase.
     */
    public void handleSlaveLicense(SlaveLicense slaveLicense) {
        if (slaveLicense == null) {
            BleLog.e(TAG, "handleSlaveLicense: slaveLicense is null");
            return;
        }
        BleLog.d(TAG, "handleSlaveLicense: " + slaveLicense.toString());
        if (slaveLicense.getLicenseStatus()) {
            BleLog.d(TAG, "handleSlaveLicense: license already valid");
            markAuthorizedIfQueued();
            return;
        }
        String deviceId = slaveLicense.getDeviceId();
        if (!NetworkUtils.hasValidatedInternet(AppEnv.getContext())) {
            BleLog.e(TAG, "handleSlaveLicense: network not connected");
            // With no internet the attempt fails, but only if the state is still LICENSE_QUEUED.
            resetIfInState(LicenseState.LICENSE_QUEUED);
            return;
        }
        if (!startAuthorization(deviceId)) {
            return;
        }
        proceedAfterQueue(deviceId);
    }

    /**
     * A valid-license reply in any other state, such as READY or AUTHORIZED, is only logged.
     */
    private void markAuthorizedIfQueued() {
        synchronized (this) {
            if (state == LicenseState.LICENSE_QUEUED) {
                markAuthorized();
                return;
            }
            BleLog.d(TAG, "markAuthorizedFromLicense: skip in state " + state);
        }
    }

    /**
     * An empty device id fails the whole attempt instead of leaving it queued.
     */
    private synchronized boolean startAuthorization(String deviceId) {
        if (state != LicenseState.LICENSE_QUEUED) {
            BleLog.d(TAG, "startAuthorization: skip in state " + state);
            return false;
        }
        if (TextUtils.isEmpty(deviceId)) {
            BleLog.e(TAG, "startAuthorization: deviceId is empty");
            markFailed();
            return false;
        }
        pendingDeviceId = deviceId;
        requestGeneration = generation;
        return true;
    }

    /**
     * Rechecked because the lock was released after startAuthorization. Example: a set token with
     * an empty language gives versionFlags 1, and 1 & 3 is not 3, so the state becomes
     * VERSION_QUERYING and the queries are sent; with both values set the flags are 3 and the code
     * is requested at once.
     */
    private void proceedAfterQueue(String deviceId) {
        boolean canGetActCodeImmediately;
        int requestVersion;
        synchronized (this) {
            if (state != LicenseState.LICENSE_QUEUED || !TextUtils.equals(pendingDeviceId, deviceId)) {
                return;
            }
            versionFlags = 0;
            String hardwareVersion = AppEnv.getToken();
            if (!TextUtils.isEmpty(hardwareVersion)) {
                versionFlags |= FLAG_FIRMWARE;
            }
            String githash = AppEnv.getLanguage();
            if (!TextUtils.isEmpty(githash)) {
                versionFlags |= FLAG_GITHASH;
            }
            canGetActCodeImmediately = (versionFlags & FLAG_BOTH) == FLAG_BOTH;
            state = canGetActCodeImmediately ? LicenseState.ACTIVATION_REQUESTING : LicenseState.VERSION_QUERYING;
            requestVersion = requestGeneration;
        }
        if (canGetActCodeImmediately) {
            requestActivationCode(deviceId, requestVersion);
        } else {
            requestVersionInfo(deviceId, requestVersion);
        }
    }


    /**
     * Does nothing once the state has moved on, so a late reply cannot fail a newer phase.
     */
    private void resetIfInState(LicenseState expectedState) {
        synchronized (this) {
            if (state == expectedState) {
                markFailed();
            }
        }
    }


    /**
     * Each reply type only sets its bit; other types are ignored. The switch to
     * ACTIVATION_REQUESTING happens under the lock, so a racing timeout finds another state and
     * returns.
     */
    public void onVersionInfo(VersionInfo versionInfo) {
        if (versionInfo == null) {
            return;
        }
        String requestDeviceId = null;
        int requestVersionGeneration = 0;
        synchronized (this) {
            if (state != LicenseState.VERSION_QUERYING
                    || requestGeneration != generation
                    || TextUtils.isEmpty(pendingDeviceId)) {
                return;
            }
            if (versionInfo.getType() == VersionInfo.VersionType.VerFirmware) {
                versionFlags |= FLAG_FIRMWARE;
            } else if (versionInfo.getType() == VersionInfo.VersionType.VerGithash) {
                versionFlags |= FLAG_GITHASH;
            } else {
                return;
            }
            if ((versionFlags & FLAG_BOTH) == FLAG_BOTH) {
                state = LicenseState.ACTIVATION_REQUESTING;
                requestDeviceId = pendingDeviceId;
                requestVersionGeneration = requestGeneration;
            }
        }
        if (!TextUtils.isEmpty(requestDeviceId)) {
            handler.removeCallbacks(timeoutRunnable);
            requestActivationCode(requestDeviceId, requestVersionGeneration);
        }
    }

    /**
     * removeCallbacks runs before postDelayed so that at most one timeout stays pending.
     */
    private void requestVersionInfo(String deviceId, int generation) {
        if (!checkRequestCurrent(deviceId, generation, LicenseState.VERSION_QUERYING)) {
            return;
        }
        MessageWriter.getInstance().sendNormal(DeviceCommands.buildVersionInfo(VersionInfo.VersionType.VerFirmware));
        MessageWriter.getInstance().sendNormal(DeviceCommands.buildVersionInfo(VersionInfo.VersionType.VerGithash));
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }

    /**
     * Proceeds with the AppEnv values as they are, which may still be empty, rather than failing.
     */
    private void onVersionQueryTimeout() {
        String deviceId;
        int requestVersionGeneration;
        synchronized (this) {
            if (state != LicenseState.VERSION_QUERYING
                    || requestGeneration != generation
                    || TextUtils.isEmpty(pendingDeviceId)) {
                return;
            }
            BleLog.e(TAG, "onActivationVersionQueryTimeout: request activation code with cached version info");
            state = LicenseState.ACTIVATION_REQUESTING;
            deviceId = pendingDeviceId;
            requestVersionGeneration = requestGeneration;
        }
        requestActivationCode(deviceId, requestVersionGeneration);
    }

    /**
     * AppEnv values are copied under the lock; each callback checks currency again, and a null or
     * empty activation code fails the attempt.
     */
    private void requestActivationCode(String deviceId, int generation) {
        String hardwareVersion;
        String githash;
        synchronized (this) {
            if (!isRequestCurrent(deviceId, generation, LicenseState.ACTIVATION_REQUESTING)) {
                return;
            }
            hardwareVersion = AppEnv.getToken();
            githash = AppEnv.getLanguage();
        }
        handler.removeCallbacks(timeoutRunnable);
        ActivationCodeApi.getActivationCode(deviceId, hardwareVersion, githash, new ActivationCodeApi.ActivationCodeCallback() {
            @Override
            public void onSuccess(GetActivationResponse.GetActivationData data) {
                if (!checkRequestCurrent(deviceId, generation, LicenseState.ACTIVATION_REQUESTING)) {
                    return;
                }
                if (data == null || TextUtils.isEmpty(data.getActivationCode())) {
                    BleLog.e(TAG, "handleSlaveLicense: authCode is empty");
                    resetIfRequestCurrent(deviceId, generation);
                    return;
                }
                proceedWithAuthCode(deviceId, data.getActivationCode(), generation);
            }

            @Override
            public void onError(String message) {
                if (!checkRequestCurrent(deviceId, generation, LicenseState.ACTIVATION_REQUESTING)) {
                    return;
                }
                BleLog.e(TAG, "handleSlaveLicense: failed to get authCode: " + message);
                resetIfRequestCurrent(deviceId, generation);
            }
        });
    }

    /**
     * Checked before and after the native generateAuthData call, because the state may change
     * while it runs. The signature goes in a header next to the JSON body.
     */
    private void proceedWithAuthCode(String deviceId, String authCode, int generation) {
        if (!checkRequestCurrent(deviceId, generation, LicenseState.ACTIVATION_REQUESTING)) {
            return;
        }
        BleLog.d(TAG, "proceedWithAuthCode: deviceId=" + deviceId);
        AuthRequestData authData = AwLicenseJni.INSTANCE.generateAuthData(ALGORITHM_ID, authCode, deviceId);
        if (!checkRequestCurrent(deviceId, generation, LicenseState.ACTIVATION_REQUESTING)) {
            return;
        }
        if (authData != null && authData.isSuccess()) {
            BleLog.d(TAG, "proceedWithAuthCode: json=" + authData.getJson());
            Map<String, String> headers = new HashMap<>();
            headers.put(SIGNATURE_KEY, authData.getSignature());
            HttpDownloader.postJsonAsync(AUTH_URL, authData.getJson(), headers,
                    new AuthResponseCallback(this , deviceId, generation, authCode));

        } else {
            BleLog.e(TAG, "proceedWithAuthCode: generateAuthData failed");
            resetIfRequestCurrent(deviceId, generation);
        }
    }

    /**
     * Package-private so that AuthResponseCallback can fail the attempt; it ignores stale
     * requests.
     */
    void resetIfRequestCurrent(String deviceId, int generation) {
        synchronized (this) {
            if (isRequestCurrent(deviceId, generation, LicenseState.ACTIVATION_REQUESTING)) {
                markFailed();
            }
        }
    }

    /**
     * Leaves generation unchanged, and queryLicense skips in FAILED, so only markReady or
     * onDisconnected can restart the flow.
     */
    private void markFailed() {
        handler.removeCallbacks(timeoutRunnable);
        state = LicenseState.FAILED;
        versionFlags = 0;
        requestGeneration = 0;
        pendingDeviceId = null;
    }

    /**
     * Keeps the AppEnv values until the next setState.
     */
    private void markAuthorized() {
        handler.removeCallbacks(timeoutRunnable);
        state = LicenseState.AUTHORIZED;
        versionFlags = 0;
        requestGeneration = 0;
        pendingDeviceId = null;
    }

    /**
     * Looser than isRequestCurrent: it only reports whether a setState has happened since the
     * request began.
     */
    synchronized boolean isGenerationCurrent(int generation) {
        return this.generation == generation;
    }

    /**
     * Apart from the initial value, DISCONNECTED and READY are entered only through setState;
     * AUTHORIZED and FAILED last until the next setState.
     */
    public enum LicenseState {
        DISCONNECTED,
        READY,
        LICENSE_QUEUED,
        VERSION_QUERYING,
        ACTIVATION_REQUESTING,
        AUTHORIZED,
        FAILED
    }

    /**
     * INSTANCE is created when getInstance first loads this class, and JVM class initialization
     * makes this thread-safe.
     */
    public static class InstanceHolder {
        private static final LicenseHelper INSTANCE = new LicenseHelper();

        private InstanceHolder() {
        }

        public static LicenseHelper getInstance() {
            return INSTANCE;
        }
    }
}
