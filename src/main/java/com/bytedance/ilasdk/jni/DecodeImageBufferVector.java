/*
 * Presents a native vector of DecodeImageBuffer objects as a java.util list, forwarding every call
 * through JNI with the stored pointer and keeping no Java-side copy of the elements. Structural
 * edits bump modCount so iterators fail fast, while get, set, size and isEmpty query native code
 * on each call. Elements from get, set and remove come back as wrappers whose ownership flag is
 * true. Like the other wrappers, delete frees the native vector at most once and only when owned.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class DecodeImageBufferVector extends AbstractList<DecodeImageBuffer> implements RandomAccess {
    /**
     * Controls whether delete frees the native vector; cleared on the first delete.
     */
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    /**
     * Builds an empty owned vector, then appends each element through add so modCount tracks every
     * insert.
     */
    public DecodeImageBufferVector(Iterable<DecodeImageBuffer> iterable) {
        this();
        Iterator<DecodeImageBuffer> iterator = iterable.iterator();
        while (iterator.hasNext())
            add(iterator.next());
    }

    private void doAdd(int index, DecodeImageBuffer buffer) {ILASDKDouyinJNI.DecodeImageBufferVector_doAdd__SWIG_1(this.cPtr, this, index, DecodeImageBuffer.getCPtr(buffer), buffer);}

    /**
     * A zero pointer becomes null; anything else is wrapped with ownership true, so deleting the
     * returned buffer frees its native memory.
     */
    private DecodeImageBuffer doGet(int index) {
        long l = ILASDKDouyinJNI.DecodeImageBufferVector_doGet(this.cPtr, this, index);
        return (l == 0L) ? null : new DecodeImageBuffer(l, true);
    }

    /**
     * The removed element comes back with the same ownership rule as get, or null for a zero
     * pointer.
     */
    private DecodeImageBuffer doRemove(int index) {
        long l = ILASDKDouyinJNI.DecodeImageBufferVector_doRemove(this.cPtr, this, index);
        return (l == 0L) ? null : new DecodeImageBuffer(l, true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {ILASDKDouyinJNI.DecodeImageBufferVector_doRemoveRange(this.cPtr, this, fromIndex, toIndex);}

    /**
     * Returns the previous element under the same ownership rule; a null buffer is passed as
     * pointer zero.
     */
    private DecodeImageBuffer doSet(int index, DecodeImageBuffer buffer) {
        long l = ILASDKDouyinJNI.DecodeImageBufferVector_doSet(this.cPtr, this, index, DecodeImageBuffer.getCPtr(buffer), buffer);
        return (l == 0L) ? null : new DecodeImageBuffer(l, true);
    }

    private int doSize() {return ILASDKDouyinJNI.DecodeImageBufferVector_doSize(this.cPtr, this);}

    /**
     * Null maps to zero so callers can pass an absent vector to native code.
     */
    public static long getCPtr(DecodeImageBufferVector vector) {return (vector == null) ? 0L : vector.cPtr;}

    /**
     * Always returns true, which the List contract requires for an append that succeeds.
     */
    public boolean add(DecodeImageBuffer buffer) {
        this.modCount++;
        doAdd(buffer);
        return true;
    }

    public long capacity() {return ILASDKDouyinJNI.DecodeImageBufferVector_capacity(this.cPtr, this);}

    public void clear() {ILASDKDouyinJNI.DecodeImageBufferVector_clear(this.cPtr, this);}

    /**
     * Synchronized so an explicit delete and the finalizer cannot both free the native vector.
     */
    public synchronized void delete() {
        if (this.cPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ILASDKDouyinJNI.delete_DecodeImageBufferVector(this.cPtr);
            }
            this.cPtr = 0L;
        }
    }

    public void finalize() {delete();}

    public boolean isEmpty() {return ILASDKDouyinJNI.DecodeImageBufferVector_isEmpty(this.cPtr, this);}

    public DecodeImageBuffer remove(int index) {
        this.modCount++;
        return doRemove(index);
    }

    /**
     * Bumps modCount before the native call, so open iterators fail fast even if native code
     * rejects the range.
     */
    public void removeRange(int fromIndex, int toIndex) {
        this.modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long count) {ILASDKDouyinJNI.DecodeImageBufferVector_reserve(this.cPtr, this, count);}

    public int size() {return doSize();}

    public DecodeImageBuffer get(int index) {return doGet(index);}

    public DecodeImageBuffer set(int index, DecodeImageBuffer buffer) {return doSet(index, buffer);}

    public void add(int index, DecodeImageBuffer buffer) {
        this.modCount++;
        doAdd(index, buffer);
    }

    private void doAdd(DecodeImageBuffer buffer) {ILASDKDouyinJNI.DecodeImageBufferVector_doAdd__SWIG_0(this.cPtr, this, DecodeImageBuffer.getCPtr(buffer), buffer);}

    /**
     * Reserves room for all elements before appending, so native storage grows once; for example,
     * an array of 3 reserves 3 and then makes 3 add calls.
     */
    public DecodeImageBufferVector(DecodeImageBuffer[] buffers) {
        this();
        reserve(buffers.length);
        int i = buffers.length;
        for (int j = 0; j < i; j++)
            add(buffers[j]);
    }

    /**
     * Adopts an existing native pointer; delete frees it only if cMemOwn was true.
     */
    public DecodeImageBufferVector(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.cPtr = cPtr;
    }

    public DecodeImageBufferVector() {this(ILASDKDouyinJNI.new_DecodeImageBufferVector__SWIG_0(), true);}

    /**
     * Native code builds the new vector from the other's pointer, and this wrapper owns the
     * result.
     */
    public DecodeImageBufferVector(DecodeImageBufferVector other) {this(ILASDKDouyinJNI.new_DecodeImageBufferVector__SWIG_1(getCPtr(other), other), true);}

    /**
     * Creates an owned native vector of count entries built from the given value; a null value is
     * passed as pointer zero.
     */
    public DecodeImageBufferVector(int count, DecodeImageBuffer value) {this(ILASDKDouyinJNI.new_DecodeImageBufferVector__SWIG_2(count, DecodeImageBuffer.getCPtr(value), value), true);}
}
