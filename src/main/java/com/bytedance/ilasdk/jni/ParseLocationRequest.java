/*
 * Wraps a native location-parse request that extends RequestParams. The constructor gives the base
 * class an upcast pointer while this class keeps its own pointer and ownership flag. Because of
 * this, delete() frees the derived native object and then lets super.delete() handle the base
 * layer.
 */
package com.bytedance.ilasdk.jni;

public class ParseLocationRequest extends RequestParams {
    private transient long swigCPtr;
    /**
     * This is the derived layer's ownership flag, kept separately from the flag held by
     * RequestParams.
     */
    private transient boolean swigCMemOwnDerived;

    public ParseLocationRequest(long cPtr, boolean futureUse) {
        super(ILASDKDouyinJNI.ParseLocationRequest_SWIGSmartPtrUpcast(cPtr), true);
        this.swigCMemOwnDerived = futureUse;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ParseLocationRequest obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // The derived object is freed only if this layer owns it. super.delete() then runs in
        // every case, so the base layer gets cleaned up even when the pointer is already zero.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwnDerived) {
                this.swigCMemOwnDerived = false;
               ILASDKDouyinJNI.delete_ParseLocationRequest(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    public void setData(LatLongVector value) {
       ILASDKDouyinJNI.ParseLocationRequest_data_set(this.swigCPtr, this, LatLongVector.getCPtr(value), value);
    }

    public LatLongVector getData() {
        long cPtr = ILASDKDouyinJNI.ParseLocationRequest_data_get(this.swigCPtr, this);
        // The returned vector has cMemoryOwn false, so its delete() never frees the native data.
        return cPtr == 0L ? null : new LatLongVector(cPtr, false);
    }

    public ParseLocationRequest() {
        this(ILASDKDouyinJNI.new_ParseLocationRequest(), true);
    }

    public void swigSetCMemOwn(boolean own) {
        // Sets the flag in both layers, so the derived and base deletes agree about whether to
        // free.
        this.swigCMemOwnDerived = own;
        super.swigSetCMemOwn(own);
    }
}
