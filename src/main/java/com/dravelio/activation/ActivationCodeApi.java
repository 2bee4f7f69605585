/*
 * Calls two activation-code endpoints on the server held by ApiConfig. getActivationCode posts the
 * device serial, version and hash as a form. bindActivationCode sends its fields as URL query
 * parameters plus a JSON body holding the device license. Both set ApiConfig's auth value as the
 * Authorization header and pass an OkHttp Callback to HttpDownloader. The outcome is reported
 * through the caller's onSuccess or onError when that callback is not null. A non-2xx reply
 * becomes a "server error" message, while a 2xx reply whose parsed status is not 0, or whose data
 * is missing, is reported as "parse response failed".
 */
package com.dravelio.activation;

import android.text.TextUtils;

import com.dravelio.download.HttpDownloader;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.AppEnv;
import com.dravelio.util.JsonUtils;


import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import okhttp3.HttpUrl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 激活码相关接口
 */
public class ActivationCodeApi {

    private static final String TAG = "ActivationCodeApi";

    /**
     * BASE_PATH has no leading slash because ApiConfig ends the base URL with "/", and each
     * endpoint path starts with "/", so the segments join without a doubled or missing slash.
     */
    private static final String BASE_PATH = "api/v3/activation-code";
    private static final String GET_CODE_PATH = "/api/tool-other/get-activation-code";
    private static final String BIND_CODE_PATH = "/api/tool-other/bind-activation-code";

    // ==================== 公共回调接口 ====================

    /** 激活码查询回调 */
    public interface ActivationCodeCallback {
        void onSuccess(GetActivationResponse.GetActivationData codeData);
        void onError(String error);
    }

    /** 激活码绑定回调 */
    public interface BindCallback {
        void onSuccess(BindActivationResponse.BindActivationData bindData);
        void onError(String error);
    }

    // ==================== URL 构建工具 ====================

    /** 拼接完整请求URL：baseUrl + BASE_PATH + path */
    private static String buildUrl(String path) {
        // Plain concatenation with no encoding: with base "X/" and GET_CODE_PATH this gives
        // "X/api/v3/activation-code/api/tool-other/get-activation-code". With no base URL set, the
        // result starts with "api/" and is relative.
        return ApiConfig.getInstance().getBaseUrl() + BASE_PATH + path;
    }

    /** 拼接带查询参数的完整请求URL；URL解析失败时返回不带参数的URL */
    private static String executeGet(String path, Map<String, String> params) {
        // Only builds a URL string and sends nothing; bindActivationCode uses it to carry the bind
        // fields in the query string.
        String url = buildUrl(path);
        HttpUrl request = null;
        try {
            // HttpUrl.get throws IllegalArgumentException for a string that is not an absolute
            // http or https URL, such as the relative result when no base URL is set; that case
            // returns the bare URL with every parameter dropped.
            request = HttpUrl.get(url);
        } catch (IllegalArgumentException ignored) {
        }

        // 解析失败时不附加参数
        if (request == null) {
            return url;
        }

        HttpUrl.Builder builder = request.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // TextUtils.isEmpty treats null and "" alike, so such values are skipped rather
                // than sent empty; a null deviceLicense, for example, yields no device_license
                // key. addQueryParameter percent-encodes keys and values.
                if (!TextUtils.isEmpty(entry.getValue())) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build().toString();
    }

    /** 构建服务器错误信息，优先提取响应体中的 message 字段 */
    private static String serverErrorMessage(int statusCode, String body) {
        // Example: status 400 with body {"message":"bad code"} gives "server error: 400, message:
        // bad code"; an empty message or an unparsable body gives just "server error: 400".
        String message = extractMessage(body);
        if (message != null && !message.isEmpty()) {
            return "server error: " + statusCode + ", message: " + message;
        }
        return "server error: " + statusCode;
    }

    // ==================== JSON 解析工具 ====================

