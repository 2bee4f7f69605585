// Stand-in for the native library behind NLEMediaJniJNI (the engine is not rebuilt): every native
// object the SWIG wrappers create lives in jnistub.NativeHeap under its pointer.
package com.bytedance.ies.nle.editor_jni;

import jnistub.NativeHeap;

/**
 * Each JNI entry point forwards its arguments to NativeHeap.call with this package, the SWIG class
 * name and an operation name, then converts the result with NativeHeap.j, i, z or ptr. The stub
 * takes untyped Object varargs where a SWIG JNI class declares typed native methods, so a wrong
 * argument count or type is not caught when the code compiles.
 */
public class NLEMediaJniJNI {
    /**
     * The pointer flag is true only for doGet, doRemove and doSet, the calls whose result is read
     * back with NativeHeap.ptr; every other call passes false.
     */
    private static Object call(String cls, String op, boolean pointer, Object... a) {
        return NativeHeap.call("com.bytedance.ies.nle.editor_jni", cls, op, pointer, a);
    }

    // Plain calls: objects, fields, vectors, maps and sets, kept in the handle table.
    public static long VecNLEBeatTrackingInfo_capacity(Object... a) { return NativeHeap.j(call("VecNLEBeatTrackingInfo", "capacity", false, a)); }
    public static void VecNLEBeatTrackingInfo_clear(Object... a) { call("VecNLEBeatTrackingInfo", "clear", false, a); }
    /**
     * The two doAdd overloads, and below the three new overloads, send the same operation name
     * with no overload suffix, so NativeHeap tells them apart only by the arguments it receives.
     */
    public static void VecNLEBeatTrackingInfo_doAdd__SWIG_0(Object... a) { call("VecNLEBeatTrackingInfo", "doAdd", false, a); }
    public static void VecNLEBeatTrackingInfo_doAdd__SWIG_1(Object... a) { call("VecNLEBeatTrackingInfo", "doAdd", false, a); }
    public static long VecNLEBeatTrackingInfo_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEBeatTrackingInfo", "doGet", true, a)); }
    public static long VecNLEBeatTrackingInfo_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEBeatTrackingInfo", "doRemove", true, a)); }
    public static void VecNLEBeatTrackingInfo_doRemoveRange(Object... a) { call("VecNLEBeatTrackingInfo", "doRemoveRange", false, a); }
    public static long VecNLEBeatTrackingInfo_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEBeatTrackingInfo", "doSet", true, a)); }
    public static int VecNLEBeatTrackingInfo_doSize(Object... a) { return NativeHeap.i(call("VecNLEBeatTrackingInfo", "doSize", false, a)); }
    public static boolean VecNLEBeatTrackingInfo_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEBeatTrackingInfo", "isEmpty", false, a)); }
    public static void VecNLEBeatTrackingInfo_reserve(Object... a) { call("VecNLEBeatTrackingInfo", "reserve", false, a); }
    public static long VecNLEClipAlgorithmParam_capacity(Object... a) { return NativeHeap.j(call("VecNLEClipAlgorithmParam", "capacity", false, a)); }
    public static void VecNLEClipAlgorithmParam_clear(Object... a) { call("VecNLEClipAlgorithmParam", "clear", false, a); }
    public static void VecNLEClipAlgorithmParam_doAdd__SWIG_0(Object... a) { call("VecNLEClipAlgorithmParam", "doAdd", false, a); }
    public static void VecNLEClipAlgorithmParam_doAdd__SWIG_1(Object... a) { call("VecNLEClipAlgorithmParam", "doAdd", false, a); }
    public static long VecNLEClipAlgorithmParam_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEClipAlgorithmParam", "doGet", true, a)); }
    public static long VecNLEClipAlgorithmParam_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEClipAlgorithmParam", "doRemove", true, a)); }
    public static void VecNLEClipAlgorithmParam_doRemoveRange(Object... a) { call("VecNLEClipAlgorithmParam", "doRemoveRange", false, a); }
    public static long VecNLEClipAlgorithmParam_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEClipAlgorithmParam", "doSet", true, a)); }
    public static int VecNLEClipAlgorithmParam_doSize(Object... a) { return NativeHeap.i(call("VecNLEClipAlgorithmParam", "doSize", false, a)); }
    public static boolean VecNLEClipAlgorithmParam_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEClipAlgorithmParam", "isEmpty", false, a)); }
    public static void VecNLEClipAlgorithmParam_reserve(Object... a) { call("VecNLEClipAlgorithmParam", "reserve", false, a); }
    public static long VecNLEMVResourceBean_capacity(Object... a) { return NativeHeap.j(call("VecNLEMVResourceBean", "capacity", false, a)); }
    public static void VecNLEMVResourceBean_clear(Object... a) { call("VecNLEMVResourceBean", "clear", false, a); }
    public static void VecNLEMVResourceBean_doAdd__SWIG_0(Object... a) { call("VecNLEMVResourceBean", "doAdd", false, a); }
    public static void VecNLEMVResourceBean_doAdd__SWIG_1(Object... a) { call("VecNLEMVResourceBean", "doAdd", false, a); }
    public static long VecNLEMVResourceBean_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEMVResourceBean", "doGet", true, a)); }
    public static long VecNLEMVResourceBean_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEMVResourceBean", "doRemove", true, a)); }
    public static void VecNLEMVResourceBean_doRemoveRange(Object... a) { call("VecNLEMVResourceBean", "doRemoveRange", false, a); }
    public static long VecNLEMVResourceBean_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEMVResourceBean", "doSet", true, a)); }
    public static int VecNLEMVResourceBean_doSize(Object... a) { return NativeHeap.i(call("VecNLEMVResourceBean", "doSize", false, a)); }
    public static boolean VecNLEMVResourceBean_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEMVResourceBean", "isEmpty", false, a)); }
    public static void VecNLEMVResourceBean_reserve(Object... a) { call("VecNLEMVResourceBean", "reserve", false, a); }
    public static long VecNLEWatermarkEntity_capacity(Object... a) { return NativeHeap.j(call("VecNLEWatermarkEntity", "capacity", false, a)); }
    public static void VecNLEWatermarkEntity_clear(Object... a) { call("VecNLEWatermarkEntity", "clear", false, a); }
    public static void VecNLEWatermarkEntity_doAdd__SWIG_0(Object... a) { call("VecNLEWatermarkEntity", "doAdd", false, a); }
    public static void VecNLEWatermarkEntity_doAdd__SWIG_1(Object... a) { call("VecNLEWatermarkEntity", "doAdd", false, a); }
    public static long VecNLEWatermarkEntity_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEWatermarkEntity", "doGet", true, a)); }
    public static long VecNLEWatermarkEntity_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEWatermarkEntity", "doRemove", true, a)); }
    public static void VecNLEWatermarkEntity_doRemoveRange(Object... a) { call("VecNLEWatermarkEntity", "doRemoveRange", false, a); }
    public static long VecNLEWatermarkEntity_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEWatermarkEntity", "doSet", true, a)); }
    public static int VecNLEWatermarkEntity_doSize(Object... a) { return NativeHeap.i(call("VecNLEWatermarkEntity", "doSize", false, a)); }
    public static boolean VecNLEWatermarkEntity_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEWatermarkEntity", "isEmpty", false, a)); }
    public static void VecNLEWatermarkEntity_reserve(Object... a) { call("VecNLEWatermarkEntity", "reserve", false, a); }
    public static void delete_VecNLEBeatTrackingInfo(Object... a) { call("VecNLEBeatTrackingInfo", "delete", false, a); }
    public static void delete_VecNLEClipAlgorithmParam(Object... a) { call("VecNLEClipAlgorithmParam", "delete", false, a); }
    public static void delete_VecNLEMVResourceBean(Object... a) { call("VecNLEMVResourceBean", "delete", false, a); }
    public static void delete_VecNLEWatermarkEntity(Object... a) { call("VecNLEWatermarkEntity", "delete", false, a); }
    public static long new_VecNLEBeatTrackingInfo__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEBeatTrackingInfo", "new", false, a)); }
    public static long new_VecNLEBeatTrackingInfo__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEBeatTrackingInfo", "new", false, a)); }
    public static long new_VecNLEBeatTrackingInfo__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEBeatTrackingInfo", "new", false, a)); }
    public static long new_VecNLEClipAlgorithmParam__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEClipAlgorithmParam", "new", false, a)); }
    public static long new_VecNLEClipAlgorithmParam__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEClipAlgorithmParam", "new", false, a)); }
    public static long new_VecNLEClipAlgorithmParam__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEClipAlgorithmParam", "new", false, a)); }
    public static long new_VecNLEMVResourceBean__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEMVResourceBean", "new", false, a)); }
    public static long new_VecNLEMVResourceBean__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEMVResourceBean", "new", false, a)); }
    public static long new_VecNLEMVResourceBean__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEMVResourceBean", "new", false, a)); }
    public static long new_VecNLEWatermarkEntity__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEWatermarkEntity", "new", false, a)); }
    public static long new_VecNLEWatermarkEntity__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEWatermarkEntity", "new", false, a)); }
    public static long new_VecNLEWatermarkEntity__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEWatermarkEntity", "new", false, a)); }
}
