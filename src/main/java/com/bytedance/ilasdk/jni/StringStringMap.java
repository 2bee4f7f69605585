/*
 * Exposes a native string-to-string map as a java.util.Map, with every read and write going
 * through a native call on the handle in swigCPtr. get, put and remove first locate the entry with
 * find, check it against end() using isNot, and then read or write through the iterator. The
 * owning flag decides whether delete releases the native map, and finalize calls delete as a
 * fallback.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StringStringMap extends AbstractMap<String,String> {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native map; the flag is cleared before the free so the release
   * happens at most once.
   */
  protected transient boolean swigCMemOwn;

  public StringStringMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringStringMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that two calls, or delete racing finalize, cannot both pass the ownership
   * check and free the same map twice; a non-owning wrapper only drops its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringStringMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Wraps a native map position; the outer class calls its private methods directly, which Java
   * allows for nested classes. Every wrapper the map creates is owning, so its own delete frees
   * the native iterator object.
   */
  public static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ILASDKDouyinJNI.delete_StringStringMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @Override
    public void finalize() {
      delete();
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringStringMap_Iterator_getKey(swigCPtr, this);
    }

    /**
     * Makes no comparison against end; callers check isNot(end()) first, as the entrySet loop does
     * before each advance.
     */
    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringStringMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private String getValue() {
      return ILASDKDouyinJNI.StringStringMap_Iterator_getValue(swigCPtr, this);
    }

    private boolean isNot(Iterator other) {
      return ILASDKDouyinJNI.StringStringMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private void setValue(String value) {
      ILASDKDouyinJNI.StringStringMap_Iterator_setValue(swigCPtr, this, value);
    }

  }

  private void putUnchecked(String key, String value) {
    ILASDKDouyinJNI.StringStringMap_putUnchecked(swigCPtr, this, key, value);
  }

  private void removeUnchecked(Iterator iterator) {
    ILASDKDouyinJNI.StringStringMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iterator), iterator);
  }

  private boolean containsImpl(String key) {
    return ILASDKDouyinJNI.StringStringMap_containsImpl(swigCPtr, this, key);
  }

  private Iterator find(String key) {
    return new Iterator(ILASDKDouyinJNI.StringStringMap_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.StringStringMap_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.StringStringMap_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringStringMap_sizeImpl(swigCPtr, this);
  }

  @Override
  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringStringMap_isEmpty(swigCPtr, this);
  }

  @Override
  public int size() {
    return sizeImpl();
  }

  @Override
  public void clear() {
    ILASDKDouyinJNI.StringStringMap_clear(swigCPtr, this);
  }

  @Override
  public boolean containsKey(Object key) {
    // A non-String key, including null, yields false without any native call, since the map holds
    // only String keys.
    if (!(key instanceof String))
      return false;
    else
      return containsImpl((String) key);
  }

  @Override
  public String get(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator iterator = find((String) key);
    return iterator.isNot(end()) ? iterator.getValue() : null;
  }

  @Override
  public String remove(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator iterator = find((String) key);
    if (iterator.isNot(end())) {
      // The value is read before removeUnchecked so that the removed value can be returned.
      String value = iterator.getValue();
      removeUnchecked(iterator);
      return value;
    } else {
      return null;
    }
  }

  @Override
  public String put(String key, String value) {
    // An existing key has its value replaced in place and the old value returned, while a new key
    // is inserted with putUnchecked and null returned. For example, put("a","1") on an empty map
    // returns null, and then put("a","2") returns "1".
    Iterator iterator = find(key);
    if (iterator.isNot(end())) {
      String oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  @Override
  public Set<Map.Entry<String,String>> entrySet() {
    // Each call builds a fresh HashSet, so adding to or removing from the set leaves the native
    // map unchanged. Each entry keeps its iterator, so getValue and setValue read and write the
    // map live. The anonymous entries do not override equals or hashCode, so the set holds them by
    // identity.
    final Set<Map.Entry<String,String>> entries = new HashSet<Map.Entry<String,String>>();
    Iterator it = begin();
    Iterator end = end();
    while (it.isNot(end)) {
      entries.add(new Map.Entry<String,String>() {
        private Iterator iterator;

        private Map.Entry<String,String> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        public String getKey() {
          return iterator.getKey();
        }

        public String getValue() {
          return iterator.getValue();
        }

        public String setValue(String value) {
          String oldValue = iterator.getValue();
          iterator.setValue(value);
          return oldValue;
        }

      }.init(it));
      // Advances to a new iterator wrapper; the loop stops once it equals end, so an empty map
      // yields an empty set.
      it = it.getNextUnchecked();
    }
    return entries;
  }

  public StringStringMap() {
    this(ILASDKDouyinJNI.new_StringStringMap__SWIG_0(), true);
  }

  public StringStringMap(StringStringMap other) {
    this(ILASDKDouyinJNI.new_StringStringMap__SWIG_1(StringStringMap.getCPtr(other), other), true);
  }

}
