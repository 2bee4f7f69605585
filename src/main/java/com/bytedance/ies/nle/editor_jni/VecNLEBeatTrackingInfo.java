/*
 * Lets Java code use a native vector of NLEBeatTrackingInfo elements through the java.util.List
 * interface, with every operation routed through NLEMediaJniJNI using the vector's address and
 * this wrapper. Elements are written by their own native address plus the element object. Results
 * are wrapped with different ownership: get returns a non-owning wrapper, while remove and set
 * return wrappers marked as owning. None of the three checks for a 0 address. The vector itself is
 * freed once by delete or finalize when this wrapper owns it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEBeatTrackingInfo extends AbstractList<NLEBeatTrackingInfo> implements RandomAccess
{
  /**
   * Native vector address; reset to 0 by delete.
   */
  private transient long swigCPtr;
  /**
   * Protected, so subclasses and classes in this package can read or change whether delete frees
   * the vector.
   */
  protected transient boolean swigCMemOwn;

  /**
   * this() allocates an empty owned vector before the iterable's elements are appended in order.
   */
  public VecNLEBeatTrackingInfo(Iterable<NLEBeatTrackingInfo> iterable)
  {
    this();
    Iterator<NLEBeatTrackingInfo> iterator = iterable.iterator();
    while (iterator.hasNext())
    {
      NLEBeatTrackingInfo value = iterator.next();
      add(value);
    }
  }

  public VecNLEBeatTrackingInfo()
  {
    this(NLEMediaJniJNI.new_VecNLEBeatTrackingInfo__SWIG_0(), true);
  }

  public VecNLEBeatTrackingInfo(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(VecNLEBeatTrackingInfo obj)
  {
    if (obj == null)
      return 0L;
    return obj.swigCPtr;
  }

  /**
   * After reserve(values.length) the while loop appends elements from index 0 up to length - 1, so
   * a two-element array produces two add calls in array order.
   */
  public VecNLEBeatTrackingInfo(NLEBeatTrackingInfo[] values)
  {
    this();
    reserve(values.length);
    int length = values.length;
    int index = 0;
    while (index < length)
    {
      NLEBeatTrackingInfo value = values[index];
      add(value);
      index += 1;
    }
  }

  public VecNLEBeatTrackingInfo(VecNLEBeatTrackingInfo other)
  {
    this(NLEMediaJniJNI.new_VecNLEBeatTrackingInfo__SWIG_1(getCPtr(other), other), true);
  }

  public VecNLEBeatTrackingInfo(int count, NLEBeatTrackingInfo value)
  {
    this(NLEMediaJniJNI.new_VecNLEBeatTrackingInfo__SWIG_2(count, NLEBeatTrackingInfo.getCPtr(value), value), true);
  }

  private void doAdd(NLEBeatTrackingInfo value)
  {
    NLEMediaJniJNI.VecNLEBeatTrackingInfo_doAdd__SWIG_0(this.swigCPtr, this, NLEBeatTrackingInfo.getCPtr(value), value);
  }

  private void doAdd(int index, NLEBeatTrackingInfo value)
  {
    NLEMediaJniJNI.VecNLEBeatTrackingInfo_doAdd__SWIG_1(this.swigCPtr, this, index, NLEBeatTrackingInfo.getCPtr(value), value);
  }

  private NLEBeatTrackingInfo doGet(int index)
  {
    // The returned wrapper is created with ownership false, so releasing it is left to the vector
    // that holds the element.
    return new NLEBeatTrackingInfo(NLEMediaJniJNI.VecNLEBeatTrackingInfo_doGet(this.swigCPtr, this, index), false);
  }

  private NLEBeatTrackingInfo doRemove(int index)
  {
    // The removed element's wrapper is created with ownership true, unlike the result of get.
    return new NLEBeatTrackingInfo(NLEMediaJniJNI.VecNLEBeatTrackingInfo_doRemove(this.swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex)
  {
    NLEMediaJniJNI.VecNLEBeatTrackingInfo_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }

  private NLEBeatTrackingInfo doSet(int index, NLEBeatTrackingInfo value)
  {
    // The address returned by the native set is wrapped as owning, the same way a removed element
    // is.
    return new NLEBeatTrackingInfo(NLEMediaJniJNI.VecNLEBeatTrackingInfo_doSet(this.swigCPtr, this, index, NLEBeatTrackingInfo.getCPtr(value), value), true);
  }

  private int doSize()
  {
    return NLEMediaJniJNI.VecNLEBeatTrackingInfo_doSize(this.swigCPtr, this);
  }

  @Override
  public boolean add(NLEBeatTrackingInfo value)
  {
    // Counts the append as a structural change so AbstractList iterators fail fast.
    this.modCount += 1;
    doAdd(value);
    return true;
  }

  @Override
  public void add(int index, NLEBeatTrackingInfo value)
  {
    this.modCount += 1;
    doAdd(index, value);
  }

  public long capacity()
  {
    return NLEMediaJniJNI.VecNLEBeatTrackingInfo_capacity(this.swigCPtr, this);
  }

  @Override
  public void clear()
  {
    NLEMediaJniJNI.VecNLEBeatTrackingInfo_clear(this.swigCPtr, this);
  }

  /**
   * Clears the ownership flag before the native free and always zeroes the address, so repeated
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        NLEMediaJniJNI.delete_VecNLEBeatTrackingInfo(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  public void finalize()
  {
    delete();
  }

  @Override
  public NLEBeatTrackingInfo get(int index)
  {
    return doGet(index);
  }

  @Override
  public boolean isEmpty()
  {
    return NLEMediaJniJNI.VecNLEBeatTrackingInfo_isEmpty(this.swigCPtr, this);
  }

  @Override
  public NLEBeatTrackingInfo remove(int index)
  {
    this.modCount += 1;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex)
  {
    this.modCount += 1;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n)
  {
    NLEMediaJniJNI.VecNLEBeatTrackingInfo_reserve(this.swigCPtr, this, n);
  }

  @Override
  public NLEBeatTrackingInfo set(int index, NLEBeatTrackingInfo value)
  {
    return doSet(index, value);
  }

  @Override
  public int size()
  {
    return doSize();
  }
}