    /** 从JSON响应中提取 message 字段，提取不到则返回null */
    private static String extractMessage(String body) {
        try {
            JsonObject json = JsonUtils.fromJson(body, JsonObject.class);
            if (json != null && json.has("message")) {
                JsonElement element = json.get("message");
                // Gson's JsonNull.getAsString throws, so an explicit null message is treated as
                // absent; an object or array value also throws from getAsString and is caught
                // below, returning null.
                if (!(element instanceof JsonNull)) {
                    return json.get("message").getAsString();
                }
            }
        } catch (Exception e) {
            BleLog.e(TAG, "extractMessage: parse error: " + e.getMessage());
        }
        return null;
    }

    /** 解析激活码查询响应体，status 不为0视为失败 */
    private static GetActivationResponse parseGetBody(String body) {
        try {
            // Every failure returns null, whether the body is unparsable, parses to null or has a
            // status other than 0, so callers cannot tell these apart; a status of 0 returns the
            // object, whose data may still be null.
            GetActivationResponse response =
                    JsonUtils.fromJson(body, GetActivationResponse.class);
            if (response == null) {
                BleLog.e(TAG, "parseResponse: response is null");
                return null;
            }
            if (response.getStatus() != 0) {
                BleLog.e(TAG, "parseResponse: status is not 0, status="
                        + response.getStatus());
                return null;
            }
            return response;
        } catch (Exception e) {
            BleLog.e(TAG, "parseResponse: parse error: " + e.getMessage());
            return null;
        }
    }

    /** 解析激活码绑定响应体，status 不为0视为失败 */
    private static BindActivationResponse parseBindBody(String body) {
        try {
            // Same rules as parseGetBody, applied to the bind reply type.
            BindActivationResponse response =
                    JsonUtils.fromJson(body, BindActivationResponse.class);
            if (response == null) {
                BleLog.e(TAG, "parseBindResponse: response is null");
                return null;
            }
            if (response.getStatus() != 0) {
                BleLog.e(TAG, "parseBindResponse: status is not 0, status="
                        + response.getStatus());
                return null;
            }
            return response;
        } catch (Exception e) {
            BleLog.e(TAG, "parseBindResponse: parse error: " + e.getMessage());
            return null;
        }
    }

    // ==================== 请求参数构建 ====================

    /** 构建激活码查询请求参数 */
    private static Map<String, String> buildGetParams(String deviceSerial,
                                                      String version,
                                                      String gitHash) {
        Map<String, String> params = new HashMap<>();
        // device_serial is added even when null or empty, unlike version and git_hash, which are
        // left out in that case.
        params.put("device_serial", deviceSerial);
        if (!TextUtils.isEmpty(version)) {
            params.put("version", version);
        }
        if (!TextUtils.isEmpty(gitHash)) {
            params.put("git_hash", gitHash);
        }
        return params;
    }

    /** 构建激活码绑定请求的查询参数 */
    private static Map<String, String> buildBindParams(String deviceSerial,
                                                       String activationCode,
                                                       String deviceLicense) {
        Map<String, String> params = new HashMap<>();
        params.put("device_serial", deviceSerial);
        params.put("activation_code", activationCode);
        // mac and broadcast are read from AppEnv's app channel and user id, which
        // BleDevice.connect sets from the Bluetooth device's address and name.
        params.put("mac", AppEnv.getAppChannel());
        params.put("broadcast", AppEnv.getUserId());
        params.put("device_license", deviceLicense);
        if (!TextUtils.isEmpty(AppEnv.getToken())) {
            // version and git_hash here come from AppEnv's token and language, not from arguments,
            // and are added only when non-empty.
            params.put("version", AppEnv.getToken());
        }
        if (!TextUtils.isEmpty(AppEnv.getLanguage())) {
            params.put("git_hash", AppEnv.getLanguage());
        }
        return params;
    }

    // ==================== 请求函数 ====================

