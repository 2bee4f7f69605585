/*
 * Keeps one shared client that sends signed JSON POST requests. `init` stores the app key, secret,
 * base URL and application context, then installs an OkHttp client with a `SignInterceptor` into
 * AndroidNetworking; later `init` calls are ignored. `post` hashes key, timestamp, secret and body
 * text with SHA-256 and sends the result in headers next to the body. `init` must run before
 * `post`, since `post` reads the fields `init` fills.
 */
package com.network;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

import okhttp3.OkHttpClient;

public class QGlassesAi {

    /**
     * Static and volatile, but only read and written inside the synchronized `init`, so a second
     * `init` returns without replacing the stored credentials or the networking setup.
     */
    private volatile static boolean sInitialized = false;
    private Context mContext;
    private String mAppKey;
    private String mAppSecret;
    private String mBaseUrl;

    private QGlassesAi() {
    }

    public static QGlassesAi getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        private static final QGlassesAi INSTANCE = new QGlassesAi();

        private Holder() {
        }

        public static QGlassesAi getInstance(){
            return INSTANCE;
        }
    }

    public synchronized void init(Context context, String appKey, String appSecret, String baseUrl) {
        if (sInitialized) {
            return;
        }
        // Only the application context is held, so the long-lived singleton does not keep a
        // caller's Activity alive.
        this.mContext = context.getApplicationContext();
        this.mAppKey = appKey;
        this.mAppSecret = appSecret;
        this.mBaseUrl = baseUrl;
        initNetworking();
        sInitialized = true;
    }

    private void initNetworking() {
        OkHttpClient.Builder responseHolder = new OkHttpClient.Builder();
        responseHolder.addInterceptor(new SignInterceptor());

        OkHttpClient okHttpClient = responseHolder.build();
        AndroidNetworking.initialize(mContext, okHttpClient);
    }

    public void post(String url, JSONObject body, JSONObjectRequestListener callback) {
        long timestamp = System.currentTimeMillis();
        // The timestamp sent in the header is the same value that was signed, so both ends can
        // rebuild the same input.
        String sign = generateSign(body, timestamp);
        AndroidNetworking.post(mBaseUrl + url)
                .addHeaders("App-Key", mAppKey)
                .addHeaders("Timestamp", String.valueOf(timestamp))
                .addHeaders("Sign", sign)
                .addJSONObjectBody(body)
                .build()
                .getAsJSONObject(callback);
    }

    private String generateSign(JSONObject body, long timestamp) {
        // Plain concatenation with no separators; for key "k", timestamp 5, secret "s" and a null
        // body the hashed text is "k5s".
        String raw = mAppKey + timestamp + mAppSecret + (body != null ? body.toString() : "");
        return sha256(raw);
    }

    private String sha256(String raw) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest(raw.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff maps a negative byte to 0..255, and one-digit results get a
                // leading zero: byte 10 gives "a", written as "0a".
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            // On any failure the empty string is returned and is then sent as the Sign header.
            return "";
        }
    }
}
