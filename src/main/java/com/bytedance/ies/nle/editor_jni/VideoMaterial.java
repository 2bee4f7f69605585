/*
 * Wraps a native video material reached through a stored pointer, with getters and setters for its
 * alignment, cartoon type, crop bounds and scale, size, timing, flags, identifiers, path and type.
 * Each accessor passes the pointer and this wrapper to the matching TalneNorJNI function, so no
 * value is cached in Java. The pointer and an ownership flag are the only state: the no-argument
 * constructor creates a native object and owns it, while the two-argument one adopts a given
 * pointer with the given ownership. delete frees an owned object once and zeroes the pointer, and
 * finalize calls delete as a fallback.
 */
package com.bytedance.ies.nle.editor_jni;

public class VideoMaterial {
   /**
    * True when this wrapper must free the native object; transient keeps it, like the pointer, out
    * of Java serialization.
    */
   protected transient boolean swigCMemOwn;
   /**
    * Native address; 0 means no object, which is the state after delete and the value getCPtr
    * reports for null.
    */
   private transient long swigCPtr;

   /**
    * Adopts an existing pointer without allocating; pass true only if this wrapper should free it,
    * since delete frees any owned pointer regardless of who else holds it.
    */
   public VideoMaterial(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public VideoMaterial() {
      // Allocates a fresh native object and takes ownership, so delete or finalize will free it.
      this(TalneNorJNI.new_VideoMaterial(), true);
   }

   /**
    * Maps a null wrapper to 0 instead of throwing, so callers can hand a possibly null material to
    * native calls.
    */
   public static long getCPtr(VideoMaterial material) {
      long pointer;
      if (material == null) {
         pointer = 0L;
      } else {
         pointer = material.swigCPtr;
      }

      return pointer;
   }

   /**
    * Synchronized so two threads cannot both read the same nonzero pointer and free it twice.
    */
   public synchronized void delete() {
      long pointer = this.swigCPtr;
      if (pointer != 0L) {
         // Only free the native object if this wrapper owns it
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            TalneNorJNI.delete_VideoMaterial(pointer);
         }
         // Zeroed whether or not the object was owned, so a second delete, for example from
         // finalize after an explicit delete, finds 0 and does nothing.
         this.swigCPtr = 0L;
      }
   }

   @Override
   public void finalize() {
      this.delete();
   }

   public String getAlignMode() {
      // Passing this keeps the wrapper reachable until the native call returns, so finalize cannot
      // run delete partway through any accessor.
      return TalneNorJNI.VideoMaterial_getAlignMode(this.swigCPtr, this);
   }

   public int getCartoonType() {
      return TalneNorJNI.VideoMaterial_getCartoonType(this.swigCPtr, this);
   }

   public float getCropScale() {
      return TalneNorJNI.VideoMaterial_getCropScale(this.swigCPtr, this);
   }

   public float getCropXLeft() {
      return TalneNorJNI.VideoMaterial_getCropXLeft(this.swigCPtr, this);
   }

   public float getCropXRight() {
      return TalneNorJNI.VideoMaterial_getCropXRight(this.swigCPtr, this);
   }

   public float getCropYLower() {
      return TalneNorJNI.VideoMaterial_getCropYLower(this.swigCPtr, this);
   }

   public float getCropYUpper() {
      return TalneNorJNI.VideoMaterial_getCropYUpper(this.swigCPtr, this);
   }

   public long getDuration() {
      return TalneNorJNI.VideoMaterial_getDuration(this.swigCPtr, this);
   }

   public int getHeight() {
      return TalneNorJNI.VideoMaterial_getHeight(this.swigCPtr, this);
   }

   public boolean getIsMutable() {
      return TalneNorJNI.VideoMaterial_getIsMutable(this.swigCPtr, this);
   }

   public boolean getIsReverse() {
      return TalneNorJNI.VideoMaterial_getIsReverse(this.swigCPtr, this);
   }

   public boolean getIsSubVideo() {
      return TalneNorJNI.VideoMaterial_getIsSubVideo(this.swigCPtr, this);
   }

   public String getMaterialId() {
      return TalneNorJNI.VideoMaterial_getMaterialId(this.swigCPtr, this);
   }

