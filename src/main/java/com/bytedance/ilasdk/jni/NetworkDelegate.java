/*
 * Lets Java code answer native location-parsing requests. The no-arg constructor creates the
 * native object and connects it as a director to this instance, so a Java subclass can override
 * RequestParseLocation. Ownership is changed through the swig*Ownership methods, which update the
 * Java flag and the native side together.
 */
package com.bytedance.ilasdk.jni;

public class NetworkDelegate {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public NetworkDelegate(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(NetworkDelegate obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // Frees the native delegate only if this wrapper owns it, and clears the flag first so the
        // free happens once.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
               ILASDKDouyinJNI.delete_NetworkDelegate(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void swigDirectorDisconnect() {
        // With ownership dropped, delete() leaves the native object alive and only zeroes the
        // pointer.
        this.swigSetCMemOwn(false);
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigSetCMemOwn(false);
       ILASDKDouyinJNI.NetworkDelegate_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigSetCMemOwn(true);
       ILASDKDouyinJNI.NetworkDelegate_change_ownership(this, this.swigCPtr, true);
    }

    public LocationResponse RequestParseLocation(ParseLocationRequest request) {
        long cPtr =  ILASDKDouyinJNI.NetworkDelegate_RequestParseLocation(this.swigCPtr, this, ParseLocationRequest.getCPtr(request), request);
        // A zero pointer yields null. Otherwise the response wrapper owns its native object and
        // frees it on delete or finalize.
        return cPtr == 0L ? null : new LocationResponse(cPtr, true);
    }

    public NetworkDelegate() {
        this(ILASDKDouyinJNI.new_NetworkDelegate(), true);
       // This runs after this(...) has stored swigCPtr, which the connect call needs.
       ILASDKDouyinJNI.NetworkDelegate_director_connect(this, this.swigCPtr, true, true);
    }

    public void swigSetCMemOwn(boolean owner) {
        this.swigCMemOwn = owner;
    }
}
