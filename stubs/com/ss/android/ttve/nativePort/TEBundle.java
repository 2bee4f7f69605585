// Stand-in for the VE engine's parameter bundle (the native side that reads it is not rebuilt): typed values under
// string keys, as the recorder fills them before handing them to the engine, read back under the same keys.
package com.ss.android.ttve.nativePort;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class TEBundle {
  private final Map<String, Object> values = new HashMap<>();

  public static TEBundle obtain() {
    return new TEBundle();
  }

  public void recycle() {
    values.clear();
  }

  public void setInt(String key, int value) { values.put(key, value); }
  public void setBool(String key, boolean value) { values.put(key, value); }
  public void setFloat(String key, float value) { values.put(key, value); }
  public void setLong(String key, long value) { values.put(key, value); }
  public void setString(String key, String value) { values.put(key, value); }
  public void setIntArray(String key, int[] value) { values.put(key, value); }
  public void setStringArray(String key, String[] value) { values.put(key, value); }
  public void setDoubleArray(String key, double[] value) { values.put(key, value); }
  public void setByteBuffer(String key, ByteBuffer value) { values.put(key, value); }

  public int getInt(String key) { return values.get(key) instanceof Integer ? (Integer) values.get(key) : 0; }
  public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
  public float getFloat(String key) { return values.get(key) instanceof Float ? (Float) values.get(key) : 0f; }
  public long getLong(String key) { return values.get(key) instanceof Long ? (Long) values.get(key) : 0L; }
  public String getString(String key) { return values.get(key) instanceof String ? (String) values.get(key) : null; }
  public int[] getIntArray(String key) { return values.get(key) instanceof int[] ? (int[]) values.get(key) : null; }
  public String[] getStringArray(String key) { return values.get(key) instanceof String[] ? (String[]) values.get(key) : null; }
}