   public String getNLESlotId() {
      return TalneNorJNI.VideoMaterial_getNLESlotId(this.swigCPtr, this);
   }

   public String getPath() {
      return TalneNorJNI.VideoMaterial_getPath(this.swigCPtr, this);
   }

   public long getSourceDuration() {
      return TalneNorJNI.VideoMaterial_getSourceDuration(this.swigCPtr, this);
   }

   public long getSourceStartTime() {
      return TalneNorJNI.VideoMaterial_getSourceStartTime(this.swigCPtr, this);
   }

   public long getTargetStartTime() {
      return TalneNorJNI.VideoMaterial_getTargetStartTime(this.swigCPtr, this);
   }

   public String getType() {
      return TalneNorJNI.VideoMaterial_getType(this.swigCPtr, this);
   }

   public int getWidth() {
      return TalneNorJNI.VideoMaterial_getWidth(this.swigCPtr, this);
   }

   /**
    * Setters write straight to the native object; nothing is stored or checked on the Java side,
    * so any value, including out-of-range numbers or null strings, is passed on unchanged.
    */
   public void setAlignMode(String alignMode) {
      TalneNorJNI.VideoMaterial_setAlignMode(this.swigCPtr, this, alignMode);
   }

   public void setCartoonType(int cartoonType) {
      TalneNorJNI.VideoMaterial_setCartoonType(this.swigCPtr, this, cartoonType);
   }

   public void setCropScale(float cropScale) {
      TalneNorJNI.VideoMaterial_setCropScale(this.swigCPtr, this, cropScale);
   }

   public void setCropXLeft(float cropXLeft) {
      TalneNorJNI.VideoMaterial_setCropXLeft(this.swigCPtr, this, cropXLeft);
   }

   public void setCropXRight(float cropXRight) {
      TalneNorJNI.VideoMaterial_setCropXRight(this.swigCPtr, this, cropXRight);
   }

   public void setCropYLower(float cropYLower) {
      TalneNorJNI.VideoMaterial_setCropYLower(this.swigCPtr, this, cropYLower);
   }

   public void setCropYUpper(float cropYUpper) {
      TalneNorJNI.VideoMaterial_setCropYUpper(this.swigCPtr, this, cropYUpper);
   }

   public void setDuration(long duration) {
      TalneNorJNI.VideoMaterial_setDuration(this.swigCPtr, this, duration);
   }

   public void setHeight(int height) {
      TalneNorJNI.VideoMaterial_setHeight(this.swigCPtr, this, height);
   }

   public void setIsMutable(boolean isMutable) {
      TalneNorJNI.VideoMaterial_setIsMutable(this.swigCPtr, this, isMutable);
   }

   public void setIsReverse(boolean isReverse) {
      TalneNorJNI.VideoMaterial_setIsReverse(this.swigCPtr, this, isReverse);
   }

   public void setIsSubVideo(boolean isSubVideo) {
      TalneNorJNI.VideoMaterial_setIsSubVideo(this.swigCPtr, this, isSubVideo);
   }

   public void setMaterialId(String materialId) {
      TalneNorJNI.VideoMaterial_setMaterialId(this.swigCPtr, this, materialId);
   }

   public void setNLESlotId(String slotId) {
      TalneNorJNI.VideoMaterial_setNLESlotId(this.swigCPtr, this, slotId);
   }

   public void setPath(String path) {
      TalneNorJNI.VideoMaterial_setPath(this.swigCPtr, this, path);
   }

   public void setSourceDuration(long sourceDuration) {
      TalneNorJNI.VideoMaterial_setSourceDuration(this.swigCPtr, this, sourceDuration);
   }

   public void setSourceStartTime(long sourceStartTime) {
      TalneNorJNI.VideoMaterial_setSourceStartTime(this.swigCPtr, this, sourceStartTime);
   }

   public void setTargetStartTime(long targetStartTime) {
      TalneNorJNI.VideoMaterial_setTargetStartTime(this.swigCPtr, this, targetStartTime);
   }

   public void setType(String type) {
      TalneNorJNI.VideoMaterial_setType(this.swigCPtr, this, type);
   }

   public void setWidth(int width) {
      TalneNorJNI.VideoMaterial_setWidth(this.swigCPtr, this, width);
   }
}
