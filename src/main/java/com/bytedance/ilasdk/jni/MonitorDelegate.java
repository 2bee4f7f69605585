/*
 * Lets Java code receive native monitoring callbacks. The no-arg constructor creates the native
 * object and then connects it as a director to this instance, so native calls to Monitor can reach
 * an override in a Java subclass. The swig*Ownership methods switch both the Java flag and the
 * native side's ownership in one step.
 */
package com.bytedance.ilasdk.jni;

public class MonitorDelegate {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public MonitorDelegate(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(MonitorDelegate obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // The native object is freed only if this wrapper owns it. The pointer is zeroed when it
        // was nonzero.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
               ILASDKDouyinJNI.delete_MonitorDelegate(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void swigDirectorDisconnect() {
        // Ownership is dropped first, so delete() only forgets the pointer and leaves the native
        // object alive.
        this.swigSetCMemOwn(false);
        this.delete();
    }

    public void swigReleaseOwnership() {
        // After this, delete() and the finalizer no longer free the native object.
        this.swigSetCMemOwn(false);
       ILASDKDouyinJNI.MonitorDelegate_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigSetCMemOwn(true);
       ILASDKDouyinJNI.MonitorDelegate_change_ownership(this, this.swigCPtr, true);
    }

    public void Monitor(String pageName, ValudeWrapperVector customDim, ValudeWrapperVector metricDim, ValudeWrapperVector otherDims) {
       ILASDKDouyinJNI.MonitorDelegate_Monitor(this.swigCPtr, this, pageName, ValudeWrapperVector.getCPtr(customDim), customDim, ValudeWrapperVector.getCPtr(metricDim), metricDim, ValudeWrapperVector.getCPtr(otherDims), otherDims);
    }

    public MonitorDelegate() {
        this(ILASDKDouyinJNI.new_MonitorDelegate(), true);
       // This must follow this(...), because it passes the swigCPtr that the delegated constructor
       // has just stored.
       ILASDKDouyinJNI.MonitorDelegate_director_connect(this, this.swigCPtr, true, true);
    }

    public void swigSetCMemOwn(boolean owner) {
        this.swigCMemOwn = owner;
    }
}
