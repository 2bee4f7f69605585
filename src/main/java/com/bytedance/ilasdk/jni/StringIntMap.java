/*
 * Presents a native map from String keys to int values as a java.util.Map, sending every operation
 * to ILASDKDouyinJNI with the stored native pointer. get, put and remove first call find and
 * compare the resulting native iterator with end() to learn whether the key exists, then read,
 * overwrite or erase through that iterator. entrySet walks from begin() to end() using the nested
 * Iterator. Both the map and its iterators free their native objects once, on delete or
 * finalization, when they own them.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StringIntMap extends AbstractMap<String, Integer> {
  /**
   * Ownership flag; only when it is true does delete free the native map.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address used by every call; 0 once delete has run.
   */
  private transient long swigCPtr;

  public StringIntMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringIntMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Idempotent: after the first call the pointer is 0, so later calls, including the one from
   * finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringIntMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean containsKey(Object key) {
    // Non-String keys can never be present, so they return false without a native lookup.
    if (!(key instanceof String))
      return false;
    return containsImpl((String) key);
  }

  @Override
  public Integer get(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator iter = find((String) key);
    if (Iterator.differs(iter, end())) {
      // The int is boxed to Integer, so null is returned only for a missing or non-String key.
      return Iterator.valueOf(iter);
    } else {
      return null;
    }
  }

  @Override
  public Integer remove(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator iter = find((String) key);
    if (Iterator.differs(iter, end())) {
      // Read before erasing so the removed value can be returned.
      Integer oldValue = Iterator.valueOf(iter);
      removeUnchecked(iter);
      return oldValue;
    } else {
      return null;
    }
  }

  @Override
  public int size() {
    return sizeImpl();
  }

  @Override
  public boolean isEmpty() {
    return ILASDKDouyinJNI.StringIntMap_isEmpty(swigCPtr, this);
  }

  @Override
  public Integer put(String key, Integer value) {
    // Example: with {"x"=1}, put("x", 5) finds the entry, assigns 5 and returns 1; put("y", 2)
    // finds end, inserts and returns null. Passing null throws NullPointerException on unboxing to
    // int.
    Iterator iter = find(key);
    if (Iterator.differs(iter, end())) {
      Integer oldInteger = Iterator.valueOf(iter);
      Iterator.assignValue(iter, value);
      return oldInteger;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  public StringIntMap() {
    this(ILASDKDouyinJNI.new_StringIntMap__SWIG_0(), true);
  }

  public StringIntMap(StringIntMap other) {
    // Copies the native map behind other into a new one owned by this wrapper.
    this(ILASDKDouyinJNI.new_StringIntMap__SWIG_1(StringIntMap.getCPtr(other), other), true);
  }

  public void clear() {
    ILASDKDouyinJNI.StringIntMap_clear(swigCPtr, this);
  }

  public Set<Map.Entry<String, Integer>> entrySet() {
    // Built eagerly: its size and members are fixed when this returns, while values stay live
    // through the iterators.
    HashSet<Map.Entry<String, Integer>> result = new HashSet<>();
    Iterator iter = begin();
    Iterator end = end();
    while (Iterator.differs(iter, end)) {
      // Each entry is a view backed by a native iterator
      result.add(new Map.Entry<String, Integer>() {
        private Iterator iterator;

        // Stands in for a constructor, which an anonymous class cannot have.
        private Map.Entry<String, Integer> init(Iterator iter) {
          iterator = iter;
          return this;
        }

        public String getKey() {
          return Iterator.keyOf(iterator);
        }

        public Integer getValue() {
          return Iterator.valueOf(iterator);
        }

        // Writes straight into the native entry and returns the value read just before.
        public Integer setValue(Integer value) {
          Integer old = Iterator.valueOf(iterator);
          Iterator.assignValue(iterator, value);
          return old;
        }
      }.init(iter));
      // Advances with a fresh Iterator, so the one captured by the entry stays on its element.
      iter = Iterator.nextOf(iter);
    }
    return result;
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.StringIntMap_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(String key) {
    return ILASDKDouyinJNI.StringIntMap_containsImpl(swigCPtr, this, key);
  }

  private Iterator end() {
    // Returns a new owning wrapper per call, so each comparison with end() allocates a native
    // iterator.
    return new Iterator(ILASDKDouyinJNI.StringIntMap_end(swigCPtr, this), true);
  }

  private Iterator find(String key) {
    return new Iterator(ILASDKDouyinJNI.StringIntMap_find(swigCPtr, this, key), true);
  }

  private void putUnchecked(String key, int value) {
    ILASDKDouyinJNI.StringIntMap_putUnchecked(swigCPtr, this, key, value);
  }

  private void removeUnchecked(Iterator it) {
    ILASDKDouyinJNI.StringIntMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringIntMap_sizeImpl(swigCPtr, this);
  }

  /**
   * Wraps a native iterator of this map; the static helpers are how the map code reaches its
   * private native accessors.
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
  
    @Override
    public void finalize() {
      delete();
    }
  
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ILASDKDouyinJNI.delete_StringIntMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringIntMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }
  
    private String getKey() {
      return ILASDKDouyinJNI.StringIntMap_Iterator_getKey(swigCPtr, this);
    }
  
    private int getValue() {
      return ILASDKDouyinJNI.StringIntMap_Iterator_getValue(swigCPtr, this);
    }
  
    private boolean isNot(Iterator lhs) {
      return ILASDKDouyinJNI.StringIntMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(lhs), lhs);
    }
  
    private void setValue(int value) {
      ILASDKDouyinJNI.StringIntMap_Iterator_setValue(swigCPtr, this, value);
    }
  
    /**
     * Reads the key at the iterator's current position from native code.
     */
    public static String keyOf(Iterator iter) {  // will always be String
      return iter.getKey();
    }
  
    public static int valueOf(Iterator iter) {
      return iter.getValue();
    }
  
    public static Iterator nextOf(Iterator iter) {
      return iter.getNextUnchecked();
    }
  
    public static boolean differs(Iterator lhs, Iterator rhs) {
      return lhs.isNot(rhs);
    }
  
    public static void assignValue(Iterator iter, int value) {
      iter.setValue(value);
    }
  }

}
