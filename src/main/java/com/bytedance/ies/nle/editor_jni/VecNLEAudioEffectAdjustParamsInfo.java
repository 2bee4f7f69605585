/*
 * Makes a native vector of NLEAudioEffectAdjustParamsInfo elements usable as a java.util.List,
 * passing each call through NLEEditorJniJNI with the vector's address and this wrapper. Elements
 * cross as wrapper objects: writes pass both an element's native address, obtained from its
 * getCPtr, and the element itself. Reads, removals and replacements take back a native address and
 * wrap it in a fresh NLEAudioEffectAdjustParamsInfo created with ownership true, returning null
 * when the address is 0. The vector's own lifetime follows the same ownership flag and delete
 * logic as the other vector wrappers, and delete can also be reached from finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VecNLEAudioEffectAdjustParamsInfo extends AbstractList<NLEAudioEffectAdjustParamsInfo> implements RandomAccess {
    /**
     * Address of the native vector; 0 means deleted or never set.
     */
    private transient long swigCPtr;
    /**
     * True if delete must free the native vector, as for vectors allocated by the public
     * constructors.
     */
    private transient boolean swigCMemOwn;

    /**
     * Copies references from the iterable into a newly allocated owned vector by calling add for
     * each element in order.
     */
    public VecNLEAudioEffectAdjustParamsInfo(Iterable<NLEAudioEffectAdjustParamsInfo> iterable) {
        this();
        Iterator<NLEAudioEffectAdjustParamsInfo> iterator = iterable.iterator();

        while(iterator.hasNext()) {
            NLEAudioEffectAdjustParamsInfo e = iterator.next();
            this.add(e);
        }

    }

    public VecNLEAudioEffectAdjustParamsInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(VecNLEAudioEffectAdjustParamsInfo obj) {
        return null == obj ? 0L : obj.swigCPtr;
    }

    /**
     * Frees the native vector only when owned and only once. Because the address is zeroed
     * afterwards, calls made after delete hand 0 to native code.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_VecNLEAudioEffectAdjustParamsInfo(this.swigCPtr);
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

    private void doAdd(NLEAudioEffectAdjustParamsInfo value) {
        // Both the element's native address and the element object are passed to the native
        // append.
        NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doAdd__SWIG_0(this.swigCPtr, this, NLEAudioEffectAdjustParamsInfo.getCPtr(value), value);
    }

    private void doAdd(int index, NLEAudioEffectAdjustParamsInfo value) {
        NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doAdd__SWIG_1(this.swigCPtr, this, index, NLEAudioEffectAdjustParamsInfo.getCPtr(value), value);
    }

    private NLEAudioEffectAdjustParamsInfo doGet(int index) {
        long cPtr = NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doGet(this.swigCPtr, this, index);
        // Every call builds a new wrapper, so two get calls for the same index return different
        // Java objects. A 0 address comes back as null, and each non-null result is created with
        // its ownership flag set to true.
        return cPtr == 0L ? null : new NLEAudioEffectAdjustParamsInfo(cPtr, true);
    }

    private NLEAudioEffectAdjustParamsInfo doRemove(int index) {
        long cPtr = NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doRemove(this.swigCPtr, this, index);
        // The removed element is returned in a new wrapper with the ownership flag set, or as null
        // when the native call yields 0.
        return cPtr == 0L ? null : new NLEAudioEffectAdjustParamsInfo(cPtr, true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    private NLEAudioEffectAdjustParamsInfo doSet(int index, NLEAudioEffectAdjustParamsInfo value) {
        // The new value goes in by its native address, and whatever address the native call
        // returns is wrapped with ownership true, or becomes null if it is 0.
        long cPtr = NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doSet(this.swigCPtr, this, index, NLEAudioEffectAdjustParamsInfo.getCPtr(value), value);
        return cPtr == 0L ? null : new NLEAudioEffectAdjustParamsInfo(cPtr, true);
    }

    private int doSize() {
        return NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_doSize(this.swigCPtr, this);
    }

    public long capacity() {
        return NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_capacity(this.swigCPtr, this);
    }

    public VecNLEAudioEffectAdjustParamsInfo(NLEAudioEffectAdjustParamsInfo[] values) {
        this();
        // Capacity for the whole array is reserved first; for three elements this gives reserve(3)
        // and then three add calls, each bumping modCount.
        this.reserve(values.length);
        NLEAudioEffectAdjustParamsInfo[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            NLEAudioEffectAdjustParamsInfo value = array[index];
            this.add(value);
        }

    }

    @Override
    public boolean add(NLEAudioEffectAdjustParamsInfo value) {
        // modCount rises before the native append, so an open iterator fails on its next step even
        // when this call is made during iteration.
        ++this.modCount;
        this.doAdd(value);
        return true;
    }

    @Override
    public void add(int index, NLEAudioEffectAdjustParamsInfo value) {
        ++this.modCount;
        this.doAdd(index, value);
    }

    @Override
    public void clear() {
        NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_clear(this.swigCPtr, this);
    }

    @Override
    public NLEAudioEffectAdjustParamsInfo get(int index) {
        return this.doGet(index);
    }

    @Override
    public boolean isEmpty() {
        return NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_isEmpty(this.swigCPtr, this);
    }

    @Override
    public NLEAudioEffectAdjustParamsInfo remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long n) {
        NLEEditorJniJNI.VecNLEAudioEffectAdjustParamsInfo_reserve(this.swigCPtr, this, n);
    }

    @Override
    public NLEAudioEffectAdjustParamsInfo set(int index, NLEAudioEffectAdjustParamsInfo value) {
        return this.doSet(index, value);
    }

    @Override
    public int size() {
        return this.doSize();
    }

    public VecNLEAudioEffectAdjustParamsInfo() {
        this(NLEEditorJniJNI.new_VecNLEAudioEffectAdjustParamsInfo__SWIG_0(), true);
    }

    public VecNLEAudioEffectAdjustParamsInfo(VecNLEAudioEffectAdjustParamsInfo other) {
        // getCPtr turns a null other into address 0 before the native copy is requested; the
        // resulting vector is owned by this wrapper.
        this(NLEEditorJniJNI.new_VecNLEAudioEffectAdjustParamsInfo__SWIG_1(getCPtr(other), other), true);
    }

    public VecNLEAudioEffectAdjustParamsInfo(int count, NLEAudioEffectAdjustParamsInfo value) {
        this(NLEEditorJniJNI.new_VecNLEAudioEffectAdjustParamsInfo__SWIG_2(count, NLEAudioEffectAdjustParamsInfo.getCPtr(value), value), true);
    }
}
