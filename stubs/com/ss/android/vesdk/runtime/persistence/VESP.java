// Stands in for the VE SDK's persisted settings: shared preferences once VESDK has a context, memory before.
package com.ss.android.vesdk.runtime.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.vesdk.runtime.VERuntime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VESP {
  private static final VESP INSTANCE = new VESP();
  private final Map<String, Object> memory = new ConcurrentHashMap<>();

  private VESP() {
  }

  public static VESP getInstance() {
    return INSTANCE;
  }

  private SharedPreferences prefs() {
    Context context = VERuntime.getInstance().getContext();
    return context == null ? null : context.getSharedPreferences("vesdk_sp", Context.MODE_PRIVATE);
  }

  public boolean get(String key, boolean defaultValue) {
    SharedPreferences prefs = prefs();
    if (prefs != null) {
      return prefs.getBoolean(key, defaultValue);
    }
    Object value = memory.get(key);
    return value instanceof Boolean ? (Boolean) value : defaultValue;
  }

  public int get(String key, int defaultValue) {
    SharedPreferences prefs = prefs();
    if (prefs != null) {
      return prefs.getInt(key, defaultValue);
    }
    Object value = memory.get(key);
    return value instanceof Integer ? (Integer) value : defaultValue;
  }

  public void put(String key, boolean value) {
    SharedPreferences prefs = prefs();
    if (prefs != null) {
      prefs.edit().putBoolean(key, value).apply();
    } else {
      memory.put(key, value);
    }
  }

  public void put(String key, int value) {
    SharedPreferences prefs = prefs();
    if (prefs != null) {
      prefs.edit().putInt(key, value).apply();
    } else {
      memory.put(key, value);
    }
  }
}
