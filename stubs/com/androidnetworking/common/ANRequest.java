// Stand-in for the Fast Android Networking library's request (not served): a POST with headers and a JSON
// body, run on okhttp, whose JSON answer or failure goes to the listener.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private final OkHttpClient client;
    private final Request request;

    private ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        // Both listener methods run on okhttp's worker thread, not on the main thread, where the
        // library delivers its answers by default.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(new ANError(e.getMessage(), 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    listener.onError(new ANError(body, response.code()));
                    return;
                }
                try {
                    listener.onResponse(new JSONObject(body));
                } catch (JSONException e) {
                    listener.onError(new ANError(e.getMessage(), response.code()));
                }
            }
        });
    }

    public static class PostRequestBuilder {
        private final OkHttpClient client;
        private final Request.Builder builder;
        private String json = "{}";

        public PostRequestBuilder(OkHttpClient client, String url) {
            this.client = client;
            this.builder = new Request.Builder().url(url);
        }

        public PostRequestBuilder addHeaders(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject body) {
            json = body == null ? "{}" : body.toString();
            return this;
        }

        public ANRequest build() {
            RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
            return new ANRequest(client, builder.post(body).build());
        }
    }
}
