/*
 * Wraps a native decode delegate whose DecodeAsset call takes a media path, identifier, media
 * type, timestamp and frame-index vectors and a target size, and returns a vector of decoded image
 * buffers. The no-argument constructor creates an owned native object and then registers this Java
 * instance with it through director_connect. Ownership can move between Java and native code with
 * swigReleaseOwnership and swigTakeOwnership, and delete frees the native object only while Java
 * owns it.
 */
package com.bytedance.ilasdk.jni;

public class DecodeAssetDelegate {
    private transient boolean cMemOwn;
    private transient long cPtr;

    /**
     * The native object must exist before the connect call, because that call passes the cPtr set
     * by the delegated constructor.
     */
    public DecodeAssetDelegate() {
        this(ILASDKDouyinJNI.new_DecodeAssetDelegate(), true);
        ILASDKDouyinJNI.DecodeAssetDelegate_director_connect(this, this.cPtr, true, true);
    }

    public static long getCPtr(DecodeAssetDelegate delegate) {return (delegate == null) ? 0L : delegate.cPtr;}

    /**
     * Null vectors are passed as pointer zero; the result is always wrapped as an owning vector,
     * so deleting it frees the native result.
     */
    public DecodeImageBufferVector DecodeAsset(String path, String identifier, AssetMediaType mediaType, LongVector timestamps, LongVector frameIndexes, int targetWidth, int targetHeight, boolean useCache) {
        return new DecodeImageBufferVector(ILASDKDouyinJNI.DecodeAssetDelegate_DecodeAsset(this.cPtr, this, path, identifier, mediaType.swigValue(), LongVector.getCPtr(timestamps), timestamps, LongVector.getCPtr(frameIndexes), frameIndexes, targetWidth, targetHeight, useCache), true);
    }

    public synchronized void delete() {
        if (this.cPtr != 0L) {
            if (this.cMemOwn) {
                this.cMemOwn = false;
                ILASDKDouyinJNI.delete_DecodeAssetDelegate(this.cPtr);
            }
            this.cPtr = 0L;
        }
    }

    public void finalize() {delete();}

    /**
     * Ownership is dropped before delete, so this only zeroes the pointer and never frees the
     * native object.
     */
    public void swigDirectorDisconnect() {
        swigSetCMemOwn(false);
        delete();
    }

    /**
     * Clears the Java flag and tells native code about the change, so delete will not free the
     * object afterwards.
     */
    public void swigReleaseOwnership() {
        swigSetCMemOwn(false);
        ILASDKDouyinJNI.DecodeAssetDelegate_change_ownership(this, this.cPtr, false);
    }

    public void swigSetCMemOwn(boolean cMemOwn) {this.cMemOwn = cMemOwn;}

    /**
     * The reverse of swigReleaseOwnership: after this, delete frees the native object.
     */
    public void swigTakeOwnership() {
        swigSetCMemOwn(true);
        ILASDKDouyinJNI.DecodeAssetDelegate_change_ownership(this, this.cPtr, true);
    }

    public DecodeAssetDelegate(long cPtr, boolean cMemOwn) {
        this.cMemOwn = cMemOwn;
        this.cPtr = cPtr;
    }
}
