/*
 * Holds, as one lazily created instance, the server base URL and authorization value that the
 * activation requests share. setCredentials normalizes and stores both. The getters turn an unset
 * value into "". clear resets both to null, so hasCredentials reports false again.
 */
package com.dravelio.activation;

import android.text.TextUtils;

/**
 * API 配置单例：统一持有服务器地址（baseUrl）和授权（authToken）。
 * baseUrl 保证以 "/" 结尾，authToken 保证以 "Bearer " 开头。
 */
public final class ApiConfig {

    /** 授权请求头名称 */
    public static final String AUTH_HEADER = "Authorization";

    /** 单例持有者 */
    public static class InstanceHolder {
        /**
         * The holder class is initialized only on the first getInstance call, so the JVM's
         * class-initialization locking creates the instance once, lazily.
         */
        private static final ApiConfig INSTANCE = new ApiConfig();

        private InstanceHolder() {
        }

        public static ApiConfig getInstance() {
            return INSTANCE;
        }
    }

    public static ApiConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    private ApiConfig() {
    }

    /** 服务器根地址，未设置时为 null */
    private volatile String baseUrl;
    /** 授权凭证，未设置时为 null */
    private volatile String authToken;

    /**
     * 保存服务器地址与授权，并做格式规范化：
     * baseUrl 确保以 "/" 结尾，authToken 确保以 "Bearer " 开头。
     */
    public void setCredentials(String baseUrl, String authToken) {
        this.baseUrl = withTrailingSlash(baseUrl);
        this.authToken = withBearerPrefix(authToken);
    }

    /** 获取基础地址，未设置时返回空串 */
    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : "";
    }

    /** 获取授权凭证，未设置时返回空串 */
    public String getAuthToken() {
        return authToken != null ? authToken : "";
    }

    /** 是否已具备完整的地址与授权 */
    public boolean hasCredentials() {
        // True only when both fields are non-null and non-empty; an empty string passed to
        // setCredentials is stored unchanged and counts as missing.
        return !TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(authToken);
    }

    /** 重置内部缓存，置空地址与授权 */
    public void clear() {
        baseUrl = null;
        authToken = null;
    }

    /** 确保地址以 "/" 结尾，便于后续直接拼接路径 */
    private String withTrailingSlash(String url) {
        if (TextUtils.isEmpty(url) || url.endsWith("/")) {
            return url;
        }
        return url + "/";
    }

    /** 确保授权以 "Bearer " 开头 */
    private String withBearerPrefix(String token) {
        // The prefix check is exact and case-sensitive: "abc" becomes "Bearer abc", "Bearer abc"
        // is kept, and null or "" is stored unchanged.
        if (TextUtils.isEmpty(token) || token.startsWith("Bearer ")) {
            return token;
        }
        return "Bearer " + token;
    }
}
