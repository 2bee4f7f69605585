/*
 * Maps video source kinds to integer codes and back, with swigToEnum turning a code into its
 * constant.
 */
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum VideoSourceType {

   MEDIA(1),
   CAMERA(2);

   private final int swigValue;

   VideoSourceType(int swigValue) {
      this.swigValue = swigValue;
      // Enum constructors cannot use the enum's own static fields, so the running counter lives in
      // the nested class; after MEDIA(1) and CAMERA(2) it holds 3.
      SwigNext.next = swigValue + 1;
   }

   VideoSourceType(VideoSourceType other) {
      this.swigValue = other.swigValue;
      SwigNext.next = this.swigValue + 1;
   }

   VideoSourceType() {
      this.swigValue = SwigNext.next++;
   }

   public static VideoSourceType swigToEnum(int value) {
      VideoSourceType[] values = VideoSourceType.class.getEnumConstants();
      // Fast path: the value is usually the constant's index
      if (value < values.length && value >= 0) {
         VideoSourceType candidate = values[value];
         if (candidate.swigValue == value) {
            return candidate;
         }
      }

      // For value 1, values[1] is CAMERA with code 2, so this scan finds MEDIA; value 2 fails the
      // bounds check and the scan finds CAMERA.
      for (VideoSourceType type : values) {
         if (type.swigValue == value) {
            return type;
         }
      }

      // Reached only when no constant has the code, such as 0 or 3.
      a_2.k(LogUtils.buildKey(VideoSourceType.class, "No enum ", " with value ", value));
      return null;
   }

   public final int swigValue() {
      return this.swigValue;
   }

   public static class SwigNext {
      private static int next;

      private SwigNext() {
      }
   }
}
