/*
 * Wraps a native start/end pair whose two values travel as Java strings through the
 * ILASDKDouyinJNI getters and setters. Its lifetime follows a pointer plus an ownership flag, and
 * the finalizer runs delete().
 */
package com.bytedance.ilasdk.jni;

public class MomentTimeDuration {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MomentTimeDuration(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(MomentTimeDuration obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // Ownership is dropped before the native free, so repeated calls do nothing more. The
        // pointer is zeroed whether or not this wrapper owned it.
        if (this.swigCPtr != 0L && this.swigCMemOwn) {
            this.swigCMemOwn = false;
           ILASDKDouyinJNI.delete_MomentTimeDuration(this.swigCPtr);
        }

        this.swigCPtr = 0L;
    }

    public void setStart_(String value) {
       ILASDKDouyinJNI.MomentTimeDuration_start__set(this.swigCPtr, this, value);
    }

    public String getStart_() {
        return ILASDKDouyinJNI.MomentTimeDuration_start__get(this.swigCPtr, this);
    }

    public void setEnd_(String value) {
       ILASDKDouyinJNI.MomentTimeDuration_end__set(this.swigCPtr, this, value);
    }

    public String getEnd_() {
        return ILASDKDouyinJNI.MomentTimeDuration_end__get(this.swigCPtr, this);
    }

    public MomentTimeDuration() {
        this(ILASDKDouyinJNI.new_MomentTimeDuration(), true);
    }
}