    /**
     * 获取激活码
     */
    public static void getActivationCode(String deviceSerial, String version,
                                         String gitHash,
                                         ActivationCodeCallback callback) {
        Map<String, String> headers = new HashMap<>();
        // The auth value and base URL are read at call time, so setCredentials must run first;
        // otherwise the header is "" and buildUrl yields a relative URL.
        headers.put(ApiConfig.AUTH_HEADER, ApiConfig.getInstance().getAuthToken());

        String url = buildUrl(GET_CODE_PATH);
        Map<String, String> params = buildGetParams(deviceSerial, version, gitHash);

        // Parameters travel as a form body here, whereas the bind request puts them in the query
        // string.
        HttpDownloader.postFormWithHeaders(url, params, headers, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BleLog.e(TAG, "getActivationCode: network request failed: " + e.getMessage());
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // ResponseBody.string reads the whole body and can be consumed only once, so it is
                // kept and reused for the log, the error text and parsing. A missing body counts
                // as "". An IOException thrown while reading leaves onResponse without calling the
                // callback.
                String body = responseBody != null ? responseBody.string() : "";
                int code = response.code();
                BleLog.d(TAG, "getActivationCode: response code=" + code + ", body=" + body);

                // isSuccessful means a code from 200 to 299; any other code reports
                // formatServerError's text without parsing a status.
                if (!response.isSuccessful()) {
                    BleLog.e(TAG, "getActivationCode: server error: " + body);
                    if (callback != null) {
                        callback.onError(formatServerError(code, body));
                    }
                    return;
                }

                GetActivationResponse result = parseGetResponse(body);
                if (callback != null) {
                    // A 2xx reply still fails when its status is not 0 or data is absent, and all
                    // such cases share one error string.
                    if (result != null && result.getData() != null) {
                        callback.onSuccess(result.getData());
                    } else {
                        callback.onError("parse response failed");
                    }
                }
            }
        });
    }

    /**
     * 绑定激活码
     */
    public static void bindActivationCode(String deviceSerial, String activationCode,
                                          String deviceLicense,
                                          BindCallback callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put(ApiConfig.AUTH_HEADER, ApiConfig.getInstance().getAuthToken());

        Map<String, String> params =
                buildBindParams(deviceSerial, activationCode, deviceLicense);
        // The bind fields go into the URL query rather than the body, and they are left off
        // entirely if the URL cannot be parsed.
        String url = executeGet(BIND_CODE_PATH, params);
        TextHolder bodyData = new TextHolder();
        // The device license is sent twice: as the device_license query parameter and inside the
        // JSON body built from TextHolder.
        bodyData.setValue(deviceLicense);
        String body = JsonUtils.toJson(bodyData);

        HttpDownloader.postJsonAsync(url, body, headers, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BleLog.e(TAG, "bindActivationCode: network request failed: " + e.getMessage());
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // Handled as in getActivationCode: the body is read once, a non-2xx code is mapped
                // through formatServerError, then status and data are checked.
                String body = responseBody != null ? responseBody.string() : "";
                int code = response.code();
                BleLog.d(TAG, "bindActivationCode: response code=" + code + ", body=" + body);

                if (!response.isSuccessful()) {
                    BleLog.e(TAG, "bindActivationCode: server error: " + body);
                    if (callback != null) {
                        callback.onError(formatServerError(code, body));
                    }
                    return;
                }

                BindActivationResponse result = parseBindResponse(body);
                if (callback != null) {
                    if (result != null && result.getData() != null) {
                        callback.onSuccess(result.getData());
                    } else {
                        callback.onError("parse response failed");
                    }
                }
            }
        });
    }

    /** 解析激活码查询响应体 */
    public static GetActivationResponse parseGetResponse(String body) {
        // Public entry to the same parsing the requests use; returns null on any failure,
        // including a non-zero status.
        return parseGetBody(body);
    }

    /** 解析激活码绑定响应体 */
    public static BindActivationResponse parseBindResponse(String body) {
        return parseBindBody(body);
    }

    /** 构建服务器错误信息 */
    public static String formatServerError(int statusCode, String body) {
        return serverErrorMessage(statusCode, body);
    }
}
