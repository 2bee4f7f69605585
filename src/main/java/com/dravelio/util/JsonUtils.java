/*
 * Wraps Gson for converting objects to and from JSON, making a new Gson for every call. fromJson
 * returns null for empty input or any parse failure instead of throwing.
 */
package com.dravelio.util;

import android.text.TextUtils;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> tClass) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, tClass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }

    private JsonUtils() {

    }
}
