/*
 * Lets Java code supply location data for assets when native code asks. The no-arg constructor
 * creates the native object and connects it as a director to this instance, so native calls to
 * UpdateLatLng can reach a Java subclass override. The swig*Ownership methods change ownership in
 * the Java flag and on the native side together.
 */
package com.bytedance.ilasdk.jni;

public class ReadAssetLatLngDelegate {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public ReadAssetLatLngDelegate(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ReadAssetLatLngDelegate obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // Frees the native delegate only if this wrapper owns it. The flag is cleared first so the
        // free runs once, and the pointer is then zeroed.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
               ILASDKDouyinJNI.delete_ReadAssetLatLngDelegate(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void swigDirectorDisconnect() {
        // Ownership is dropped first, so the following delete() leaves the native object in place.
        this.swigSetCMemOwn(false);
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigSetCMemOwn(false);
       ILASDKDouyinJNI.ReadAssetLatLngDelegate_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        // From now on, delete() and the finalizer free the native delegate.
        this.swigSetCMemOwn(true);
       ILASDKDouyinJNI.ReadAssetLatLngDelegate_change_ownership(this, this.swigCPtr, true);
    }

    public void UpdateLatLng(Asset asset) {
       ILASDKDouyinJNI.ReadAssetLatLngDelegate_UpdateLatLng(this.swigCPtr, this, Asset.getCPtr(asset), asset);
    }

    public ReadAssetLatLngDelegate() {
        this(ILASDKDouyinJNI.new_ReadAssetLatLngDelegate(), true);
       // This needs the swigCPtr stored by this(...), so it must stay after that call.
       ILASDKDouyinJNI.ReadAssetLatLngDelegate_director_connect(this, this.swigCPtr, true, true);
    }

    public void swigSetCMemOwn(boolean owner) {
        this.swigCMemOwn = owner;
    }
}
