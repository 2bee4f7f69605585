/*
 * Wraps a native tag-filter record reached through a raw pointer, and exposes its include and
 * exclude maps as IntVectorStringMap views. Every accessor passes swigCPtr and this to
 * ILASDKDouyinJNI, so calling one after delete() hands the native side a zero pointer.
 */
package com.bytedance.ilasdk.jni;

public class MomentTagItem {
    /**
     * Address of the native object; it is set to zero once delete() has run.
     */
    private transient long swigCPtr;
    /**
     * When true, delete() frees the native object. The no-arg constructor sets it, while wrappers
     * built from a raw pointer take whatever the caller passes.
     */
    protected transient boolean swigCMemOwn;

    public MomentTagItem(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(MomentTagItem obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // Clearing swigCMemOwn before the native free means a second call, or the finalizer,
        // cannot free the object again.
        if (this.swigCPtr != 0L && this.swigCMemOwn) {
            this.swigCMemOwn = false;
           ILASDKDouyinJNI.delete_MomentTagItem(this.swigCPtr);
        }

        this.swigCPtr = 0L;
    }

    public void setExclude_tag_(IntVectorStringMap value) {
       ILASDKDouyinJNI.MomentTagItem_exclude_tag__set(this.swigCPtr, this, IntVectorStringMap.getCPtr(value), value);
    }

    public IntVectorStringMap getExclude_tag_() {
        long cPtr = ILASDKDouyinJNI.MomentTagItem_exclude_tag__get(this.swigCPtr, this);
        // The map wrapper is made with cMemoryOwn false, so its own delete() never frees the
        // native map.
        return cPtr == 0L ? null : new IntVectorStringMap(cPtr, false);
    }

    public void setInclude_tag_(IntVectorStringMap value) {
       ILASDKDouyinJNI.MomentTagItem_include_tag__set(this.swigCPtr, this, IntVectorStringMap.getCPtr(value), value);
    }

    public IntVectorStringMap getInclude_tag_() {
        long cPtr = ILASDKDouyinJNI.MomentTagItem_include_tag__get(this.swigCPtr, this);
        return cPtr == 0L ? null : new IntVectorStringMap(cPtr, false);
    }

    public MomentTagItem() {
        this(ILASDKDouyinJNI.new_MomentTagItem(), true);
    }
}
