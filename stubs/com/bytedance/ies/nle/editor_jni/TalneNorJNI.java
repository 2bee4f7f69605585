// Stand-in for the native library behind TalneNorJNI (the engine is not rebuilt): every native
// object the SWIG wrappers create lives in jnistub.NativeHeap under its pointer.
package com.bytedance.ies.nle.editor_jni;

import jnistub.NativeHeap;

public class TalneNorJNI {
    private static Object call(String cls, String op, boolean pointer, Object... a) {
        return NativeHeap.call("com.bytedance.ies.nle.editor_jni", cls, op, pointer, a);
    }

    // Plain calls: objects, fields, vectors, maps and sets, kept in the handle table.
    public static long VectorOfTextMaterial_capacity(Object... a) { return NativeHeap.j(call("VectorOfTextMaterial", "capacity", false, a)); }
    public static void VectorOfTextMaterial_clear(Object... a) { call("VectorOfTextMaterial", "clear", false, a); }
    public static void VectorOfTextMaterial_doAdd__SWIG_0(Object... a) { call("VectorOfTextMaterial", "doAdd", false, a); }
    public static void VectorOfTextMaterial_doAdd__SWIG_1(Object... a) { call("VectorOfTextMaterial", "doAdd", false, a); }
    public static long VectorOfTextMaterial_doGet(Object... a) { return NativeHeap.ptr(call("VectorOfTextMaterial", "doGet", true, a)); }
    public static long VectorOfTextMaterial_doRemove(Object... a) { return NativeHeap.ptr(call("VectorOfTextMaterial", "doRemove", true, a)); }
    public static void VectorOfTextMaterial_doRemoveRange(Object... a) { call("VectorOfTextMaterial", "doRemoveRange", false, a); }
    public static long VectorOfTextMaterial_doSet(Object... a) { return NativeHeap.ptr(call("VectorOfTextMaterial", "doSet", true, a)); }
    public static int VectorOfTextMaterial_doSize(Object... a) { return NativeHeap.i(call("VectorOfTextMaterial", "doSize", false, a)); }
    public static boolean VectorOfTextMaterial_isEmpty(Object... a) { return NativeHeap.z(call("VectorOfTextMaterial", "isEmpty", false, a)); }
    public static void VectorOfTextMaterial_reserve(Object... a) { call("VectorOfTextMaterial", "reserve", false, a); }
    public static long VectorOfVideoMaterial_capacity(Object... a) { return NativeHeap.j(call("VectorOfVideoMaterial", "capacity", false, a)); }
    public static void VectorOfVideoMaterial_clear(Object... a) { call("VectorOfVideoMaterial", "clear", false, a); }
    public static void VectorOfVideoMaterial_doAdd__SWIG_0(Object... a) { call("VectorOfVideoMaterial", "doAdd", false, a); }
    public static void VectorOfVideoMaterial_doAdd__SWIG_1(Object... a) { call("VectorOfVideoMaterial", "doAdd", false, a); }
    public static long VectorOfVideoMaterial_doGet(Object... a) { return NativeHeap.ptr(call("VectorOfVideoMaterial", "doGet", true, a)); }
    public static long VectorOfVideoMaterial_doRemove(Object... a) { return NativeHeap.ptr(call("VectorOfVideoMaterial", "doRemove", true, a)); }
    public static void VectorOfVideoMaterial_doRemoveRange(Object... a) { call("VectorOfVideoMaterial", "doRemoveRange", false, a); }
    public static long VectorOfVideoMaterial_doSet(Object... a) { return NativeHeap.ptr(call("VectorOfVideoMaterial", "doSet", true, a)); }
    public static int VectorOfVideoMaterial_doSize(Object... a) { return NativeHeap.i(call("VectorOfVideoMaterial", "doSize", false, a)); }
    public static boolean VectorOfVideoMaterial_isEmpty(Object... a) { return NativeHeap.z(call("VectorOfVideoMaterial", "isEmpty", false, a)); }
    public static void VectorOfVideoMaterial_reserve(Object... a) { call("VectorOfVideoMaterial", "reserve", false, a); }
    public static String VideoMaterial_getAlignMode(Object... a) { return NativeHeap.s(call("VideoMaterial", "getAlignMode", false, a)); }
    public static int VideoMaterial_getCartoonType(Object... a) { return NativeHeap.i(call("VideoMaterial", "getCartoonType", false, a)); }
    public static float VideoMaterial_getCropScale(Object... a) { return NativeHeap.f(call("VideoMaterial", "getCropScale", false, a)); }
    public static float VideoMaterial_getCropXLeft(Object... a) { return NativeHeap.f(call("VideoMaterial", "getCropXLeft", false, a)); }
    public static float VideoMaterial_getCropXRight(Object... a) { return NativeHeap.f(call("VideoMaterial", "getCropXRight", false, a)); }
    public static float VideoMaterial_getCropYLower(Object... a) { return NativeHeap.f(call("VideoMaterial", "getCropYLower", false, a)); }
    public static float VideoMaterial_getCropYUpper(Object... a) { return NativeHeap.f(call("VideoMaterial", "getCropYUpper", false, a)); }
    public static long VideoMaterial_getDuration(Object... a) { return NativeHeap.j(call("VideoMaterial", "getDuration", false, a)); }
    public static int VideoMaterial_getHeight(Object... a) { return NativeHeap.i(call("VideoMaterial", "getHeight", false, a)); }
    public static boolean VideoMaterial_getIsMutable(Object... a) { return NativeHeap.z(call("VideoMaterial", "getIsMutable", false, a)); }
    public static boolean VideoMaterial_getIsReverse(Object... a) { return NativeHeap.z(call("VideoMaterial", "getIsReverse", false, a)); }
    public static boolean VideoMaterial_getIsSubVideo(Object... a) { return NativeHeap.z(call("VideoMaterial", "getIsSubVideo", false, a)); }
    public static String VideoMaterial_getMaterialId(Object... a) { return NativeHeap.s(call("VideoMaterial", "getMaterialId", false, a)); }
    public static String VideoMaterial_getNLESlotId(Object... a) { return NativeHeap.s(call("VideoMaterial", "getNLESlotId", false, a)); }
    public static String VideoMaterial_getPath(Object... a) { return NativeHeap.s(call("VideoMaterial", "getPath", false, a)); }
    public static long VideoMaterial_getSourceDuration(Object... a) { return NativeHeap.j(call("VideoMaterial", "getSourceDuration", false, a)); }
    public static long VideoMaterial_getSourceStartTime(Object... a) { return NativeHeap.j(call("VideoMaterial", "getSourceStartTime", false, a)); }
    public static long VideoMaterial_getTargetStartTime(Object... a) { return NativeHeap.j(call("VideoMaterial", "getTargetStartTime", false, a)); }
    public static String VideoMaterial_getType(Object... a) { return NativeHeap.s(call("VideoMaterial", "getType", false, a)); }
    public static int VideoMaterial_getWidth(Object... a) { return NativeHeap.i(call("VideoMaterial", "getWidth", false, a)); }
    public static void VideoMaterial_setAlignMode(Object... a) { call("VideoMaterial", "setAlignMode", false, a); }
    public static void VideoMaterial_setCartoonType(Object... a) { call("VideoMaterial", "setCartoonType", false, a); }
    public static void VideoMaterial_setCropScale(Object... a) { call("VideoMaterial", "setCropScale", false, a); }
    public static void VideoMaterial_setCropXLeft(Object... a) { call("VideoMaterial", "setCropXLeft", false, a); }
    public static void VideoMaterial_setCropXRight(Object... a) { call("VideoMaterial", "setCropXRight", false, a); }
    public static void VideoMaterial_setCropYLower(Object... a) { call("VideoMaterial", "setCropYLower", false, a); }
    public static void VideoMaterial_setCropYUpper(Object... a) { call("VideoMaterial", "setCropYUpper", false, a); }
    public static void VideoMaterial_setDuration(Object... a) { call("VideoMaterial", "setDuration", false, a); }
    public static void VideoMaterial_setHeight(Object... a) { call("VideoMaterial", "setHeight", false, a); }
    public static void VideoMaterial_setIsMutable(Object... a) { call("VideoMaterial", "setIsMutable", false, a); }
    public static void VideoMaterial_setIsReverse(Object... a) { call("VideoMaterial", "setIsReverse", false, a); }
    public static void VideoMaterial_setIsSubVideo(Object... a) { call("VideoMaterial", "setIsSubVideo", false, a); }
    public static void VideoMaterial_setMaterialId(Object... a) { call("VideoMaterial", "setMaterialId", false, a); }
    public static void VideoMaterial_setNLESlotId(Object... a) { call("VideoMaterial", "setNLESlotId", false, a); }
    public static void VideoMaterial_setPath(Object... a) { call("VideoMaterial", "setPath", false, a); }
    public static void VideoMaterial_setSourceDuration(Object... a) { call("VideoMaterial", "setSourceDuration", false, a); }
    public static void VideoMaterial_setSourceStartTime(Object... a) { call("VideoMaterial", "setSourceStartTime", false, a); }
    public static void VideoMaterial_setTargetStartTime(Object... a) { call("VideoMaterial", "setTargetStartTime", false, a); }
    public static void VideoMaterial_setType(Object... a) { call("VideoMaterial", "setType", false, a); }
    public static void VideoMaterial_setWidth(Object... a) { call("VideoMaterial", "setWidth", false, a); }
    public static void delete_VectorOfTextMaterial(Object... a) { call("VectorOfTextMaterial", "delete", false, a); }
    public static void delete_VectorOfVideoMaterial(Object... a) { call("VectorOfVideoMaterial", "delete", false, a); }
    public static void delete_VideoMaterial(Object... a) { call("VideoMaterial", "delete", false, a); }
    public static long new_VectorOfTextMaterial__SWIG_0(Object... a) { return NativeHeap.j(call("VectorOfTextMaterial", "new", false, a)); }
    public static long new_VectorOfTextMaterial__SWIG_1(Object... a) { return NativeHeap.j(call("VectorOfTextMaterial", "new", false, a)); }
    public static long new_VectorOfTextMaterial__SWIG_2(Object... a) { return NativeHeap.j(call("VectorOfTextMaterial", "new", false, a)); }
    public static long new_VectorOfVideoMaterial__SWIG_0(Object... a) { return NativeHeap.j(call("VectorOfVideoMaterial", "new", false, a)); }
    public static long new_VectorOfVideoMaterial__SWIG_1(Object... a) { return NativeHeap.j(call("VectorOfVideoMaterial", "new", false, a)); }
    public static long new_VectorOfVideoMaterial__SWIG_2(Object... a) { return NativeHeap.j(call("VectorOfVideoMaterial", "new", false, a)); }
    public static long new_VideoMaterial(Object... a) { return NativeHeap.j(call("VideoMaterial", "new", false, a)); }
}
