/*
 * Exposes a native map from String keys to boolean values as a java.util.Map by forwarding each
 * operation to ILASDKDouyinJNI along with the stored native pointer. Lookups, updates and removals
 * go through find, which returns a native iterator; comparing it with end() decides whether the
 * key is present. The nested Iterator wraps those native iterators and serves both the map methods
 * and entrySet. Each wrapper releases its native object at most once, through delete or
 * finalization, and only if it owns it.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StringBooleanMap extends AbstractMap<String, Boolean> {
  /**
   * When true, delete releases the native map; it is cleared in delete so the release happens only
   * once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the map, passed with this to every native call and set to 0 by delete.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native map; cMemoryOwn decides whether this wrapper frees it.
   */
  public StringBooleanMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so native calls receive 0 when no map is given.
   */
  public static long getCPtr(StringBooleanMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and finalization cannot both release the map; the pointer is
   * zeroed even when not owned, so the wrapper stops referring to the native map either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StringBooleanMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean containsKey(Object key) {
    // Keys that are not Strings are reported absent without a native call.
    if (!(key instanceof String))
      return false;
    return containsImpl((String) key);
  }

  @Override
  public Boolean get(Object key) {
    if (!(key instanceof String))
      return null;
    // find yields an iterator equal to end() when the key is missing, and differs tells the two
    // cases apart.
    Iterator iter = find((String) key);
    if (Iterator.differs(iter, end())) {
      // The primitive boolean is boxed, so a present key never yields null; null means the key is
      // absent or not a String.
      return Iterator.valueOf(iter);
    } else {
      return null;
    }
  }

  @Override
  public Boolean remove(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator iter = find((String) key);
    if (Iterator.differs(iter, end())) {
      // The value is read before removeUnchecked, which is handed the same iterator to erase.
      Boolean oldValue = Iterator.valueOf(iter);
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
    return ILASDKDouyinJNI.StringBooleanMap_isEmpty(swigCPtr, this);
  }

  @Override
  public Boolean put(String key, Boolean value) {
    // Example: on an empty map, put("a", true) finds end, inserts and returns null; a later
    // put("a", false) overwrites in place and returns true. A null value throws
    // NullPointerException when it is unboxed to boolean.
    Iterator iter = find(key);
    if (Iterator.differs(iter, end())) {
      Boolean oldBoolean = Iterator.valueOf(iter);
      Iterator.assignValue(iter, value);
      return oldBoolean;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  public StringBooleanMap() {
    // Allocates a new native map that this wrapper owns.
    this(ILASDKDouyinJNI.new_StringBooleanMap__SWIG_0(), true);
  }

  public StringBooleanMap(StringBooleanMap other) {
    // Builds a native copy of other, owned by this wrapper.
    this(ILASDKDouyinJNI.new_StringBooleanMap__SWIG_1(StringBooleanMap.getCPtr(other), other), true);
  }

  public void clear() {
    ILASDKDouyinJNI.StringBooleanMap_clear(swigCPtr, this);
  }

  public Set<Map.Entry<String, Boolean>> entrySet() {
    // The set is filled once, so later insertions or removals in the map do not change it, while
    // each entry reads and writes through its own iterator.
    HashSet<Map.Entry<String, Boolean>> result = new HashSet<>();
    Iterator iter = begin();
    Iterator end = end();
    while (Iterator.differs(iter, end)) {
      // Each entry is a view backed by a native iterator
      result.add(new Map.Entry<String, Boolean>() {
        private Iterator iterator;

        // Anonymous classes cannot declare constructors, so init stores the iterator and returns
        // the entry for add.
        private Map.Entry<String, Boolean> init(Iterator iter) {
          iterator = iter;
          return this;
        }

        public String getKey() {
          return Iterator.keyOf(iterator);
        }

        public Boolean getValue() {
          return Iterator.valueOf(iterator);
        }

        public Boolean setValue(Boolean value) {
          Boolean old = Iterator.valueOf(iterator);
          Iterator.assignValue(iterator, value);
          return old;
        }
      }.init(iter));
      // nextOf creates a new Iterator object, leaving the one stored in the entry unchanged on the
      // Java side.
      iter = Iterator.nextOf(iter);
    }
    return result;
  }

  private Iterator begin() {
    // Each iterator made here, in end and in find owns its native iterator and frees it when
    // deleted or finalized.
    return new Iterator(ILASDKDouyinJNI.StringBooleanMap_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(String key) {
    return ILASDKDouyinJNI.StringBooleanMap_containsImpl(swigCPtr, this, key);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.StringBooleanMap_end(swigCPtr, this), true);
  }

  private Iterator find(String key) {
    return new Iterator(ILASDKDouyinJNI.StringBooleanMap_find(swigCPtr, this, key), true);
  }

  private void putUnchecked(String key, boolean value) {
    ILASDKDouyinJNI.StringBooleanMap_putUnchecked(swigCPtr, this, key, value);
  }

  private void removeUnchecked(Iterator it) {
    ILASDKDouyinJNI.StringBooleanMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.StringBooleanMap_sizeImpl(swigCPtr, this);
  }

  /**
   * Java handle for a native iterator of this map; its static helpers give the map code access to
   * the private native accessors.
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
          ILASDKDouyinJNI.delete_StringBooleanMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringBooleanMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }
  
    private String getKey() {
      return ILASDKDouyinJNI.StringBooleanMap_Iterator_getKey(swigCPtr, this);
    }
  
    private boolean getValue() {
      return ILASDKDouyinJNI.StringBooleanMap_Iterator_getValue(swigCPtr, this);
    }
  
    private boolean isNot(Iterator lhs) {
      // Native comparison of two positions; differs(find(k), end()) is true exactly when this call
      // reports them unequal.
      return ILASDKDouyinJNI.StringBooleanMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(lhs), lhs);
    }
  
    private void setValue(boolean value) {
      ILASDKDouyinJNI.StringBooleanMap_Iterator_setValue(swigCPtr, this, value);
    }
  
    public static String keyOf(Iterator iter) {  // will always be String
      return iter.getKey();
    }
  
    public static boolean valueOf(Iterator iter) {
      return iter.getValue();
    }
  
    public static Iterator nextOf(Iterator iter) {
      return iter.getNextUnchecked();
    }
  
    public static boolean differs(Iterator lhs, Iterator rhs) {
      return lhs.isNot(rhs);
    }
  
    public static void assignValue(Iterator iter, boolean value) {
      iter.setValue(value);
    }
  }

}
