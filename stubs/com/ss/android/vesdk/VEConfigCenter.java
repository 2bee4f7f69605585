// Stand-in for the VE SDK's config center (its remote A/B settings are not served): keys hold no value, so every
// lookup answers the caller's default.
package com.ss.android.vesdk;

import java.util.concurrent.ConcurrentHashMap;

public class VEConfigCenter {
  private static final VEConfigCenter INSTANCE = new VEConfigCenter();
  private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

  public static VEConfigCenter getInstance() {
    return INSTANCE;
  }

  public boolean getValue(String key, boolean defaultValue) {
    Object value = values.get(key);
    return value instanceof Boolean ? (Boolean) value : defaultValue;
  }
}
