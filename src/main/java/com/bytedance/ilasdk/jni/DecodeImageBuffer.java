/*
 * Wraps one native decoded image buffer. Width, height, frame number, pixel format, flip mode and
 * rotate mode are each read or written directly in native memory, with the enum fields crossing as
 * integers and mapped back through swigToEnum. setData hands a Java byte array to native code, and
 * recycle is a separate native call. delete frees the native object only when this wrapper owns
 * it, and finalize calls delete as a fallback.
 */
package com.bytedance.ilasdk.jni;

public class DecodeImageBuffer {
    private transient boolean cMemOwn;
    private transient long cPtr;

    public DecodeImageBuffer() {this(ILASDKDouyinJNI.new_DecodeImageBuffer(), true);}

    public static long getCPtr(DecodeImageBuffer buffer) {return (buffer == null) ? 0L : buffer.cPtr;}

    /**
     * Clears ownership before the native free and zeroes cPtr, so repeat calls and a later
     * finalizer are no-ops.
     */
    public synchronized void delete() {
        if (this.cPtr != 0L) {
            if (this.cMemOwn) {
                this.cMemOwn = false;
                ILASDKDouyinJNI.delete_DecodeImageBuffer(this.cPtr);
            }
            this.cPtr = 0L;
        }
    }

    public void finalize() {delete();}

    /**
     * Native integers with no matching constant are handled by AEFlipMode.swigToEnum, not here.
     */
    public AEFlipMode getFlipMode_() {return AEFlipMode.swigToEnum(ILASDKDouyinJNI.DecodeImageBuffer_flipMode__get(this.cPtr, this));}

    public AEPixelFormat getFormat_() {return AEPixelFormat.swigToEnum(ILASDKDouyinJNI.DecodeImageBuffer_format__get(this.cPtr, this));}

    public long getFrame_() {return ILASDKDouyinJNI.DecodeImageBuffer_frame__get(this.cPtr, this);}

    public int getHeight_() {return ILASDKDouyinJNI.DecodeImageBuffer_height__get(this.cPtr, this);}

    public AERotateMode getRotateMode_() {return AERotateMode.swigToEnum(ILASDKDouyinJNI.DecodeImageBuffer_rotateMode__get(this.cPtr, this));}

    public int getWidth_() {return ILASDKDouyinJNI.DecodeImageBuffer_width__get(this.cPtr, this);}

    /**
     * Changes neither cPtr nor ownership on the Java side, so delete is still what frees this
     * wrapper's native object.
     */
    public void recycle() {ILASDKDouyinJNI.DecodeImageBuffer_recycle(this.cPtr, this);}

    /**
     * The whole array is passed in a single call; the buffer's width, height and format fields are
     * set separately through their own setters.
     */
    public void setData(byte[] data) {ILASDKDouyinJNI.DecodeImageBuffer_setData(this.cPtr, this, data);}

    /**
     * Passes the constant's integer value; a null mode throws NullPointerException before reaching
     * native code.
     */
    public void setFlipMode_(AEFlipMode mode) {ILASDKDouyinJNI.DecodeImageBuffer_flipMode__set(this.cPtr, this, mode.swigValue());}

    public void setFormat_(AEPixelFormat format) {ILASDKDouyinJNI.DecodeImageBuffer_format__set(this.cPtr, this, format.swigValue());}

    public void setFrame_(long frame) {ILASDKDouyinJNI.DecodeImageBuffer_frame__set(this.cPtr, this, frame);}

    public void setHeight_(int height) {ILASDKDouyinJNI.DecodeImageBuffer_height__set(this.cPtr, this, height);}

    public void setRotateMode_(AERotateMode mode) {ILASDKDouyinJNI.DecodeImageBuffer_rotateMode__set(this.cPtr, this, mode.swigValue());}

    public void setWidth_(int width) {ILASDKDouyinJNI.DecodeImageBuffer_width__set(this.cPtr, this, width);}

    /**
     * Setting this to false makes delete only zero the pointer, leaving the native buffer to its
     * other holder.
     */
    public void swigSetCMemOwn(boolean cMemOwn) {this.cMemOwn = cMemOwn;}

    public DecodeImageBuffer(long cPtr, boolean cMemOwn) {
        this.cMemOwn = cMemOwn;
        this.cPtr = cPtr;
    }
}
