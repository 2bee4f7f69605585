/*
 * Presents a native vector of Asset objects as a java.util list: every list operation forwards
 * through JNI with the stored native pointer, and nothing is cached on the Java side. Reads such
 * as get, size and isEmpty go straight to native code. Structural changes such as add, remove and
 * removeRange also bump AbstractList's modCount, so Java iterators over this list fail fast when
 * the list changes under them. delete frees the native vector only when this wrapper owns it, and
 * finalize calls delete as a fallback.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class AssetVector extends AbstractList<Asset> implements RandomAccess {
    /**
     * When true, delete frees the native vector; it is cleared on the first delete so the native
     * free runs at most once.
     */
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    /**
     * Starts from an empty, owned native vector and appends elements in iteration order through
     * add; an empty iterable leaves the vector empty.
     */
    public AssetVector(Iterable<Asset> iterable) {
        this();
        Iterator<Asset> iterator = iterable.iterator();
        while (iterator.hasNext())
            add(iterator.next());
    }

    private void doAdd(int index, Asset asset) {ILASDKDouyinJNI.AssetVector_doAdd__SWIG_1(this.cPtr, this, index, Asset.getCPtr(asset), asset);}

    /**
     * A zero pointer from native code becomes null; any other pointer is wrapped with true as the
     * Asset's ownership flag.
     */
    private Asset doGet(int index) {
        long l = ILASDKDouyinJNI.AssetVector_doGet(this.cPtr, this, index);
        return (l == 0L) ? null : new Asset(l, true);
    }

    private Asset doRemove(int index) {
        long l = ILASDKDouyinJNI.AssetVector_doRemove(this.cPtr, this, index);
        return (l == 0L) ? null : new Asset(l, true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {ILASDKDouyinJNI.AssetVector_doRemoveRange(this.cPtr, this, fromIndex, toIndex);}

    private Asset doSet(int index, Asset asset) {
        long l = ILASDKDouyinJNI.AssetVector_doSet(this.cPtr, this, index, Asset.getCPtr(asset), asset);
        return (l == 0L) ? null : new Asset(l, true);
    }

    private int doSize() {return ILASDKDouyinJNI.AssetVector_doSize(this.cPtr, this);}

    /**
     * Null maps to pointer zero, so native calls can take an absent vector without a Java null
     * check.
     */
    public static long getCPtr(AssetVector vector) {return (vector == null) ? 0L : vector.cPtr;}

    /**
     * Always returns true, as the List contract requires for an append that succeeds.
     */
    public boolean add(Asset asset) {
        this.modCount++;
        doAdd(asset);
        return true;
    }

    public long capacity() {return ILASDKDouyinJNI.AssetVector_capacity(this.cPtr, this);}

    public void clear() {ILASDKDouyinJNI.AssetVector_clear(this.cPtr, this);}

    /**
     * Synchronized, and ownership is cleared before the free, so a finalizer racing an explicit
     * delete cannot free twice; cPtr is zeroed even when the wrapper never owned the memory.
     */
    public synchronized void delete() {
        if (this.cPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ILASDKDouyinJNI.delete_AssetVector(this.cPtr);
            }
            this.cPtr = 0L;
        }
    }

    public void finalize() {delete();}

    public boolean isEmpty() {return ILASDKDouyinJNI.AssetVector_isEmpty(this.cPtr, this);}

    public Asset remove(int index) {
        this.modCount++;
        return doRemove(index);
    }

    public void removeRange(int fromIndex, int toIndex) {
        this.modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    public void reserve(long count) {ILASDKDouyinJNI.AssetVector_reserve(this.cPtr, this, count);}

    public int size() {return doSize();}

    public Asset get(int index) {return doGet(index);}

    public Asset set(int index, Asset asset) {return doSet(index, asset);}

    public void add(int index, Asset asset) {
        this.modCount++;
        doAdd(index, asset);
    }

    private void doAdd(Asset asset) {ILASDKDouyinJNI.AssetVector_doAdd__SWIG_0(this.cPtr, this, Asset.getCPtr(asset), asset);}

    /**
     * Reserves room for every element first, so native storage is sized once before the appends; a
     * zero-length array gives an empty vector, and a null array throws NullPointerException at
     * assets.length.
     */
    public AssetVector(Asset[] assets) {
        this();
        reserve(assets.length);
        int i = assets.length;
        for (int j = 0; j < i; j++)
            add(assets[j]);
    }

    /**
     * Adopts an existing native pointer as is; cMemOwn decides whether delete frees it.
     */
    public AssetVector(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.cPtr = cPtr;
    }

    public AssetVector() {this(ILASDKDouyinJNI.new_AssetVector__SWIG_0(), true);}

    public AssetVector(AssetVector other) {this(ILASDKDouyinJNI.new_AssetVector__SWIG_1(getCPtr(other), other), true);}

    public AssetVector(int count, Asset value) {this(ILASDKDouyinJNI.new_AssetVector__SWIG_2(count, Asset.getCPtr(value), value), true);}
}
