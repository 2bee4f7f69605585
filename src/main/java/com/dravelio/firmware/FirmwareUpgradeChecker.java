/*
 * Asks a firmware server whether a newer version exists and reports the answer through a callback.
 * checkUpgrade returns without any callback for a null or empty request or when no validated
 * internet connection is found. Otherwise it serializes the request to JSON and posts it, and the
 * reply is parsed into FirmwareCheckResponse and mapped by convertResponse into a version info
 * object. onNewVersion fires only when the status is ok, data is present and its upgrade flag is
 * set. Each other outcome, including a network error, ends in onLatestVersion.
 */
package com.dravelio.firmware;

import com.dravelio.glasses.conn.bean.CRPFirmwareRequestInfo;
import com.dravelio.glasses.conn.bean.CRPNewFirmwareVersionInfo;
import com.dravelio.glasses.conn.callback.CRPNewFirmwareVersionCallback;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.download.HttpDownloader;
import com.dravelio.util.AppEnv;
import com.dravelio.util.JsonUtils;
import com.dravelio.util.NetworkUtils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FirmwareUpgradeChecker {

    private static final String CHECK_UPGRADE_URL = "https://firmware.example/api/v1/firmware/check-upgrade";

    public void checkUpgrade(CRPFirmwareRequestInfo requestInfo, CRPNewFirmwareVersionCallback versionCallback) {
        // Neither callback method is called on these early returns, so the caller gets no answer
        // at all for an empty request or while offline.
        if (requestInfo == null || requestInfo.isEmpty()) {
            return;
        }
        if (!NetworkUtils.hasValidatedInternet(AppEnv.getContext())) {
            return;
        }
        String json = JsonUtils.toJson(requestInfo);
        BleLog.d("check firmware request: " + json);
        HttpDownloader.postJsonAsync(
                CHECK_UPGRADE_URL,
                json,
                null,
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        BleLog.e("errorMessage: " + e.getMessage());
                        // A transport failure is reported the same way as "no newer version", so
                        // callers cannot tell the two apart.
                        versionCallback.onLatestVersion();
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        BleLog.i("response code: " + response.code());
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                // string() reads the whole body and closes it, so the returns
                                // below that skip response.close() still release the response.
                                String responseBody = body.string();
                                BleLog.i("response: " + responseBody);
                                FirmwareCheckResponse result = JsonUtils.fromJson(responseBody, FirmwareCheckResponse.class);
                                // A null parse result or any status other than ok skips this block
                                // and reaches the close and onLatestVersion at the end.
                                if (result != null && result.isOk()) {
                                    CRPNewFirmwareVersionInfo newInfo = convertResponse(result);
                                    // newInfo is null when the reply has no data, and that case is
                                    // reported as latest version, like a cleared upgrade flag.
                                    if (newInfo != null && newInfo.isHas_upgrade()) {
                                        versionCallback.onNewVersion(newInfo);
                                        return;
                                    } else {
                                        versionCallback.onLatestVersion();
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached for a non-2xx code, a null body, an unparseable reply or a
                        // status other than ok; closing releases a response whose body may not
                        // have been read.
                        response.close();
                        versionCallback.onLatestVersion();
                    }
                }
        );
    }

    /**
     * Copies the upgrade record into the constructor in the order version, url, md5, version code,
     * size, upgrade flag. It returns null when the reply carries no data.
     */
    private CRPNewFirmwareVersionInfo convertResponse(FirmwareCheckResponse response) {
        FirmwareCheckResponse.UpgradeData data = response.getData();
        if (data == null) {
            return null;
        }
        return new CRPNewFirmwareVersionInfo(
                data.getVersion(),
                data.getUrl(),
                data.getMd5(),
                data.getVersionCode(),
                data.getSize(),
                data.isHasUpgrade()
        );
    }
}
