/*
 * Stand-in for the Keva key-value store (a ByteDance library, not served): each repo is a
 * SharedPreferences file of the same name; string arrays are kept as one JSON array string.
 */
package com.bytedance.keva;

import android.content.SharedPreferences;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;

public class Keva {
    private final SharedPreferences prefs;

    private Keva(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static Keva getRepo(String name, int mode) {
        return new Keva(KevaBuilder.getInstance().context.getSharedPreferences(name, mode));
    }

    public void storeFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public void storeStringArray(String key, String[] value) {
        prefs.edit().putString(key, new JSONArray(java.util.Arrays.asList(value)).toString()).apply();
    }

    public String[] getStringArray(String key, String[] defValue) {
        String json = prefs.getString(key, null);
        if (json == null) return defValue;
        try {
            JSONArray array = new JSONArray(json);
            String[] out = new String[array.length()];
            for (int i = 0; i < out.length; i++) out[i] = array.getString(i);
            return out;
        } catch (JSONException e) {
            return defValue;
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public int count() {
        return prefs.getAll().size();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
