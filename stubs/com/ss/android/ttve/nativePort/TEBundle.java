// Stand-in for the VE engine's parameter bundle (the native side that reads it is not rebuilt): typed values under
// string keys, as the recorder fills them before handing them to the engine, read back under the same keys. A
// bundle handed over by handle stays reachable through that handle until it is recycled.
package com.ss.android.ttve.nativePort;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class TEBundle {
  private static final Map<Long, TEBundle> handles = new ConcurrentHashMap<>();
  private static final AtomicLong nextHandle = new AtomicLong(1);

  final Map<String, Object> values = new HashMap<>();
  private long handle;

  public static TEBundle obtain() {
    return new TEBundle();
  }

  /** The bundle handed over under this handle, or null once it is recycled. */
  public static TEBundle fromHandle(long handle) {
    return handles.get(handle);
  }

  public static void cleanAll() {
    handles.clear();
  }

  public synchronized long getHandle() {
    if (handle == 0) {
      handle = nextHandle.getAndIncrement();
      handles.put(handle, this);
    }
    return handle;
  }

  public void recycle() {
    values.clear();
    if (handle != 0) handles.remove(handle);
    handle = 0;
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

  /** Another bundle, by its handle, under the key. */
  public void setHandle(String key, long handle) { values.put(key, fromHandle(handle)); }

  public int getInt(String key) { return values.get(key) instanceof Integer ? (Integer) values.get(key) : 0; }
  public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
  public float getFloat(String key) { return values.get(key) instanceof Float ? (Float) values.get(key) : 0f; }
  public long getLong(String key) { return values.get(key) instanceof Long ? (Long) values.get(key) : 0L; }
  public String getString(String key) { return values.get(key) instanceof String ? (String) values.get(key) : null; }
  public int[] getIntArray(String key) { return values.get(key) instanceof int[] ? (int[]) values.get(key) : null; }
  public String[] getStringArray(String key) { return values.get(key) instanceof String[] ? (String[]) values.get(key) : null; }
}
