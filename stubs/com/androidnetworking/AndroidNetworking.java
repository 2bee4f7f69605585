// Stand-in for the Fast Android Networking library (not served): the requests it builds are handed on to
// okhttp, with the client given at initialize.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public final class AndroidNetworking {
    private static OkHttpClient client = new OkHttpClient();

    private AndroidNetworking() {
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(client, url);
    }
}
