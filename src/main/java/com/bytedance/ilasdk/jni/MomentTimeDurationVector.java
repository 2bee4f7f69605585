/*
 * Presents a native vector of MomentTimeDuration as a java.util List. AbstractList builds
 * iteration, indexOf and similar methods on the get, set, add, remove and size overrides, and
 * these forward through private do* helpers to ILASDKDouyinJNI. Structural changes bump modCount
 * first, so AbstractList iterators fail fast when the list changes under them. Elements cross the
 * boundary by native pointer, and the returned wrappers differ in whether they free the native
 * element.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class MomentTimeDurationVector extends AbstractList<MomentTimeDuration> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MomentTimeDurationVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(MomentTimeDurationVector obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // This is the same once-only free as in the element class: ownership is cleared before the
        // native delete, and the pointer is zeroed afterwards in every case.
        if (this.swigCPtr != 0L && this.swigCMemOwn) {
            this.swigCMemOwn = false;
           ILASDKDouyinJNI.delete_MomentTimeDurationVector(this.swigCPtr);
        }

        this.swigCPtr = 0L;
    }

    public MomentTimeDuration get(int index) {
        return this.doGet(index);
    }

    public MomentTimeDuration set(int index, MomentTimeDuration e) {
        return this.doSet(index, e);
    }

    public boolean add(MomentTimeDuration e) {
        ++this.modCount;
        this.doAdd(e);
        // The result is true in every case, as the List contract requires for a list that accepts
        // each element.
        return true;
    }

    public void add(int index, MomentTimeDuration e) {
        ++this.modCount;
        this.doAdd(index, e);
    }

    public MomentTimeDuration remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    public void removeRange(int fromIndex, int toIndex) {
        // subList(from, to).clear() from AbstractList routes here. fromIndex is inclusive and
        // toIndex is exclusive.
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public int size() {
        return this.doSize();
    }

    public MomentTimeDurationVector() {
        this(ILASDKDouyinJNI.new_MomentTimeDurationVector__SWIG_0(), true);
    }

    public MomentTimeDurationVector(MomentTimeDurationVector other) {
        // Builds a new native vector from other, and the new wrapper owns it.
        this(ILASDKDouyinJNI.new_MomentTimeDurationVector__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity() {
        return ILASDKDouyinJNI.MomentTimeDurationVector_capacity(this.swigCPtr, this);
    }

    public void reserve(long n) {
       ILASDKDouyinJNI.MomentTimeDurationVector_reserve(this.swigCPtr, this, n);
    }

    public MomentTimeDurationVector(int count, MomentTimeDuration value) {
        this(ILASDKDouyinJNI.new_MomentTimeDurationVector__SWIG_2(count, MomentTimeDuration.getCPtr(value), value), true);
    }

    public boolean isEmpty() {
        return ILASDKDouyinJNI.MomentTimeDurationVector_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
       ILASDKDouyinJNI.MomentTimeDurationVector_clear(this.swigCPtr, this);
    }

    private MomentTimeDuration doGet(int index) {
        // The element wrapper is made with cMemoryOwn false, so deleting or finalizing it leaves
        // the vector's native element untouched.
        return new MomentTimeDuration(ILASDKDouyinJNI.MomentTimeDurationVector_doGet(this.swigCPtr, this, index), false);
    }

    private MomentTimeDuration doSet(int index, MomentTimeDuration val) {
        // The returned wrapper owns the pointer that the native set hands back, so that element is
        // freed when the wrapper is deleted or finalized.
        return new MomentTimeDuration(ILASDKDouyinJNI.MomentTimeDurationVector_doSet(this.swigCPtr, this, index, MomentTimeDuration.getCPtr(val), val), true);
    }

    private void doAdd(MomentTimeDuration val) {
       ILASDKDouyinJNI.MomentTimeDurationVector_doAdd__SWIG_0(this.swigCPtr, this, MomentTimeDuration.getCPtr(val), val);
    }

    private void doAdd(int index, MomentTimeDuration val) {
       ILASDKDouyinJNI.MomentTimeDurationVector_doAdd__SWIG_1(this.swigCPtr, this, index, MomentTimeDuration.getCPtr(val), val);
    }

    private MomentTimeDuration doRemove(int index) {
        // As in doSet, the removed element comes back in a wrapper that owns its pointer.
        return new MomentTimeDuration(ILASDKDouyinJNI.MomentTimeDurationVector_doRemove(this.swigCPtr, this, index), true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
       ILASDKDouyinJNI.MomentTimeDurationVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private int doSize() {
        return ILASDKDouyinJNI.MomentTimeDurationVector_doSize(this.swigCPtr, this);
    }

    public MomentTimeDurationVector(MomentTimeDuration[] initialElements) {
        this();
        // Capacity is reserved once for the whole array before adding, so the add loop does not
        // have to grow native storage step by step. A null array throws NullPointerException here.
        this.reserve((long)initialElements.length);
        MomentTimeDuration[] elements = initialElements;
        int count = initialElements.length;

        for(int index = 0; index < count; ++index) {
            MomentTimeDuration element = elements[index];
            this.add(element);
        }

    }

    /**
     * There is no reserve here, because an Iterable's length is unknown until it is walked. Each
     * element goes through add, so modCount rises once per element.
     */
    public MomentTimeDurationVector(Iterable<MomentTimeDuration> initialElements) {
        this();
        Iterator iterator = initialElements.iterator();

        while(iterator.hasNext()) {
            MomentTimeDuration element = (MomentTimeDuration)iterator.next();
            this.add(element);
        }

    }
}
