/*
 * Persists simple int, string and boolean settings in a private SharedPreferences file through one
 * lazily created shared instance. The first getInstance call builds it from the Context that
 * AppEnv supplies, and later callers share the same prefs and editor. Each put writes through that
 * single editor and commits synchronously, so the value is on disk when the call returns, while
 * reads go straight to prefs and fall back to the caller's default for missing keys.
 */
package com.dravelio.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravelio.util.AppEnv;

public class GlassesConfig {

    private static GlassesConfig instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private GlassesConfig(Context context) {
        prefs = context.getSharedPreferences("my_glasses_config", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private static void initialize(Context context) {
        if (instance == null) {
            synchronized (GlassesConfig.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if (instance == null) {
                    instance = new GlassesConfig(context);
                }
            }
        }
    }

    public static GlassesConfig getInstance() {
        if (instance == null) {
            initialize(AppEnv.getContext());
        }
        return instance;
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }
}
