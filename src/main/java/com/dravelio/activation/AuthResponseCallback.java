/*
 * Handles the HTTP reply to the signed authorization POST. A 2xx body is turned into a license key
 * by the native parser, written to the glasses as a SlaveLicense, and then the owner is marked
 * AUTHORIZED and the activation code is bound on the server. Before each step it asks the owner
 * whether this deviceId and generation are still the current ACTIVATION_REQUESTING request, so
 * late replies do nothing. Any failure resets the owner to FAILED, but only while the request is
 * still current.
 */
package com.dravelio.activation;

import android.text.TextUtils;

import com.dravelio.gatt2.MessageWriter;
import com.dravelio.glasses.conn.protos.SlaveLicense;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.protocol.DeviceCommands;
import com.meltelin.libs.awlicense.AwLicenseJni;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The fields identify the request that was captured when the POST was sent; generation is the
 * owner's generation as recorded by startAuthorization.
 */
class AuthResponseCallback implements Callback {
    final LicenseHelper owner;
    final String deviceId;
    final int generation;
    final String authCode;

    public AuthResponseCallback(LicenseHelper owner, String deviceId, int generation, String authCode) {
        this.owner = owner;
        this.deviceId = deviceId;
        this.generation = generation;
        this.authCode = authCode;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A stale request is ignored here so that its network failure cannot fail a newer attempt.
        if (!owner.checkRequestCurrent(deviceId, generation, LicenseHelper.LicenseState.ACTIVATION_REQUESTING)) {
            return;
        }
        BleLog.e("LicenseHelper", "proceedWithAuthCode: network request failed: " + e.getMessage());
        owner.resetIfRequestCurrent(deviceId, generation);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the currency check because string() consumes the stream; a
        // missing body becomes an empty string.
        String body = (response.body() != null) ? response.body().string() : "";
        LicenseHelper owner = this.owner;
        String deviceId = this.deviceId;
        int generation = this.generation;
        if (!owner.checkRequestCurrent(deviceId, generation, LicenseHelper.LicenseState.ACTIVATION_REQUESTING)) {
            return;
        }
        BleLog.d("LicenseHelper", "proceedWithAuthCode: response code=" + response.code() + ", body=" + body);
        if (!response.isSuccessful()) {
            BleLog.e("LicenseHelper", "proceedWithAuthCode: server error: " + body);
            owner.resetIfRequestCurrent(deviceId, generation);
            return;
        }
        String licenseKey = AwLicenseJni.INSTANCE.parseAuthResponse(body);
        // Checked again because another thread may have changed the owner's state while
        // parseAuthResponse ran.
        if (!owner.checkRequestCurrent(deviceId, generation, LicenseHelper.LicenseState.ACTIVATION_REQUESTING)) {
            return;
        }
        if (TextUtils.isEmpty(licenseKey)) {
            BleLog.e("LicenseHelper", "proceedWithAuthCode: parseAuthResponse failed");
            owner.resetIfRequestCurrent(deviceId, generation);
            return;
        }
        BleLog.d("LicenseHelper", "proceedWithAuthCode: authorize success");
        SlaveLicense result = SlaveLicense.newBuilder()
                .setLicenseStatus(true)
                .setDeviceId(deviceId)
                .setLicenseKey(licenseKey)
                .setAuthCode(authCode)
                .build();
        // The license is sent to the glasses before the state change; the server bind runs only if
        // completeActivationIfCurrent still finds the request current.
        MessageWriter.getInstance().sendNormal(DeviceCommands.buildSlaveLicense(result));
        if (!owner.completeActivationIfCurrent(deviceId, generation)) {
            return;
        }
        ActivationCodeApi.bindActivationCode(deviceId, authCode, licenseKey, new BindResultCallback(this));
    }
    /**
     * Only the generation is checked, because AUTHORIZED has already cleared the request fields,
     * so isRequestCurrent would fail here.
     */
    class BindResultCallback implements ActivationCodeApi.BindCallback {
        final AuthResponseCallback callback;

        public BindResultCallback(AuthResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(com.dravelio.activation.BindActivationResponse.BindActivationData data) {
            if (!callback.owner.isGenerationCurrent(callback.generation)) {
                return;
            }
            BleLog.d("LicenseHelper", "proceedWithAuthCode: bindActivationCode success, data=" + data);
        }

        @Override
        public void onError(String message) {
            if (!callback.owner.isGenerationCurrent(callback.generation)) {
                return;
            }
            BleLog.e("LicenseHelper", "proceedWithAuthCode: failed to bindActivationCode: " + message);
        }
    }
}
