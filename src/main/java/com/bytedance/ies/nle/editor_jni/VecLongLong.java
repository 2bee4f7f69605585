/*
 * Backs a java.util.List of Long with a native vector of 64-bit values, routing every operation
 * through NLEEditorJniJNI with the stored native address and this wrapper. Each element crosses
 * the boundary as a primitive long, so the native side never sees boxed values or nulls. Ownership
 * is tracked by one flag: the constructors that allocate a native vector set it, and delete frees
 * an owned vector once before zeroing the address. Java-side structural changes raise modCount so
 * that AbstractList iterators fail fast.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecLongLong extends AbstractList<Long> implements RandomAccess {
    /**
     * Native address; every method passes it unchanged to the native call, and delete resets it to
     * 0.
     */
    private transient long swigCPtr;
    /**
     * Controls whether delete releases the native vector or merely detaches from it.
     */
    private transient boolean swigCMemOwn;

    /**
     * Builds an owned empty vector and then appends each unboxed value in iteration order.
     */
    public VecLongLong(Iterable<Long> iterable) {
        this();
        Iterator<Long> iterator = iterable.iterator();

        while(iterator.hasNext()) {
            long e = iterator.next().longValue();
            this.add(e);
        }

    }

    /**
     * Used for vectors that already live in native memory; nothing is allocated here.
     */
    public VecLongLong(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Gives 0 for a null wrapper, so the copy constructor can be passed null without a Java
     * exception at this step.
     */
    public static long getCPtr(VecLongLong obj) {
        return null == obj ? 0L : obj.swigCPtr;
    }

    /**
     * Idempotent: the address check makes repeated calls, including the one from finalize, return
     * immediately.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_VecLongLong(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void swigSetCMemOwn(boolean own) {
        this.swigCMemOwn = own;
    }

    @Override
    public void finalize() {
        this.delete();
    }

    private void doAdd(long value) {
        NLEEditorJniJNI.VecLongLong_doAdd__SWIG_0(this.swigCPtr, this, value);
    }

    private void doAdd(int index, long value) {
        NLEEditorJniJNI.VecLongLong_doAdd__SWIG_1(this.swigCPtr, this, index, value);
    }

    private long doGet(int index) {
        return NLEEditorJniJNI.VecLongLong_doGet(this.swigCPtr, this, index);
    }

    private long doRemove(int index) {
        return NLEEditorJniJNI.VecLongLong_doRemove(this.swigCPtr, this, index);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecLongLong_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private long doSet(int index, long value) {
        return NLEEditorJniJNI.VecLongLong_doSet(this.swigCPtr, this, index, value);
    }

    private int doSize() {
        return NLEEditorJniJNI.VecLongLong_doSize(this.swigCPtr, this);
    }

    public long capacity() {
        return NLEEditorJniJNI.VecLongLong_capacity(this.swigCPtr, this);
    }

    public VecLongLong(long[] values) {
        this();
        // Reserving capacity for the whole array before the loop; a length of 0 gives reserve(0)
        // and no appends.
        this.reserve(values.length);
        long[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            long value = array[index];
            this.add(Long.valueOf(value));
        }

    }

    @Override
    public boolean add(Long value) {
        // value.longValue() throws NullPointerException on null before anything reaches native
        // code.
        ++this.modCount;
        this.doAdd(value.longValue());
        return true;
    }

    @Override
    public void add(int index, Long value) {
        ++this.modCount;
        this.doAdd(index, value.longValue());
    }

    @Override
    public void clear() {
        NLEEditorJniJNI.VecLongLong_clear(this.swigCPtr, this);
    }

    @Override
    public Long get(int index) {
        return this.doGet(index);
    }

    @Override
    public boolean isEmpty() {
        return NLEEditorJniJNI.VecLongLong_isEmpty(this.swigCPtr, this);
    }

    @Override
    public Long remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        // AbstractList's subList clear calls removeRange on this list, so subList(a, b).clear()
        // reaches the native range removal directly.
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long n) {
        NLEEditorJniJNI.VecLongLong_reserve(this.swigCPtr, this, n);
    }

    @Override
    public Long set(int index, Long value) {
        return this.doSet(index, value);
    }

    @Override
    public int size() {
        // The count comes from the native vector on every call; nothing is cached on the Java
        // side.
        return this.doSize();
    }

    public VecLongLong() {
        this(NLEEditorJniJNI.new_VecLongLong__SWIG_0(), true);
    }

    public VecLongLong(VecLongLong other) {
        this(NLEEditorJniJNI.new_VecLongLong__SWIG_1(getCPtr(other), other), true);
    }

    public VecLongLong(int count, long value) {
        this(NLEEditorJniJNI.new_VecLongLong__SWIG_2(count, value), true);
    }
}
