/*
 * Wraps a native vector of ints behind the java.util.List interface, sending each operation
 * through an NLEEditorJniJNI call that takes the stored native address and this object. State is
 * limited to that address and an ownership flag. Vectors built by the public constructors that
 * call a native new_ function are owned, so delete or finalize frees them once and then zeroes the
 * address. The (long, boolean) constructor instead adopts an existing vector under whatever
 * ownership the caller passes.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecInt extends AbstractList<Integer> implements RandomAccess {
    /**
     * Address of the native vector, or 0 after delete.
     */
    private transient long swigCPtr;
    /**
     * When false, delete only forgets the address and leaves the native vector alive.
     */
    private transient boolean swigCMemOwn;

    /**
     * The body of this loop runs only after this() has allocated an empty owned vector. A null
     * element throws NullPointerException at intValue().
     */
    public VecInt(Iterable<Integer> iterable) {
        this();
        Iterator<Integer> iterator = iterable.iterator();

        while(iterator.hasNext()) {
            int e = iterator.next().intValue();
            this.add(e);
        }

    }

    /**
     * Adopts an existing native vector without copying it; cMemoryOwn decides whether this wrapper
     * will free it.
     */
    public VecInt(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(VecInt obj) {
        return null == obj ? 0L : obj.swigCPtr;
    }

    /**
     * A second call finds the address already 0 and returns. The ownership flag is cleared before
     * the native free, so the vector is released at most once.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_VecInt(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void swigSetCMemOwn(boolean own) {
        this.swigCMemOwn = own;
    }

    /**
     * Lets garbage collection free an owned vector whose owner never called delete.
     */
    @Override
    public void finalize() {
        this.delete();
    }

    private void doAdd(int value) {
        NLEEditorJniJNI.VecInt_doAdd__SWIG_0(this.swigCPtr, this, value);
    }

    private void doAdd(int index, int value) {
        NLEEditorJniJNI.VecInt_doAdd__SWIG_1(this.swigCPtr, this, index, value);
    }

    private int doGet(int index) {
        return NLEEditorJniJNI.VecInt_doGet(this.swigCPtr, this, index);
    }

    private int doRemove(int index) {
        return NLEEditorJniJNI.VecInt_doRemove(this.swigCPtr, this, index);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecInt_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private int doSet(int index, int value) {
        return NLEEditorJniJNI.VecInt_doSet(this.swigCPtr, this, index, value);
    }

    private int doSize() {
        return NLEEditorJniJNI.VecInt_doSize(this.swigCPtr, this);
    }

    public long capacity() {
        return NLEEditorJniJNI.VecInt_capacity(this.swigCPtr, this);
    }

    public VecInt(int[] values) {
        this();
        // Reserving values.length slots first, so an int[]{4, 5} leads to reserve(2) and then two
        // appends in array order.
        this.reserve(values.length);
        int[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            int value = array[index];
            this.add(Integer.valueOf(value));
        }

    }

    @Override
    public boolean add(Integer value) {
        // The modCount increment is what makes AbstractList's iterators fail fast after this
        // append.
        ++this.modCount;
        this.doAdd(value.intValue());
        return true;
    }

    @Override
    public void add(int index, Integer value) {
        ++this.modCount;
        this.doAdd(index, value.intValue());
    }

    @Override
    public void clear() {
        NLEEditorJniJNI.VecInt_clear(this.swigCPtr, this);
    }

    @Override
    public Integer get(int index) {
        return this.doGet(index);
    }

    @Override
    public boolean isEmpty() {
        return NLEEditorJniJNI.VecInt_isEmpty(this.swigCPtr, this);
    }

    @Override
    public Integer remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long n) {
        NLEEditorJniJNI.VecInt_reserve(this.swigCPtr, this, n);
    }

    @Override
    public Integer set(int index, Integer value) {
        // No modCount change here, because replacing an element is not a structural change under
        // AbstractList's rules. A null value throws NullPointerException when it is unboxed.
        return this.doSet(index, value);
    }

    @Override
    public int size() {
        return this.doSize();
    }

    public VecInt() {
        this(NLEEditorJniJNI.new_VecInt__SWIG_0(), true);
    }

    public VecInt(VecInt other) {
        this(NLEEditorJniJNI.new_VecInt__SWIG_1(getCPtr(other), other), true);
    }

    public VecInt(int count, int value) {
        this(NLEEditorJniJNI.new_VecInt__SWIG_2(count, value), true);
    }
}
