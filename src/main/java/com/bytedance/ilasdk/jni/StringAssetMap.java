/*
 * Presents a native map from String keys to Asset values as a java.util.Map. Lookups, updates and
 * removals first ask native code for an iterator at the key and compare it against a fresh end
 * iterator. If they differ, the key exists and the value is read or written through that iterator;
 * otherwise the call falls back to an insert or a null result. entrySet walks from begin to end
 * and hands out entries that keep their own iterators, so setValue writes reach the native map.
 * Pointer ownership and delete follow the same rule as the other wrappers.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StringAssetMap extends AbstractMap<String, Asset> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringAssetMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringAssetMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringAssetMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringAssetMap() {
    this(ILASDKDouyinJNI.new_StringAssetMap__SWIG_0(), true);
  }

  public StringAssetMap(StringAssetMap other) {
    this(ILASDKDouyinJNI.new_StringAssetMap__SWIG_1(StringAssetMap.getCPtr(other), other), true);
  }

  public void clear() {
    ILASDKDouyinJNI.StringAssetMap_clear(swigCPtr, this);
  }

  /**
   * Non-String keys, null included, are reported absent without a native call.
   */
  public boolean containsKey(Object key) {
    if (!(key instanceof String)) return false;
    return containsImpl((String)key);
  }

  private boolean containsImpl(String key) {
    return ILASDKDouyinJNI.StringAssetMap_containsImpl(swigCPtr, this, key);
  }

  /**
   * Returns null both for a missing key and for an entry whose native value pointer is 0, so a
   * null result does not prove the key is absent.
   */
  @Override
  public Asset get(Object key) {
    if (!(key instanceof String)) return null;
    Iterator iter = find((String) key);
    if (Iterator.differs(iter, end())) {
      return Iterator.valueOf(iter);
    } else {
      return null;
    }
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringAssetMap_isEmpty(swigCPtr, this);
  }

  /**
   * Returns the previous value when the key existed, otherwise inserts and returns null; the old
   * value is read before assignValue overwrites it.
   */
  public Asset put(String key, Asset value) {
    Iterator iter = find(key);
    if (Iterator.differs(iter, end())) {
      Asset oldValue = Iterator.valueOf(iter);
      Iterator.assignValue(iter, value);
      return oldValue;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  /**
   * The old value is read before removeUnchecked, because that call removes the entry the iterator
   * points at.
   */
  public Asset remove(Object key) {
    if (!(key instanceof String)) return null;
    Iterator iter = find((String) key);
    if (Iterator.differs(iter, end())) {
      Asset oldValue = Iterator.valueOf(iter);
      removeUnchecked(iter);
      return oldValue;
    } else {
      return null;
    }
  }

  public int size() {
    return sizeImpl();
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringAssetMap_sizeImpl(swigCPtr, this);
  }

  private Iterator find(String key) {
    return new Iterator(ILASDKDouyinJNI.StringAssetMap_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.StringAssetMap_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.StringAssetMap_end(swigCPtr, this), true);
  }

  @Override
  public Set<Map.Entry<String, Asset>> entrySet() {
    // A new HashSet is built on every call, so later puts or removes are not reflected in a set
    // already returned. The entries do not override equals or hashCode, so the HashSet compares
    // them by identity and keeps one per loop step.
    Set<Map.Entry<String, Asset>> items = new HashSet<Map.Entry<String, Asset>>();
    // next returns a new Iterator instead of moving iter, so each entry can keep the iterator it
    // was made with.
    for (Iterator iter = begin(), end = end(); Iterator.differs(iter, end); iter = Iterator.next(iter)) {
      final Iterator entryIterator = iter;
      items.add(
        new Map.Entry<String, Asset>() {
          private Iterator iterator = entryIterator;

          @Override
          public String getKey() {
            return StringAssetMap.Iterator.keyOf(iterator);
          }

          @Override
          public Asset getValue() {
            return StringAssetMap.Iterator.valueOf(iterator);
          }

          @Override
          public Asset setValue(Asset value) {
            Asset oldValue = getValue();
            StringAssetMap.Iterator.assignValue(iterator, value);
            return oldValue;
          }
        }
      );
    }
    return items;
  }

  private void putUnchecked(String key, Asset value) {
    ILASDKDouyinJNI.StringAssetMap_putUnchecked(swigCPtr, this, key, Asset.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator iter) {
    ILASDKDouyinJNI.StringAssetMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  /**
   * Holds a native position in the map, freed on delete like the map wrapper; keyOf, valueOf,
   * assignValue, next and differs are static forms of its private calls.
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

    public void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ILASDKDouyinJNI.delete_StringAssetMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringAssetMap_Iterator_getKey(swigCPtr, this);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringAssetMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    /**
     * Wraps a non-zero native pointer in a new Asset marked as owning it; a pointer of 0 becomes
     * null.
     */
    private Asset getValue() {
      long cPtr = ILASDKDouyinJNI.StringAssetMap_Iterator_getValue(swigCPtr, this);
      return (cPtr == 0) ? null : new Asset(cPtr, true);
    }

    private boolean isNot(Iterator other) {
      return ILASDKDouyinJNI.StringAssetMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private void setValue(Asset value) {
      ILASDKDouyinJNI.StringAssetMap_Iterator_setValue(swigCPtr, this, Asset.getCPtr(value), value);
    }

    public static String keyOf(Iterator iterator) {
      return iterator.getKey();
    }

    public static Iterator next(Iterator iterator) {
      return iterator.getNextUnchecked();
    }

    public static Asset valueOf(Iterator iterator) {
      return iterator.getValue();
    }

    public static void assignValue(Iterator iter, Asset value) {
      iter.setValue(value);
    }

    public static boolean differs(Iterator left, Iterator right) {
      return left.isNot(right);
    }

  }

}
