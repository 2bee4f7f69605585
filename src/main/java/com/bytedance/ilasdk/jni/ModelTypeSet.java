/*
 * Exposes a native set of ModelType values as a java.util Set, with each element passed as its
 * integer value. Add, contains, remove and size go to native calls, and contains and remove return
 * false for non-ModelType arguments before reaching native code. Iteration takes a begin cursor
 * and an end cursor from the set: hasNext compares them, and next reads the current value and then
 * advances. The nested Iterator owns its native cursor and frees it in delete, as the outer
 * wrapper does.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractSet;
import java.util.Collection;

import kotlin.text.b_2;

public class ModelTypeSet extends AbstractSet<ModelType> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ModelTypeSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ModelTypeSet obj) {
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
        ILASDKDouyinJNI.delete_ModelTypeSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ModelTypeSet(Collection<? extends ModelType> e) {
    this();
    // Copies the collection one element at a time through addAll into a fresh native set.
    this.addAll(e);
  }

  @Override
  public boolean addAll(Collection<? extends ModelType> collection) {
    boolean didAddElement = false;
    for (ModelType value : collection) {
      // The compound OR leaves the result true once any add has returned true, e.g. for true then
      // false the result is true.
      didAddElement |= add(value);
    }
    return didAddElement;
  }

  @Override
  public boolean add(ModelType e) {
    return this.addImpl(e);
  }

  @Override
  public boolean contains(Object object) {
    // Null and other types fail instanceof, so they return false without a native call.
    if (!(object instanceof ModelType)) {
      return false;
    }
    return containsImpl((ModelType) object);
  }

  @Override
  public boolean containsAll(Collection<?> collection) {
    // Stops at the first missing element; an empty collection returns true.
    for (Object object : collection) {
      if (!contains(object)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean remove(Object object) {
    if (!(object instanceof ModelType)) {
      return false;
    }
    return removeImpl((ModelType) object);
  }

  @Override
  public boolean removeAll(Collection<?> collection) {
    boolean didRemoveElement = false;
    for (Object object : collection) {
      // Every element is tried, even after one removal succeeds; the result is true if any removal
      // returned true.
      didRemoveElement |= remove(object);
    }
    return didRemoveElement;
  }

  @Override
  public java.util.Iterator<ModelType> iterator() {
    return new java.util.Iterator<ModelType>() {
      // Both cursors are fetched once, when the Java iterator is created, and end is reused for
      // every hasNext comparison.
      private Iterator curr = ModelTypeSet.beginOf(ModelTypeSet.this);
      private Iterator end = ModelTypeSet.endOf(ModelTypeSet.this);

      @Override
      public boolean hasNext() {
        return Iterator.notEqual(curr, end);
      }

      @Override
      public ModelType next() {
        if (hasNext()) {
          // Reads the value before advancing, so the first call returns the element at begin.
          ModelType t = Iterator.deref(curr);
          Iterator.increment(curr);
          return t;
        }
        b_2.a();
        return null;
      }
    };
  }

  @Override
  public int size() {
    return this.sizeImpl();
  }

  public ModelTypeSet() {
    this(ILASDKDouyinJNI.new_ModelTypeSet__SWIG_0(), true);
  }

  public ModelTypeSet(ModelTypeSet other) {
    this(ILASDKDouyinJNI.new_ModelTypeSet__SWIG_1(ModelTypeSet.getCPtr(other), other), true);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.ModelTypeSet_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.ModelTypeSet_end(swigCPtr, this), true);
  }

  @Override
  public boolean isEmpty() {
    return ILASDKDouyinJNI.ModelTypeSet_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    ILASDKDouyinJNI.ModelTypeSet_clear(swigCPtr, this);
  }

  private boolean removeImpl(ModelType e) {
    // A null argument throws on swigValue; remove never passes null because of its instanceof
    // check, but add(null) reaches addImpl and throws.
    return ILASDKDouyinJNI.ModelTypeSet_removeImpl(swigCPtr, this, e.swigValue());
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.ModelTypeSet_sizeImpl(swigCPtr, this);
  }

  public boolean addImpl(ModelType value) {
    return ILASDKDouyinJNI.ModelTypeSet_addImpl(swigCPtr, this, value.swigValue());
  }

  private boolean containsImpl(ModelType key) {
    return ILASDKDouyinJNI.ModelTypeSet_containsImpl(swigCPtr, this, key.swigValue());
  }

  private boolean hasNextImpl(Iterator iter) {
    return ILASDKDouyinJNI.ModelTypeSet_hasNextImpl(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  /**
   * Static accessors through which the anonymous iterator obtains cursors from its enclosing set.
   */
  public static Iterator beginOf(ModelTypeSet container) {
    return container.begin();
  }

  public static Iterator endOf(ModelTypeSet container) {
    return container.end();
  }

  /**
   * Handle for a native cursor into the set; begin and end create owning wrappers, so each cursor
   * is freed when its wrapper is deleted or finalized.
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
          ILASDKDouyinJNI.delete_ModelTypeSet_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public static boolean notEqual(Iterator lhs, Iterator rhs) {
      // Returns true while lhs has not reached rhs; the Java iterator stops when curr equals end.
      return lhs.isNot(rhs);
    }

    public static void increment(Iterator it) {
      it.incrementUnchecked();
    }

    public static ModelType deref(Iterator it) {
      return it.derefUnchecked();
    }

    private boolean isNot(Iterator rhs) {
      return ILASDKDouyinJNI.ModelTypeSet_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(rhs), rhs);
    }

    private void incrementUnchecked() {
      // Advances without any bound check, so callers must first confirm hasNext, as next does.
      ILASDKDouyinJNI.ModelTypeSet_Iterator_incrementUnchecked(swigCPtr, this);
    }

    private ModelType derefUnchecked() {
      return ModelType.swigToEnum(ILASDKDouyinJNI.ModelTypeSet_Iterator_derefUnchecked(swigCPtr, this));
    }

  }

}
