/*
 * Presents a native vector of floats as a java.util.List by forwarding every read and write to
 * NLEEditorJniJNI static calls, each given the stored native address along with this wrapper. The
 * wrapper holds two pieces of state: the address and a flag saying whether it owns the vector. The
 * no-argument, copy and count constructors create a new native vector and own it, while the (long,
 * boolean) constructor adopts one that already exists. An owned vector is freed once, by delete
 * called directly or from finalize, after which the address is zero.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecFloat extends AbstractList<Float> implements RandomAccess {
    /**
     * Native address of the vector; 0 once delete has run, or when the wrapper adopted a 0
     * address.
     */
    private transient long swigCPtr;
    /**
     * True only when this wrapper is responsible for freeing the native vector in delete.
     */
    private transient boolean swigCMemOwn;

    /**
     * this() first creates an empty owned vector, then elements are appended one at a time; there
     * is no reserve because an Iterable's size is not known in advance.
     */
    public VecFloat(Iterable<Float> iterable) {
        this();
        Iterator<Float> iterator = iterable.iterator();

        while(iterator.hasNext()) {
            float e = iterator.next().floatValue();
            this.add(Float.valueOf(e));
        }

    }

    public VecFloat(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(VecFloat obj) {
        // A null wrapper maps to address 0, which native calls receive as "no vector".
        return null == obj ? 0L : obj.swigCPtr;
    }

    /**
     * Synchronized so that an explicit call and the finalizer cannot both free the vector. The
     * address is zeroed even when the vector was not owned, so any later call does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_VecFloat(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Decides whether delete frees the native vector; after false, freeing is left to whatever
     * else holds the address.
     */
    public void swigSetCMemOwn(boolean own) {
        this.swigCMemOwn = own;
    }

    @Override
    public void finalize() {
        this.delete();
    }

    private void doAdd(float value) {
        NLEEditorJniJNI.VecFloat_doAdd__SWIG_0(this.swigCPtr, this, value);
    }

    private void doAdd(int index, float value) {
        NLEEditorJniJNI.VecFloat_doAdd__SWIG_1(this.swigCPtr, this, index, value);
    }

    private float doGet(int index) {
        return NLEEditorJniJNI.VecFloat_doGet(this.swigCPtr, this, index);
    }

    private float doRemove(int index) {
        return NLEEditorJniJNI.VecFloat_doRemove(this.swigCPtr, this, index);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecFloat_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private float doSet(int index, float value) {
        return NLEEditorJniJNI.VecFloat_doSet(this.swigCPtr, this, index, value);
    }

    private int doSize() {
        return NLEEditorJniJNI.VecFloat_doSize(this.swigCPtr, this);
    }

    public long capacity() {
        return NLEEditorJniJNI.VecFloat_capacity(this.swigCPtr, this);
    }

    public VecFloat(float[] values) {
        this();
        // Room for values.length elements is reserved before appending. For a three-element array
        // this means reserve(3) followed by three add calls, raising modCount by 3.
        this.reserve(values.length);
        float[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            float value = array[index];
            this.add(Float.valueOf(value));
        }

    }

    @Override
    public boolean add(Float value) {
        // Raising modCount lets AbstractList iterators notice the structural change and fail with
        // ConcurrentModificationException; a null value throws NullPointerException when it is
        // unboxed.
        ++this.modCount;
        this.doAdd(value.floatValue());
        return true;
    }

    @Override
    public void add(int index, Float value) {
        ++this.modCount;
        this.doAdd(index, value.floatValue());
    }

    @Override
    public void clear() {
        NLEEditorJniJNI.VecFloat_clear(this.swigCPtr, this);
    }

    @Override
    public Float get(int index) {
        return this.doGet(index);
    }

    @Override
    public boolean isEmpty() {
        return NLEEditorJniJNI.VecFloat_isEmpty(this.swigCPtr, this);
    }

    @Override
    public Float remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long n) {
        NLEEditorJniJNI.VecFloat_reserve(this.swigCPtr, this, n);
    }

    @Override
    public Float set(int index, Float value) {
        return this.doSet(index, value);
    }

    @Override
    public int size() {
        return this.doSize();
    }

    public VecFloat() {
        this(NLEEditorJniJNI.new_VecFloat__SWIG_0(), true);
    }

    public VecFloat(VecFloat other) {
        this(NLEEditorJniJNI.new_VecFloat__SWIG_1(getCPtr(other), other), true);
    }

    public VecFloat(int count, float value) {
        this(NLEEditorJniJNI.new_VecFloat__SWIG_2(count, value), true);
    }
}
