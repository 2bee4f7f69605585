/*
 * Presents a native set of strings as a java.util.Set, forwarding size, membership, insertion,
 * removal and clearing to NLETemplateJNI calls on the held address. Iteration walks a pair of
 * native iterators from begin to end, reading and then advancing one element per step. The wrapper
 * may own the native set; delete frees it only when owned, then zeroes the address, and finalize
 * calls delete.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractSet;
import java.util.Collection;

import kotlin.text.b_2;

public class SetString extends AbstractSet<String> {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native set; cleared once the set is freed or when
   * ownership is handed over through swigSetCMemOwn.
   */
  private transient boolean swigCMemOwn;

  public SetString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SetString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete so a later delete or finalize cannot free
        // the same set twice; the address is zeroed even for a set this wrapper does not own.
        swigCMemOwn = false;
        NLETemplateJNI.delete_SetString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public SetString() {
    this(NLETemplateJNI.new_SetString__SWIG_0(), true);
  }

  public SetString(SetString o) {
    // Makes a native copy of o; the new wrapper owns the copy, not o's set.
    this(NLETemplateJNI.new_SetString__SWIG_1(SetString.getCPtr(o), o), true);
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

    @Override
    public void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NLETemplateJNI.delete_SetString_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private String derefUnchecked() {
      return NLETemplateJNI.SetString_Iterator_derefUnchecked(swigCPtr, this);
    }

    private void incrementUnchecked() {
      NLETemplateJNI.SetString_Iterator_incrementUnchecked(swigCPtr, this);
    }

    private boolean isNot(Iterator other) {
      return NLETemplateJNI.SetString_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

  }

  private Iterator begin() {
    // begin and end each return a new owned native iterator, freed when its wrapper is deleted or
    // finalized.
    return new Iterator(NLETemplateJNI.SetString_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(NLETemplateJNI.SetString_end(swigCPtr, this), true);
  }

  private boolean hasNextImpl(Iterator it) {
    return NLETemplateJNI.SetString_hasNextImpl(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  private int sizeImpl() {
    return NLETemplateJNI.SetString_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String te) {
    return NLETemplateJNI.SetString_containsImpl(swigCPtr, this, te);
  }

  private boolean removeImpl(String te) {
    return NLETemplateJNI.SetString_removeImpl(swigCPtr, this, te);
  }

  public boolean add(String te) {
    return NLETemplateJNI.SetString_add(swigCPtr, this, te);
  }

  public SetString(Collection<? extends String> coll) {
    this();
    addAll(coll);
  }

  public boolean addAll(Collection<? extends String> coll) {
    boolean changed = false;
    // Every element is added with no early exit, and the result is true if any add changed the
    // set. For example, adding "a" twice to an empty set gives true.
    for (String te : coll) changed |= add(te);
    return changed;
  }

  public void clear() {
    NLETemplateJNI.SetString_clear(swigCPtr, this);
  }

  public boolean contains(Object o) {
    // Anything that is not a String, including null, returns false without a native call.
    if(!(o instanceof String)) return false;

    String te = (String) o;
    return containsImpl(te);
  }

  public boolean containsAll(Collection<?> coll) {
    for (Object o : coll) if (!contains(o)) return false;
    return true;
  }

  public boolean isEmpty() {
    return NLETemplateJNI.SetString_isEmpty(swigCPtr, this);
  }

  public java.util.Iterator<String> iterator() {
    return new java.util.Iterator<String>() {
      private Iterator curr, end;
      private java.util.Iterator<String> init() {
        // Both native iterators are created once for each iterator() call; hasNext stays true
        // while curr differs from end.
        curr = begin(); end = end(); return this;
      }

      public boolean hasNext() { return curr.isNot(end); }

      public String next() {
        if (hasNext()) {
          String next = curr.derefUnchecked(); curr.incrementUnchecked();
          return next;
        } else {
          // Once past the end, b_2.a is called, and null is returned if that call returns.
          b_2.a();
          return null;
        }
      }
    }.init();
  }

  public boolean remove(Object o) {
    if(!(o instanceof String)) return false;

    String te = (String) o;
    return removeImpl(te);
  }

  public boolean removeAll(Collection<?> c) {
    boolean changed = false;
    for (Object o : c) changed |= remove(o);
    return changed;
  }

  public int size() {
    return sizeImpl();
  }

}
