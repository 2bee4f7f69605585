/*
 * Presents a native set of 16-bit values as a java.util.Set by holding a raw pointer and
 * forwarding each operation through the JNI bridge class. The pointer and its ownership flag are
 * set once in the constructor and cleared by delete, which finalize also calls, so the native
 * object is freed at most once and only when this wrapper owns it. Bulk operations loop over
 * single-element calls, and iteration walks a pair of native iterators from begin to end.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractSet;
import java.util.Collection;

import kotlin.text.b_2;

public class ShortSet extends AbstractSet<Short> {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native set; the public constructors that allocate a
   * new set pass true.
   */
  protected transient boolean swigCMemOwn;

  public ShortSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShortSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free, so a repeated call or a later finalize skips
   * the free; synchronized so two threads cannot both see the flag still set.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ShortSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ShortSet() {
    this(ILASDKDouyinJNI.new_ShortSet__SWIG_0(), true);
  }

  public ShortSet(ShortSet other) {
    this(ILASDKDouyinJNI.new_ShortSet__SWIG_1(ShortSet.getCPtr(other), other), true);
  }

  public ShortSet(Collection<? extends Short> collection) {
    this();
    addAll(collection);
  }

  public boolean add(Short item) {
    return addImpl(item);
  }

  /**
   * Returns true if any single add changed the set: adding 3 and then 3 to an empty set gives true
   * then false, so the result is true. A null element throws NullPointerException when it is
   * unboxed for addImpl.
   */
  public boolean addAll(Collection<? extends Short> collection) {
    boolean changed = false;
    for (Short item : collection) {
      changed |= add(item);
    }
    return changed;
  }

  public boolean addImpl(short item) {
    return ILASDKDouyinJNI.ShortSet_addImpl(swigCPtr, this, item);
  }

  public void clear() {
    ILASDKDouyinJNI.ShortSet_clear(swigCPtr, this);
  }

  /**
   * Anything that is not a Short, null included, is reported absent without reaching native code.
   */
  public boolean contains(Object obj) {
    if (!(obj instanceof Short)) return false;
    return containsImpl((Short)obj);
  }

  public boolean containsAll(Collection<?> collection) {
    for (Object obj : collection) {
      if (!contains(obj)) {
        return false;
      }
    }
    return true;
  }

  private boolean containsImpl(short item) {
    return ILASDKDouyinJNI.ShortSet_containsImpl(swigCPtr, this, item);
  }

  public boolean isEmpty() {
    return ILASDKDouyinJNI.ShortSet_isEmpty(swigCPtr, this);
  }

  public java.util.Iterator<Short> iterator() {
    return new java.util.Iterator<Short>() {
      // Both ends are fetched once when the Java iterator is made, each as an owned native
      // iterator, and hasNext compares the current one against end natively. remove is not
      // overridden, so the java.util.Iterator default throws UnsupportedOperationException.
      private Iterator curr = begin();
      private Iterator end = end();

      public boolean hasNext() {
        return Iterator.differs(curr, end);
      }

      public Short next() {
        if (hasNext()) {
          // The value is read before the step, so the element under curr is the one returned.
          Short result = Iterator.deref(curr);
          Iterator.increment(curr);
          return result;
        } else {
          // no element left
          b_2.a();
          return null;
        }
      }
    };
  }

  public boolean remove(Object obj) {
    if (!(obj instanceof Short)) return false;
    return removeImpl((Short)obj);
  }

  public boolean removeAll(Collection<?> collection) {
    boolean changed = false;
    for (Object obj : collection) {
      changed |= remove(obj);
    }
    return changed;
  }

  private boolean removeImpl(short item) {
    return ILASDKDouyinJNI.ShortSet_removeImpl(swigCPtr, this, item);
  }

  public int size() {
    return sizeImpl();
  }

  private int sizeImpl() {
    return ILASDKDouyinJNI.ShortSet_sizeImpl(swigCPtr, this);
  }

  private boolean hasNextImpl(Iterator itr) {
    return ILASDKDouyinJNI.ShortSet_hasNextImpl(swigCPtr, this, Iterator.getCPtr(itr), itr);
  }

  private Iterator begin() {
    return new Iterator(ILASDKDouyinJNI.ShortSet_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(ILASDKDouyinJNI.ShortSet_end(swigCPtr, this), true);
  }

  public static Iterator beginOf(ShortSet target) {
    return target.begin();
  }

  public static Iterator endOf(ShortSet target) {
    return target.end();
  }

  /**
   * Holds a native position inside a set under the same pointer and ownership rules as the set
   * wrapper; deref, increment and differs are static forms of its private calls.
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
          ILASDKDouyinJNI.delete_ShortSet_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private short derefUnchecked() {
      return ILASDKDouyinJNI.ShortSet_Iterator_derefUnchecked(swigCPtr, this);
    }

    private void incrementUnchecked() {
      ILASDKDouyinJNI.ShortSet_Iterator_incrementUnchecked(swigCPtr, this);
    }

    private boolean isNot(Iterator other) {
      return ILASDKDouyinJNI.ShortSet_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    public static short deref(Iterator iterator) {
      return iterator.derefUnchecked();
    }

    public static void increment(Iterator iterator) {
      iterator.incrementUnchecked();
    }

    public static boolean differs(Iterator left, Iterator right) {
      return left.isNot(right);
    }

  }

}
