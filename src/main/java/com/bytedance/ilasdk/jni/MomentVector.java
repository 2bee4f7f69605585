/*
 * Presents a native vector of Moment as a java.util List, in the same shape as the other vector
 * wrappers: the public List overrides bump modCount for structural changes and forward through
 * private do* helpers to ILASDKDouyinJNI. Elements returned by get, set and remove come back as
 * wrappers that own their pointer, and a zero pointer from the native side becomes null.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class MomentVector extends AbstractList<Moment> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MomentVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(MomentVector obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // Frees the native vector only once, because ownership is cleared before the native
        // delete. The pointer is zeroed in every case.
        if (this.swigCPtr != 0L && this.swigCMemOwn) {
            this.swigCMemOwn = false;
           ILASDKDouyinJNI.delete_MomentVector(this.swigCPtr);
        }

        this.swigCPtr = 0L;
    }

    public Moment get(int index) {
        return this.doGet(index);
    }

    public Moment set(int index, Moment e) {
        return this.doSet(index, e);
    }

    public boolean add(Moment e) {
        // modCount rises before the native add, so any open AbstractList iterator fails on its
        // next step.
        ++this.modCount;
        this.doAdd(e);
        return true;
    }

    public void add(int index, Moment e) {
        ++this.modCount;
        this.doAdd(index, e);
    }

    public Moment remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    public void removeRange(int fromIndex, int toIndex) {
        // subList(from, to).clear() from AbstractList routes here, with fromIndex inclusive and
        // toIndex exclusive.
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public int size() {
        return this.doSize();
    }

    public MomentVector() {
        this(ILASDKDouyinJNI.new_MomentVector__SWIG_0(), true);
    }

    public MomentVector(MomentVector other) {
        // Builds a new native vector from other, and this wrapper owns it.
        this(ILASDKDouyinJNI.new_MomentVector__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity() {
        return ILASDKDouyinJNI.MomentVector_capacity(this.swigCPtr, this);
    }

    public void reserve(long n) {
       ILASDKDouyinJNI.MomentVector_reserve(this.swigCPtr, this, n);
    }

    public MomentVector(int count, Moment value) {
        this(ILASDKDouyinJNI.new_MomentVector__SWIG_2(count, Moment.getCPtr(value), value), true);
    }

    public boolean isEmpty() {
        return ILASDKDouyinJNI.MomentVector_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
       ILASDKDouyinJNI.MomentVector_clear(this.swigCPtr, this);
    }

    private Moment doGet(int index) {
        long cPtr = ILASDKDouyinJNI.MomentVector_doGet(this.swigCPtr, this, index);
        // The wrapper is created owning its pointer, so deleting or finalizing it frees that
        // native Moment.
        return cPtr == 0L ? null : new Moment(cPtr, true);
    }

    private Moment doSet(int index, Moment val) {
        long cPtr = ILASDKDouyinJNI.MomentVector_doSet(this.swigCPtr, this, index, Moment.getCPtr(val), val);
        // A zero pointer yields null. Otherwise the returned Moment owns its pointer.
        return cPtr == 0L ? null : new Moment(cPtr, true);
    }

    private void doAdd(Moment val) {
       ILASDKDouyinJNI.MomentVector_doAdd__SWIG_0(this.swigCPtr, this, Moment.getCPtr(val), val);
    }

    private void doAdd(int index, Moment val) {
       ILASDKDouyinJNI.MomentVector_doAdd__SWIG_1(this.swigCPtr, this, index, Moment.getCPtr(val), val);
    }

    private Moment doRemove(int index) {
        long cPtr = ILASDKDouyinJNI.MomentVector_doRemove(this.swigCPtr, this, index);
        // The removed Moment is handed back in a wrapper that owns its pointer, or null if the
        // pointer is zero.
        return cPtr == 0L ? null : new Moment(cPtr, true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
       ILASDKDouyinJNI.MomentVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private int doSize() {
        return ILASDKDouyinJNI.MomentVector_doSize(this.swigCPtr, this);
    }

    public MomentVector(Moment[] initialElements) {
        this();
        // Reserves room for the whole array before adding. A null array throws
        // NullPointerException.
        this.reserve((long)initialElements.length);
        Moment[] elements = initialElements;
        int count = initialElements.length;

        for(int index = 0; index < count; ++index) {
            Moment element = elements[index];
            this.add(element);
        }

    }

    /**
     * No capacity is reserved, because the element count is unknown until iteration finishes.
     */
    public MomentVector(Iterable<Moment> initialElements) {
        this();
        Iterator iterator = initialElements.iterator();

        while(iterator.hasNext()) {
            Moment element = (Moment)iterator.next();
            this.add(element);
        }

    }
}
