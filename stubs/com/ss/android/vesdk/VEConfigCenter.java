// Stand-in for the VE SDK's config center (its native side and remote A/B settings are not served): a key-value
// table of typed packets. What the app sets is read back; a key nobody set answers the caller's default.
package com.ss.android.vesdk;

import java.util.concurrent.ConcurrentHashMap;

public class VEConfigCenter {
  public enum DataType { BOOLEAN, INTEGER, LONG, FLOAT, STRING }

  public enum ConfigType { CONFIG_TYPE_AB, CONFIG_TYPE_SETTINGS }

  /** One config value with its type, its source and a description. */
  public static class ValuePkt {
    private final DataType dataType;
    private final Object value;
    private final ConfigType configType;
    private final String description;

    public ValuePkt(DataType dataType, Object value, ConfigType configType, String description) {
      this.dataType = dataType;
      this.value = value;
      this.configType = configType;
      this.description = description;
    }

    public DataType getDataType() {
      return dataType;
    }

    public Object getValue() {
      return value;
    }

    public ConfigType getConfigType() {
      return configType;
    }

    public String getDescription() {
      return description;
    }
  }

  private static final VEConfigCenter INSTANCE = new VEConfigCenter();
  private final ConcurrentHashMap<String, ValuePkt> values = new ConcurrentHashMap<>();

  public static VEConfigCenter getInstance() {
    return INSTANCE;
  }

  public void setValue(String key, ValuePkt value) {
    values.put(key, value);
  }

  public ValuePkt getValue(String key) {
    return values.get(key);
  }

  public boolean getValue(String key, boolean defaultValue) {
    Object value = valueOf(key);
    return value instanceof Boolean ? (Boolean) value : defaultValue;
  }

  public int getValue(String key, int defaultValue) {
    Object value = valueOf(key);
    return value instanceof Integer ? (Integer) value : defaultValue;
  }

  public float getValue(String key, float defaultValue) {
    Object value = valueOf(key);
    return value instanceof Float ? (Float) value : defaultValue;
  }

  /** The same lookup without the benchmark overrides, which this stand-in has none of. */
  public boolean getValueIgnoreByteBench(String key, boolean defaultValue) {
    return getValue(key, defaultValue);
  }

  /** Hands every value to the engine; the engine's side is not rebuilt, so the table is what it reads. */
  public void syncConfigToNative() {
  }

  public void updateConfigToNative(String key) {
  }

  private Object valueOf(String key) {
    ValuePkt pkt = values.get(key);
    return pkt == null ? null : pkt.getValue();
  }
}
