package com.dravelio.util;

import android.text.TextUtils;

import json.JsonConverter;

public class JsonUtils {

    /**
     * Returns null for null or empty input and when parsing throws. The exception is only printed.
     */
    public static <T> T fromJson(String json, Class<T> tClass) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonConverter gson = new JsonConverter();
            return (T) gson.fromJson(tClass, json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object o) {
        JsonConverter gson = new JsonConverter();
        return gson.toJson(o);
    }

    private JsonUtils() {

    }
}
