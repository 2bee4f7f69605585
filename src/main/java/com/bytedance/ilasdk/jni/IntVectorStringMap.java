/*
 * Presents a native map from int keys to StringVector values as a java.util.Map. Lookups, inserts
 * and removals all go through find, which returns a native Iterator. That iterator is compared
 * with end() to tell a hit from a miss, and hits are then read, overwritten or erased through it.
 * entrySet walks from begin() to end() and returns entries that read and write the native map
 * through their stored iterators. Each Iterator and value wrapper these calls return owns its
 * native handle and is freed on delete or finalization.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IntVectorStringMap extends AbstractMap<Integer,StringVector> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IntVectorStringMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IntVectorStringMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees the map only when owned and zeroes the pointer, so a repeated delete or a later finalize
   * is harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_IntVectorStringMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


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
          ILASDKDouyinJNI.delete_IntVectorStringMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private Iterator getNextUnchecked() {
      // Unchecked, so callers must already know this iterator is not at end, as entrySet does by
      // testing isNot(end) before each step.
      return new Iterator(ILASDKDouyinJNI.IntVectorStringMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    
private int getKey() {
      return ILASDKDouyinJNI.IntVectorStringMap_Iterator_getKey(swigCPtr, this);
    }

    
private StringVector getValue() {
      // The returned StringVector is marked as owning, so its native storage is freed with the
      // wrapper.
      return new StringVector(ILASDKDouyinJNI.IntVectorStringMap_Iterator_getValue(swigCPtr, this), true);
    }

    
private void setValue(StringVector value) {
      ILASDKDouyinJNI.IntVectorStringMap_Iterator_setValue(swigCPtr, this, StringVector.getCPtr(value), value);
    }

    
private boolean isNot(Iterator other) {
      return ILASDKDouyinJNI.IntVectorStringMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

  }

  
public IntVectorStringMap() {
    this(ILASDKDouyinJNI.new_IntVectorStringMap__SWIG_0(), true);
  }

  
public void clear() {
    ILASDKDouyinJNI.IntVectorStringMap_clear(swigCPtr, this);
  }

  
public IntVectorStringMap(IntVectorStringMap other) {
    this(ILASDKDouyinJNI.new_IntVectorStringMap__SWIG_1(IntVectorStringMap.getCPtr(other), other), true);
  }

  
public boolean isEmpty() {
    return ILASDKDouyinJNI.IntVectorStringMap_isEmpty(swigCPtr, this);
  }

  
public int size() {
    return sizeImpl();
  }

  
public boolean containsKey(Object key) {
    // Keys of any other type cannot be in an int-keyed map, so they answer false without a native
    // call.
    if(!(key instanceof Integer))
      return false;
    return containsImpl((Integer)key);
  }

  
public StringVector get(Object key) {
    if(!(key instanceof Integer))
      return null;
    // find plus a comparison with a fresh end() iterator tells whether the key is present; a miss
    // returns null, as does a non-Integer key.
    Iterator iterator = find((Integer)key);
    if (iterator.isNot(end()))
      return iterator.getValue();
    else
      return null;
  }

  
public StringVector put(Integer key, StringVector value) {
    // A null key is unboxed to int for find and throws NullPointerException.
    Iterator iterator = find(key);
    // For an existing key the old value is read before overwriting so it can be returned, as
    // Map.put requires; otherwise the pair is inserted and null is returned.
    if (iterator.isNot(end())) {
      StringVector oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  
public StringVector remove(Object key) {
    if(!(key instanceof Integer))
      return null;
    Iterator iterator = find((Integer)key);
    if (iterator.isNot(end())) {
      StringVector oldValue = iterator.getValue();
      // The old value is read first so it can be returned once the entry is erased through the
      // iterator.
      removeUnchecked(iterator);
      return oldValue;
    } else {
      return null;
    }
  }

  
public Set<Map.Entry<Integer,StringVector>> entrySet() {
    // A new HashSet is built on each call. SwigEntry does not override equals or hashCode, so the
    // set holds each entry by identity.
    Set<Map.Entry<Integer,StringVector>> entries = new HashSet<Map.Entry<Integer,StringVector>>();
    Iterator iterator = begin();
    Iterator end = end();
    while (iterator.isNot(end)) {
      entries.add(SwigEntry.bindEntry(new SwigEntry(), iterator));
      // Each advance yields a new owning iterator, and the previous one stays bound to its entry.
      iterator = iterator.getNextUnchecked();
    }
    return entries;
  }

  /**
   * Entry view over one native iterator: getKey, getValue and setValue read and write the map
   * through that iterator at call time.
   */
  private static class SwigEntry implements Map.Entry<Integer,StringVector> {
    private Iterator iterator = null;

    protected SwigEntry() {
    }

    /**
     * Returns the raw Map.Entry type, which entrySet adds to its typed set without a check.
     */
    public static Map.Entry bindEntry(SwigEntry entry, Iterator iterator) {
      return entry.init(iterator);
    }

    private Map.Entry<Integer,StringVector> init(Iterator iterator) {
      this.iterator = iterator;
      return this;
    }

    public Integer getKey() {
      return iterator.getKey();
    }

    public StringVector getValue() {
      return iterator.getValue();
    }

    public StringVector setValue(StringVector newValue) {
      StringVector oldValue = iterator.getValue();
      iterator.setValue(newValue);
      return oldValue;
    }
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.IntVectorStringMap_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.IntVectorStringMap_end(swigCPtr, this), true);
  }

  private Iterator find(int k) {
    return new Iterator(ILASDKDouyinJNI.IntVectorStringMap_find(swigCPtr, this, k), true);
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.IntVectorStringMap_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(int k) {
    return ILASDKDouyinJNI.IntVectorStringMap_containsImpl(swigCPtr, this, k);
  }

  private void putUnchecked(int key, StringVector value) {
    ILASDKDouyinJNI.IntVectorStringMap_putUnchecked(swigCPtr, this, key, StringVector.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator it) {
    ILASDKDouyinJNI.IntVectorStringMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

}
