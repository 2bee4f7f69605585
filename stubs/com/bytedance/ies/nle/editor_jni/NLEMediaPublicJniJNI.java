// Stand-in for the native library behind NLEMediaPublicJniJNI (the engine is not rebuilt): every native
// object the SWIG wrappers create lives in jnistub.NativeHeap under its pointer.
package com.bytedance.ies.nle.editor_jni;

import jnistub.NativeHeap;

public class NLEMediaPublicJniJNI {
    private static Object call(String cls, String op, boolean pointer, Object... a) {
        return NativeHeap.call("com.bytedance.ies.nle.editor_jni", cls, op, pointer, a);
    }

    // Plain calls: objects, fields, vectors, maps and sets, kept in the handle table.
    public static int SpeedConfig_mode_get(Object... a) { return NativeHeap.i(call("SpeedConfig", "mode_get", false, a)); }
    public static void SpeedConfig_mode_set(Object... a) { call("SpeedConfig", "mode_set", false, a); }
    public static long SpeedConfig_points_get(Object... a) { return NativeHeap.ptr(call("SpeedConfig", "points_get", true, a)); }
    public static void SpeedConfig_points_set(Object... a) { call("SpeedConfig", "points_set", false, a); }
    public static long SpeedConfig_repeat_duration_get(Object... a) { return NativeHeap.j(call("SpeedConfig", "repeat_duration_get", false, a)); }
    public static void SpeedConfig_repeat_duration_set(Object... a) { call("SpeedConfig", "repeat_duration_set", false, a); }
    public static void delete_SpeedConfig(Object... a) { call("SpeedConfig", "delete", false, a); }
    public static long new_SpeedConfig(Object... a) { return NativeHeap.j(call("SpeedConfig", "new", false, a)); }
}
