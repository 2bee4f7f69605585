// Stand-in for the native library behind NLEEditorJniJNI (the engine is not rebuilt): every native
// object the SWIG wrappers create lives in jnistub.NativeHeap under its pointer.
package com.bytedance.ies.nle.editor_jni;

import jnistub.NativeHeap;

/**
 * Every method here is a plain static Java method, where the SDK's SWIG JNI class declares native
 * methods that run its C++ library. Each call passes its arguments to NativeHeap.call along with a
 * class name and an operation name. The Object... signatures check neither how many arguments
 * arrive nor their types, unlike the typed native signatures. The result comes back through
 * NativeHeap.i, j, f, z, s or ptr as the int, long, float, boolean, String or pointer the proxy
 * classes expect.
 */
public class NLEEditorJniJNI {
    /**
     * All methods take this one route, where SWIG binds each method to its own C++ function. The
     * pointer flag is true only for the methods whose result is read back with NativeHeap.ptr. It
     * is false for plain values and for the new_ methods, whose handle is read with NativeHeap.j.
     */
    private static Object call(String cls, String op, boolean pointer, Object... a) {
        return NativeHeap.call("com.bytedance.ies.nle.editor_jni", cls, op, pointer, a);
    }

    // Plain calls: objects, fields, vectors, maps and sets, kept in the handle table.
    public static int PairIntInt_first_get(Object... a) { return NativeHeap.i(call("PairIntInt", "first_get", false, a)); }
    public static void PairIntInt_first_set(Object... a) { call("PairIntInt", "first_set", false, a); }
    public static int PairIntInt_second_get(Object... a) { return NativeHeap.i(call("PairIntInt", "second_get", false, a)); }
    public static void PairIntInt_second_set(Object... a) { call("PairIntInt", "second_set", false, a); }
    public static long PairNLEPoint2NLEPoint_first_get(Object... a) { return NativeHeap.ptr(call("PairNLEPoint2NLEPoint", "first_get", true, a)); }
    public static void PairNLEPoint2NLEPoint_first_set(Object... a) { call("PairNLEPoint2NLEPoint", "first_set", false, a); }
    public static long PairNLEPoint2NLEPoint_second_get(Object... a) { return NativeHeap.ptr(call("PairNLEPoint2NLEPoint", "second_get", true, a)); }
    public static void PairNLEPoint2NLEPoint_second_set(Object... a) { call("PairNLEPoint2NLEPoint", "second_set", false, a); }
    public static long PairSlotSlot_first_get(Object... a) { return NativeHeap.ptr(call("PairSlotSlot", "first_get", true, a)); }
    public static void PairSlotSlot_first_set(Object... a) { call("PairSlotSlot", "first_set", false, a); }
    public static long PairSlotSlot_second_get(Object... a) { return NativeHeap.ptr(call("PairSlotSlot", "second_get", true, a)); }
    public static void PairSlotSlot_second_set(Object... a) { call("PairSlotSlot", "second_set", false, a); }
    public static long PairUIntUInt_first_get(Object... a) { return NativeHeap.j(call("PairUIntUInt", "first_get", false, a)); }
    public static void PairUIntUInt_first_set(Object... a) { call("PairUIntUInt", "first_set", false, a); }
    public static long PairUIntUInt_second_get(Object... a) { return NativeHeap.j(call("PairUIntUInt", "second_get", false, a)); }
    public static void PairUIntUInt_second_set(Object... a) { call("PairUIntUInt", "second_set", false, a); }
    public static long VecFloat_capacity(Object... a) { return NativeHeap.j(call("VecFloat", "capacity", false, a)); }
    public static void VecFloat_clear(Object... a) { call("VecFloat", "clear", false, a); }
    /**
     * SWIG's doAdd__SWIG_0 appends a value and its doAdd__SWIG_1 inserts one at an index, two
     * separate native functions. Here both send the same doAdd operation, so only the arguments
     * passed tell them apart, and the same holds for every vector below.
     */
    public static void VecFloat_doAdd__SWIG_0(Object... a) { call("VecFloat", "doAdd", false, a); }
    public static void VecFloat_doAdd__SWIG_1(Object... a) { call("VecFloat", "doAdd", false, a); }
    public static float VecFloat_doGet(Object... a) { return NativeHeap.f(call("VecFloat", "doGet", false, a)); }
    public static float VecFloat_doRemove(Object... a) { return NativeHeap.f(call("VecFloat", "doRemove", false, a)); }
    public static void VecFloat_doRemoveRange(Object... a) { call("VecFloat", "doRemoveRange", false, a); }
    public static float VecFloat_doSet(Object... a) { return NativeHeap.f(call("VecFloat", "doSet", false, a)); }
    public static int VecFloat_doSize(Object... a) { return NativeHeap.i(call("VecFloat", "doSize", false, a)); }
    public static boolean VecFloat_isEmpty(Object... a) { return NativeHeap.z(call("VecFloat", "isEmpty", false, a)); }
    public static void VecFloat_reserve(Object... a) { call("VecFloat", "reserve", false, a); }
    public static long VecInt_capacity(Object... a) { return NativeHeap.j(call("VecInt", "capacity", false, a)); }
    public static void VecInt_clear(Object... a) { call("VecInt", "clear", false, a); }
    public static void VecInt_doAdd__SWIG_0(Object... a) { call("VecInt", "doAdd", false, a); }
    public static void VecInt_doAdd__SWIG_1(Object... a) { call("VecInt", "doAdd", false, a); }
    public static int VecInt_doGet(Object... a) { return NativeHeap.i(call("VecInt", "doGet", false, a)); }
    public static int VecInt_doRemove(Object... a) { return NativeHeap.i(call("VecInt", "doRemove", false, a)); }
    public static void VecInt_doRemoveRange(Object... a) { call("VecInt", "doRemoveRange", false, a); }
    public static int VecInt_doSet(Object... a) { return NativeHeap.i(call("VecInt", "doSet", false, a)); }
    public static int VecInt_doSize(Object... a) { return NativeHeap.i(call("VecInt", "doSize", false, a)); }
    public static boolean VecInt_isEmpty(Object... a) { return NativeHeap.z(call("VecInt", "isEmpty", false, a)); }
    public static void VecInt_reserve(Object... a) { call("VecInt", "reserve", false, a); }
    public static long VecLongLong_capacity(Object... a) { return NativeHeap.j(call("VecLongLong", "capacity", false, a)); }
    public static void VecLongLong_clear(Object... a) { call("VecLongLong", "clear", false, a); }
    public static void VecLongLong_doAdd__SWIG_0(Object... a) { call("VecLongLong", "doAdd", false, a); }
    public static void VecLongLong_doAdd__SWIG_1(Object... a) { call("VecLongLong", "doAdd", false, a); }
    public static long VecLongLong_doGet(Object... a) { return NativeHeap.j(call("VecLongLong", "doGet", false, a)); }
    public static long VecLongLong_doRemove(Object... a) { return NativeHeap.j(call("VecLongLong", "doRemove", false, a)); }
    public static void VecLongLong_doRemoveRange(Object... a) { call("VecLongLong", "doRemoveRange", false, a); }
    public static long VecLongLong_doSet(Object... a) { return NativeHeap.j(call("VecLongLong", "doSet", false, a)); }
    public static int VecLongLong_doSize(Object... a) { return NativeHeap.i(call("VecLongLong", "doSize", false, a)); }
    public static boolean VecLongLong_isEmpty(Object... a) { return NativeHeap.z(call("VecLongLong", "isEmpty", false, a)); }
    public static void VecLongLong_reserve(Object... a) { call("VecLongLong", "reserve", false, a); }
    public static long VecNLEAudioEffectAdjustParamsInfo_capacity(Object... a) { return NativeHeap.j(call("VecNLEAudioEffectAdjustParamsInfo", "capacity", false, a)); }
    public static void VecNLEAudioEffectAdjustParamsInfo_clear(Object... a) { call("VecNLEAudioEffectAdjustParamsInfo", "clear", false, a); }
    public static void VecNLEAudioEffectAdjustParamsInfo_doAdd__SWIG_0(Object... a) { call("VecNLEAudioEffectAdjustParamsInfo", "doAdd", false, a); }
    public static void VecNLEAudioEffectAdjustParamsInfo_doAdd__SWIG_1(Object... a) { call("VecNLEAudioEffectAdjustParamsInfo", "doAdd", false, a); }
    public static long VecNLEAudioEffectAdjustParamsInfo_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEAudioEffectAdjustParamsInfo", "doGet", true, a)); }
    public static long VecNLEAudioEffectAdjustParamsInfo_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEAudioEffectAdjustParamsInfo", "doRemove", true, a)); }
    public static void VecNLEAudioEffectAdjustParamsInfo_doRemoveRange(Object... a) { call("VecNLEAudioEffectAdjustParamsInfo", "doRemoveRange", false, a); }
    public static long VecNLEAudioEffectAdjustParamsInfo_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEAudioEffectAdjustParamsInfo", "doSet", true, a)); }
    public static int VecNLEAudioEffectAdjustParamsInfo_doSize(Object... a) { return NativeHeap.i(call("VecNLEAudioEffectAdjustParamsInfo", "doSize", false, a)); }
    public static boolean VecNLEAudioEffectAdjustParamsInfo_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEAudioEffectAdjustParamsInfo", "isEmpty", false, a)); }
    public static void VecNLEAudioEffectAdjustParamsInfo_reserve(Object... a) { call("VecNLEAudioEffectAdjustParamsInfo", "reserve", false, a); }
    public static long VecNLECherEffectSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLECherEffectSPtrConst", "capacity", false, a)); }
    public static void VecNLECherEffectSPtrConst_clear(Object... a) { call("VecNLECherEffectSPtrConst", "clear", false, a); }
    public static void VecNLECherEffectSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLECherEffectSPtrConst", "doAdd", false, a); }
    public static void VecNLECherEffectSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLECherEffectSPtrConst", "doAdd", false, a); }
    public static long VecNLECherEffectSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLECherEffectSPtrConst", "doGet", true, a)); }
    public static long VecNLECherEffectSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLECherEffectSPtrConst", "doRemove", true, a)); }
    public static void VecNLECherEffectSPtrConst_doRemoveRange(Object... a) { call("VecNLECherEffectSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLECherEffectSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLECherEffectSPtrConst", "doSet", true, a)); }
    public static int VecNLECherEffectSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLECherEffectSPtrConst", "doSize", false, a)); }
    public static boolean VecNLECherEffectSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLECherEffectSPtrConst", "isEmpty", false, a)); }
    public static void VecNLECherEffectSPtrConst_reserve(Object... a) { call("VecNLECherEffectSPtrConst", "reserve", false, a); }
    public static long VecNLECherEffectSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLECherEffectSPtr", "capacity", false, a)); }
    public static void VecNLECherEffectSPtr_clear(Object... a) { call("VecNLECherEffectSPtr", "clear", false, a); }
    public static void VecNLECherEffectSPtr_doAdd__SWIG_0(Object... a) { call("VecNLECherEffectSPtr", "doAdd", false, a); }
    public static void VecNLECherEffectSPtr_doAdd__SWIG_1(Object... a) { call("VecNLECherEffectSPtr", "doAdd", false, a); }
    public static long VecNLECherEffectSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLECherEffectSPtr", "doGet", true, a)); }
    public static long VecNLECherEffectSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLECherEffectSPtr", "doRemove", true, a)); }
    public static void VecNLECherEffectSPtr_doRemoveRange(Object... a) { call("VecNLECherEffectSPtr", "doRemoveRange", false, a); }
    public static long VecNLECherEffectSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLECherEffectSPtr", "doSet", true, a)); }
    public static int VecNLECherEffectSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLECherEffectSPtr", "doSize", false, a)); }
    public static boolean VecNLECherEffectSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLECherEffectSPtr", "isEmpty", false, a)); }
    public static void VecNLECherEffectSPtr_reserve(Object... a) { call("VecNLECherEffectSPtr", "reserve", false, a); }
    public static long VecNLEChromaChannelSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLEChromaChannelSPtrConst", "capacity", false, a)); }
    public static void VecNLEChromaChannelSPtrConst_clear(Object... a) { call("VecNLEChromaChannelSPtrConst", "clear", false, a); }
    public static void VecNLEChromaChannelSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLEChromaChannelSPtrConst", "doAdd", false, a); }
    public static void VecNLEChromaChannelSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLEChromaChannelSPtrConst", "doAdd", false, a); }
    public static long VecNLEChromaChannelSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEChromaChannelSPtrConst", "doGet", true, a)); }
    public static long VecNLEChromaChannelSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEChromaChannelSPtrConst", "doRemove", true, a)); }
    public static void VecNLEChromaChannelSPtrConst_doRemoveRange(Object... a) { call("VecNLEChromaChannelSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLEChromaChannelSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEChromaChannelSPtrConst", "doSet", true, a)); }
    public static int VecNLEChromaChannelSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLEChromaChannelSPtrConst", "doSize", false, a)); }
    public static boolean VecNLEChromaChannelSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEChromaChannelSPtrConst", "isEmpty", false, a)); }
    public static void VecNLEChromaChannelSPtrConst_reserve(Object... a) { call("VecNLEChromaChannelSPtrConst", "reserve", false, a); }
    public static long VecNLEChromaChannelSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLEChromaChannelSPtr", "capacity", false, a)); }
    public static void VecNLEChromaChannelSPtr_clear(Object... a) { call("VecNLEChromaChannelSPtr", "clear", false, a); }
    public static void VecNLEChromaChannelSPtr_doAdd__SWIG_0(Object... a) { call("VecNLEChromaChannelSPtr", "doAdd", false, a); }
    public static void VecNLEChromaChannelSPtr_doAdd__SWIG_1(Object... a) { call("VecNLEChromaChannelSPtr", "doAdd", false, a); }
    public static long VecNLEChromaChannelSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEChromaChannelSPtr", "doGet", true, a)); }
    public static long VecNLEChromaChannelSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEChromaChannelSPtr", "doRemove", true, a)); }
    public static void VecNLEChromaChannelSPtr_doRemoveRange(Object... a) { call("VecNLEChromaChannelSPtr", "doRemoveRange", false, a); }
    public static long VecNLEChromaChannelSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEChromaChannelSPtr", "doSet", true, a)); }
    public static int VecNLEChromaChannelSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLEChromaChannelSPtr", "doSize", false, a)); }
    public static boolean VecNLEChromaChannelSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEChromaChannelSPtr", "isEmpty", false, a)); }
    public static void VecNLEChromaChannelSPtr_reserve(Object... a) { call("VecNLEChromaChannelSPtr", "reserve", false, a); }
    public static void VecNLECommitSPtrConst_assign(Object... a) { call("VecNLECommitSPtrConst", "assign", false, a); }
    public static long VecNLECommitSPtrConst_back(Object... a) { return NativeHeap.ptr(call("VecNLECommitSPtrConst", "back", true, a)); }
    public static void VecNLECommitSPtrConst_clear(Object... a) { call("VecNLECommitSPtrConst", "clear", false, a); }
    public static void VecNLECommitSPtrConst_delitem(Object... a) { call("VecNLECommitSPtrConst", "delitem", false, a); }
    public static void VecNLECommitSPtrConst_delslice(Object... a) { call("VecNLECommitSPtrConst", "delslice", false, a); }
    public static boolean VecNLECommitSPtrConst_empty(Object... a) { return NativeHeap.z(call("VecNLECommitSPtrConst", "empty", false, a)); }
    public static long VecNLECommitSPtrConst_front(Object... a) { return NativeHeap.ptr(call("VecNLECommitSPtrConst", "front", true, a)); }
    public static long VecNLECommitSPtrConst_getitem(Object... a) { return NativeHeap.ptr(call("VecNLECommitSPtrConst", "getitem", true, a)); }
    public static long VecNLECommitSPtrConst_getslice(Object... a) { return NativeHeap.ptr(call("VecNLECommitSPtrConst", "getslice", true, a)); }
    public static long VecNLECommitSPtrConst_max_size(Object... a) { return NativeHeap.j(call("VecNLECommitSPtrConst", "max_size", false, a)); }
    public static void VecNLECommitSPtrConst_pop_back(Object... a) { call("VecNLECommitSPtrConst", "pop_back", false, a); }
    public static void VecNLECommitSPtrConst_pop_front(Object... a) { call("VecNLECommitSPtrConst", "pop_front", false, a); }
    public static void VecNLECommitSPtrConst_push_back(Object... a) { call("VecNLECommitSPtrConst", "push_back", false, a); }
    public static void VecNLECommitSPtrConst_push_front(Object... a) { call("VecNLECommitSPtrConst", "push_front", false, a); }
    /**
     * The two resize overloads, kept apart by their suffix in SWIG, both send the single resize
     * operation here. Only the arguments distinguish them.
     */
    public static void VecNLECommitSPtrConst_resize__SWIG_0(Object... a) { call("VecNLECommitSPtrConst", "resize", false, a); }
    public static void VecNLECommitSPtrConst_resize__SWIG_1(Object... a) { call("VecNLECommitSPtrConst", "resize", false, a); }
    public static void VecNLECommitSPtrConst_setitem(Object... a) { call("VecNLECommitSPtrConst", "setitem", false, a); }
    public static void VecNLECommitSPtrConst_setslice(Object... a) { call("VecNLECommitSPtrConst", "setslice", false, a); }
    public static long VecNLECommitSPtrConst_size(Object... a) { return NativeHeap.j(call("VecNLECommitSPtrConst", "size", false, a)); }
    public static void VecNLECommitSPtrConst_swap(Object... a) { call("VecNLECommitSPtrConst", "swap", false, a); }
    public static void VecNLECommitSPtr_assign(Object... a) { call("VecNLECommitSPtr", "assign", false, a); }
    public static long VecNLECommitSPtr_back(Object... a) { return NativeHeap.ptr(call("VecNLECommitSPtr", "back", true, a)); }
    public static void VecNLECommitSPtr_clear(Object... a) { call("VecNLECommitSPtr", "clear", false, a); }
    public static void VecNLECommitSPtr_delitem(Object... a) { call("VecNLECommitSPtr", "delitem", false, a); }
    public static void VecNLECommitSPtr_delslice(Object... a) { call("VecNLECommitSPtr", "delslice", false, a); }
    public static boolean VecNLECommitSPtr_empty(Object... a) { return NativeHeap.z(call("VecNLECommitSPtr", "empty", false, a)); }
    public static long VecNLECommitSPtr_front(Object... a) { return NativeHeap.ptr(call("VecNLECommitSPtr", "front", true, a)); }
    public static long VecNLECommitSPtr_getitem(Object... a) { return NativeHeap.ptr(call("VecNLECommitSPtr", "getitem", true, a)); }
    public static long VecNLECommitSPtr_getslice(Object... a) { return NativeHeap.ptr(call("VecNLECommitSPtr", "getslice", true, a)); }
    public static long VecNLECommitSPtr_max_size(Object... a) { return NativeHeap.j(call("VecNLECommitSPtr", "max_size", false, a)); }
    public static void VecNLECommitSPtr_pop_back(Object... a) { call("VecNLECommitSPtr", "pop_back", false, a); }
    public static void VecNLECommitSPtr_pop_front(Object... a) { call("VecNLECommitSPtr", "pop_front", false, a); }
    public static void VecNLECommitSPtr_push_back(Object... a) { call("VecNLECommitSPtr", "push_back", false, a); }
    public static void VecNLECommitSPtr_push_front(Object... a) { call("VecNLECommitSPtr", "push_front", false, a); }
    public static void VecNLECommitSPtr_resize__SWIG_0(Object... a) { call("VecNLECommitSPtr", "resize", false, a); }
    public static void VecNLECommitSPtr_resize__SWIG_1(Object... a) { call("VecNLECommitSPtr", "resize", false, a); }
    public static void VecNLECommitSPtr_setitem(Object... a) { call("VecNLECommitSPtr", "setitem", false, a); }
    public static void VecNLECommitSPtr_setslice(Object... a) { call("VecNLECommitSPtr", "setslice", false, a); }
    public static long VecNLECommitSPtr_size(Object... a) { return NativeHeap.j(call("VecNLECommitSPtr", "size", false, a)); }
    public static void VecNLECommitSPtr_swap(Object... a) { call("VecNLECommitSPtr", "swap", false, a); }
    public static long VecNLEFilterSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLEFilterSPtrConst", "capacity", false, a)); }
    public static void VecNLEFilterSPtrConst_clear(Object... a) { call("VecNLEFilterSPtrConst", "clear", false, a); }
    public static void VecNLEFilterSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLEFilterSPtrConst", "doAdd", false, a); }
    public static void VecNLEFilterSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLEFilterSPtrConst", "doAdd", false, a); }
    public static long VecNLEFilterSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEFilterSPtrConst", "doGet", true, a)); }
    public static long VecNLEFilterSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEFilterSPtrConst", "doRemove", true, a)); }
    public static void VecNLEFilterSPtrConst_doRemoveRange(Object... a) { call("VecNLEFilterSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLEFilterSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEFilterSPtrConst", "doSet", true, a)); }
    public static int VecNLEFilterSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLEFilterSPtrConst", "doSize", false, a)); }
    public static boolean VecNLEFilterSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEFilterSPtrConst", "isEmpty", false, a)); }
    public static void VecNLEFilterSPtrConst_reserve(Object... a) { call("VecNLEFilterSPtrConst", "reserve", false, a); }
    public static long VecNLEFilterSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLEFilterSPtr", "capacity", false, a)); }
    public static void VecNLEFilterSPtr_clear(Object... a) { call("VecNLEFilterSPtr", "clear", false, a); }
    public static void VecNLEFilterSPtr_doAdd__SWIG_0(Object... a) { call("VecNLEFilterSPtr", "doAdd", false, a); }
    public static void VecNLEFilterSPtr_doAdd__SWIG_1(Object... a) { call("VecNLEFilterSPtr", "doAdd", false, a); }
    public static long VecNLEFilterSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEFilterSPtr", "doGet", true, a)); }
    public static long VecNLEFilterSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEFilterSPtr", "doRemove", true, a)); }
    public static void VecNLEFilterSPtr_doRemoveRange(Object... a) { call("VecNLEFilterSPtr", "doRemoveRange", false, a); }
    public static long VecNLEFilterSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEFilterSPtr", "doSet", true, a)); }
    public static int VecNLEFilterSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLEFilterSPtr", "doSize", false, a)); }
    public static boolean VecNLEFilterSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEFilterSPtr", "isEmpty", false, a)); }
    public static void VecNLEFilterSPtr_reserve(Object... a) { call("VecNLEFilterSPtr", "reserve", false, a); }
    public static long VecNLEKeyframeGraphValue_capacity(Object... a) { return NativeHeap.j(call("VecNLEKeyframeGraphValue", "capacity", false, a)); }
    public static void VecNLEKeyframeGraphValue_clear(Object... a) { call("VecNLEKeyframeGraphValue", "clear", false, a); }
    public static void VecNLEKeyframeGraphValue_doAdd__SWIG_0(Object... a) { call("VecNLEKeyframeGraphValue", "doAdd", false, a); }
    public static void VecNLEKeyframeGraphValue_doAdd__SWIG_1(Object... a) { call("VecNLEKeyframeGraphValue", "doAdd", false, a); }
    public static long VecNLEKeyframeGraphValue_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEKeyframeGraphValue", "doGet", true, a)); }
    public static long VecNLEKeyframeGraphValue_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEKeyframeGraphValue", "doRemove", true, a)); }
    public static void VecNLEKeyframeGraphValue_doRemoveRange(Object... a) { call("VecNLEKeyframeGraphValue", "doRemoveRange", false, a); }
    public static long VecNLEKeyframeGraphValue_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEKeyframeGraphValue", "doSet", true, a)); }
    public static int VecNLEKeyframeGraphValue_doSize(Object... a) { return NativeHeap.i(call("VecNLEKeyframeGraphValue", "doSize", false, a)); }
    public static boolean VecNLEKeyframeGraphValue_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEKeyframeGraphValue", "isEmpty", false, a)); }
    public static void VecNLEKeyframeGraphValue_reserve(Object... a) { call("VecNLEKeyframeGraphValue", "reserve", false, a); }
    public static long VecNLEMVExternalAlgorithmResultSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLEMVExternalAlgorithmResultSPtrConst", "capacity", false, a)); }
    public static void VecNLEMVExternalAlgorithmResultSPtrConst_clear(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtrConst", "clear", false, a); }
    public static void VecNLEMVExternalAlgorithmResultSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtrConst", "doAdd", false, a); }
    public static void VecNLEMVExternalAlgorithmResultSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtrConst", "doAdd", false, a); }
    public static long VecNLEMVExternalAlgorithmResultSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEMVExternalAlgorithmResultSPtrConst", "doGet", true, a)); }
    public static long VecNLEMVExternalAlgorithmResultSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEMVExternalAlgorithmResultSPtrConst", "doRemove", true, a)); }
    public static void VecNLEMVExternalAlgorithmResultSPtrConst_doRemoveRange(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLEMVExternalAlgorithmResultSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEMVExternalAlgorithmResultSPtrConst", "doSet", true, a)); }
    public static int VecNLEMVExternalAlgorithmResultSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLEMVExternalAlgorithmResultSPtrConst", "doSize", false, a)); }
    public static boolean VecNLEMVExternalAlgorithmResultSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEMVExternalAlgorithmResultSPtrConst", "isEmpty", false, a)); }
    public static void VecNLEMVExternalAlgorithmResultSPtrConst_reserve(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtrConst", "reserve", false, a); }
    public static long VecNLEMVExternalAlgorithmResultSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLEMVExternalAlgorithmResultSPtr", "capacity", false, a)); }
    public static void VecNLEMVExternalAlgorithmResultSPtr_clear(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtr", "clear", false, a); }
    public static void VecNLEMVExternalAlgorithmResultSPtr_doAdd__SWIG_0(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtr", "doAdd", false, a); }
    public static void VecNLEMVExternalAlgorithmResultSPtr_doAdd__SWIG_1(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtr", "doAdd", false, a); }
    public static long VecNLEMVExternalAlgorithmResultSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEMVExternalAlgorithmResultSPtr", "doGet", true, a)); }
    public static long VecNLEMVExternalAlgorithmResultSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEMVExternalAlgorithmResultSPtr", "doRemove", true, a)); }
    public static void VecNLEMVExternalAlgorithmResultSPtr_doRemoveRange(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtr", "doRemoveRange", false, a); }
    public static long VecNLEMVExternalAlgorithmResultSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEMVExternalAlgorithmResultSPtr", "doSet", true, a)); }
    public static int VecNLEMVExternalAlgorithmResultSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLEMVExternalAlgorithmResultSPtr", "doSize", false, a)); }
    public static boolean VecNLEMVExternalAlgorithmResultSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEMVExternalAlgorithmResultSPtr", "isEmpty", false, a)); }
    public static void VecNLEMVExternalAlgorithmResultSPtr_reserve(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtr", "reserve", false, a); }
    public static long VecNLEMaskSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLEMaskSPtrConst", "capacity", false, a)); }
    public static void VecNLEMaskSPtrConst_clear(Object... a) { call("VecNLEMaskSPtrConst", "clear", false, a); }
    public static void VecNLEMaskSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLEMaskSPtrConst", "doAdd", false, a); }
    public static void VecNLEMaskSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLEMaskSPtrConst", "doAdd", false, a); }
    public static long VecNLEMaskSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEMaskSPtrConst", "doGet", true, a)); }
    public static long VecNLEMaskSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEMaskSPtrConst", "doRemove", true, a)); }
    public static void VecNLEMaskSPtrConst_doRemoveRange(Object... a) { call("VecNLEMaskSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLEMaskSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEMaskSPtrConst", "doSet", true, a)); }
    public static int VecNLEMaskSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLEMaskSPtrConst", "doSize", false, a)); }
    public static boolean VecNLEMaskSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEMaskSPtrConst", "isEmpty", false, a)); }
    public static void VecNLEMaskSPtrConst_reserve(Object... a) { call("VecNLEMaskSPtrConst", "reserve", false, a); }
    public static long VecNLEMaskSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLEMaskSPtr", "capacity", false, a)); }
    public static void VecNLEMaskSPtr_clear(Object... a) { call("VecNLEMaskSPtr", "clear", false, a); }
    public static void VecNLEMaskSPtr_doAdd__SWIG_0(Object... a) { call("VecNLEMaskSPtr", "doAdd", false, a); }
    public static void VecNLEMaskSPtr_doAdd__SWIG_1(Object... a) { call("VecNLEMaskSPtr", "doAdd", false, a); }
    public static long VecNLEMaskSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEMaskSPtr", "doGet", true, a)); }
    public static long VecNLEMaskSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEMaskSPtr", "doRemove", true, a)); }
    public static void VecNLEMaskSPtr_doRemoveRange(Object... a) { call("VecNLEMaskSPtr", "doRemoveRange", false, a); }
    public static long VecNLEMaskSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEMaskSPtr", "doSet", true, a)); }
    public static int VecNLEMaskSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLEMaskSPtr", "doSize", false, a)); }
    public static boolean VecNLEMaskSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEMaskSPtr", "isEmpty", false, a)); }
    public static void VecNLEMaskSPtr_reserve(Object... a) { call("VecNLEMaskSPtr", "reserve", false, a); }
    public static long VecNLEPointSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLEPointSPtr", "capacity", false, a)); }
    public static void VecNLEPointSPtr_clear(Object... a) { call("VecNLEPointSPtr", "clear", false, a); }
    public static void VecNLEPointSPtr_doAdd__SWIG_0(Object... a) { call("VecNLEPointSPtr", "doAdd", false, a); }
    public static void VecNLEPointSPtr_doAdd__SWIG_1(Object... a) { call("VecNLEPointSPtr", "doAdd", false, a); }
    public static long VecNLEPointSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEPointSPtr", "doGet", true, a)); }
    public static long VecNLEPointSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEPointSPtr", "doRemove", true, a)); }
    public static void VecNLEPointSPtr_doRemoveRange(Object... a) { call("VecNLEPointSPtr", "doRemoveRange", false, a); }
    public static long VecNLEPointSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEPointSPtr", "doSet", true, a)); }
    public static int VecNLEPointSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLEPointSPtr", "doSize", false, a)); }
    public static boolean VecNLEPointSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEPointSPtr", "isEmpty", false, a)); }
    public static void VecNLEPointSPtr_reserve(Object... a) { call("VecNLEPointSPtr", "reserve", false, a); }
    public static long VecNLEPreprocessResource_capacity(Object... a) { return NativeHeap.j(call("VecNLEPreprocessResource", "capacity", false, a)); }
    public static void VecNLEPreprocessResource_clear(Object... a) { call("VecNLEPreprocessResource", "clear", false, a); }
    public static void VecNLEPreprocessResource_doAdd__SWIG_0(Object... a) { call("VecNLEPreprocessResource", "doAdd", false, a); }
    public static void VecNLEPreprocessResource_doAdd__SWIG_1(Object... a) { call("VecNLEPreprocessResource", "doAdd", false, a); }
    public static long VecNLEPreprocessResource_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEPreprocessResource", "doGet", true, a)); }
    public static long VecNLEPreprocessResource_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEPreprocessResource", "doRemove", true, a)); }
    public static void VecNLEPreprocessResource_doRemoveRange(Object... a) { call("VecNLEPreprocessResource", "doRemoveRange", false, a); }
    public static long VecNLEPreprocessResource_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEPreprocessResource", "doSet", true, a)); }
    public static int VecNLEPreprocessResource_doSize(Object... a) { return NativeHeap.i(call("VecNLEPreprocessResource", "doSize", false, a)); }
    public static boolean VecNLEPreprocessResource_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEPreprocessResource", "isEmpty", false, a)); }
    public static void VecNLEPreprocessResource_reserve(Object... a) { call("VecNLEPreprocessResource", "reserve", false, a); }
    public static long VecNLEResourceNodeSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLEResourceNodeSPtrConst", "capacity", false, a)); }
    public static void VecNLEResourceNodeSPtrConst_clear(Object... a) { call("VecNLEResourceNodeSPtrConst", "clear", false, a); }
    public static void VecNLEResourceNodeSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLEResourceNodeSPtrConst", "doAdd", false, a); }
    public static void VecNLEResourceNodeSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLEResourceNodeSPtrConst", "doAdd", false, a); }
    public static long VecNLEResourceNodeSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEResourceNodeSPtrConst", "doGet", true, a)); }
    public static long VecNLEResourceNodeSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEResourceNodeSPtrConst", "doRemove", true, a)); }
    public static void VecNLEResourceNodeSPtrConst_doRemoveRange(Object... a) { call("VecNLEResourceNodeSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLEResourceNodeSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEResourceNodeSPtrConst", "doSet", true, a)); }
    public static int VecNLEResourceNodeSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLEResourceNodeSPtrConst", "doSize", false, a)); }
    public static boolean VecNLEResourceNodeSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEResourceNodeSPtrConst", "isEmpty", false, a)); }
    public static void VecNLEResourceNodeSPtrConst_reserve(Object... a) { call("VecNLEResourceNodeSPtrConst", "reserve", false, a); }
    public static long VecNLEResourceNodeSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLEResourceNodeSPtr", "capacity", false, a)); }
    public static void VecNLEResourceNodeSPtr_clear(Object... a) { call("VecNLEResourceNodeSPtr", "clear", false, a); }
    public static void VecNLEResourceNodeSPtr_doAdd__SWIG_0(Object... a) { call("VecNLEResourceNodeSPtr", "doAdd", false, a); }
    public static void VecNLEResourceNodeSPtr_doAdd__SWIG_1(Object... a) { call("VecNLEResourceNodeSPtr", "doAdd", false, a); }
    public static long VecNLEResourceNodeSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEResourceNodeSPtr", "doGet", true, a)); }
    public static long VecNLEResourceNodeSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEResourceNodeSPtr", "doRemove", true, a)); }
    public static void VecNLEResourceNodeSPtr_doRemoveRange(Object... a) { call("VecNLEResourceNodeSPtr", "doRemoveRange", false, a); }
    public static long VecNLEResourceNodeSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEResourceNodeSPtr", "doSet", true, a)); }
    public static int VecNLEResourceNodeSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLEResourceNodeSPtr", "doSize", false, a)); }
    public static boolean VecNLEResourceNodeSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEResourceNodeSPtr", "isEmpty", false, a)); }
    public static void VecNLEResourceNodeSPtr_reserve(Object... a) { call("VecNLEResourceNodeSPtr", "reserve", false, a); }
    public static long VecNLESegmentEffectStickerSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLESegmentEffectStickerSPtrConst", "capacity", false, a)); }
    public static void VecNLESegmentEffectStickerSPtrConst_clear(Object... a) { call("VecNLESegmentEffectStickerSPtrConst", "clear", false, a); }
    public static void VecNLESegmentEffectStickerSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLESegmentEffectStickerSPtrConst", "doAdd", false, a); }
    public static void VecNLESegmentEffectStickerSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLESegmentEffectStickerSPtrConst", "doAdd", false, a); }
    public static long VecNLESegmentEffectStickerSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLESegmentEffectStickerSPtrConst", "doGet", true, a)); }
    public static long VecNLESegmentEffectStickerSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLESegmentEffectStickerSPtrConst", "doRemove", true, a)); }
    public static void VecNLESegmentEffectStickerSPtrConst_doRemoveRange(Object... a) { call("VecNLESegmentEffectStickerSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLESegmentEffectStickerSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLESegmentEffectStickerSPtrConst", "doSet", true, a)); }
    public static int VecNLESegmentEffectStickerSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLESegmentEffectStickerSPtrConst", "doSize", false, a)); }
    public static boolean VecNLESegmentEffectStickerSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLESegmentEffectStickerSPtrConst", "isEmpty", false, a)); }
    public static void VecNLESegmentEffectStickerSPtrConst_reserve(Object... a) { call("VecNLESegmentEffectStickerSPtrConst", "reserve", false, a); }
    public static long VecNLESegmentEffectStickerSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLESegmentEffectStickerSPtr", "capacity", false, a)); }
    public static void VecNLESegmentEffectStickerSPtr_clear(Object... a) { call("VecNLESegmentEffectStickerSPtr", "clear", false, a); }
    public static void VecNLESegmentEffectStickerSPtr_doAdd__SWIG_0(Object... a) { call("VecNLESegmentEffectStickerSPtr", "doAdd", false, a); }
    public static void VecNLESegmentEffectStickerSPtr_doAdd__SWIG_1(Object... a) { call("VecNLESegmentEffectStickerSPtr", "doAdd", false, a); }
    public static long VecNLESegmentEffectStickerSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLESegmentEffectStickerSPtr", "doGet", true, a)); }
    public static long VecNLESegmentEffectStickerSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLESegmentEffectStickerSPtr", "doRemove", true, a)); }
    public static void VecNLESegmentEffectStickerSPtr_doRemoveRange(Object... a) { call("VecNLESegmentEffectStickerSPtr", "doRemoveRange", false, a); }
    public static long VecNLESegmentEffectStickerSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLESegmentEffectStickerSPtr", "doSet", true, a)); }
    public static int VecNLESegmentEffectStickerSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLESegmentEffectStickerSPtr", "doSize", false, a)); }
    public static boolean VecNLESegmentEffectStickerSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLESegmentEffectStickerSPtr", "isEmpty", false, a)); }
    public static void VecNLESegmentEffectStickerSPtr_reserve(Object... a) { call("VecNLESegmentEffectStickerSPtr", "reserve", false, a); }
    public static long VecNLESegmentSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLESegmentSPtrConst", "capacity", false, a)); }
    public static void VecNLESegmentSPtrConst_clear(Object... a) { call("VecNLESegmentSPtrConst", "clear", false, a); }
    public static void VecNLESegmentSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLESegmentSPtrConst", "doAdd", false, a); }
    public static void VecNLESegmentSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLESegmentSPtrConst", "doAdd", false, a); }
    public static long VecNLESegmentSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLESegmentSPtrConst", "doGet", true, a)); }
    public static long VecNLESegmentSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLESegmentSPtrConst", "doRemove", true, a)); }
    public static void VecNLESegmentSPtrConst_doRemoveRange(Object... a) { call("VecNLESegmentSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLESegmentSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLESegmentSPtrConst", "doSet", true, a)); }
    public static int VecNLESegmentSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLESegmentSPtrConst", "doSize", false, a)); }
    public static boolean VecNLESegmentSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLESegmentSPtrConst", "isEmpty", false, a)); }
    public static void VecNLESegmentSPtrConst_reserve(Object... a) { call("VecNLESegmentSPtrConst", "reserve", false, a); }
    public static long VecNLESegmentSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLESegmentSPtr", "capacity", false, a)); }
    public static void VecNLESegmentSPtr_clear(Object... a) { call("VecNLESegmentSPtr", "clear", false, a); }
    public static void VecNLESegmentSPtr_doAdd__SWIG_0(Object... a) { call("VecNLESegmentSPtr", "doAdd", false, a); }
    public static void VecNLESegmentSPtr_doAdd__SWIG_1(Object... a) { call("VecNLESegmentSPtr", "doAdd", false, a); }
    public static long VecNLESegmentSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLESegmentSPtr", "doGet", true, a)); }
    public static long VecNLESegmentSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLESegmentSPtr", "doRemove", true, a)); }
    public static void VecNLESegmentSPtr_doRemoveRange(Object... a) { call("VecNLESegmentSPtr", "doRemoveRange", false, a); }
    public static long VecNLESegmentSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLESegmentSPtr", "doSet", true, a)); }
    public static int VecNLESegmentSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLESegmentSPtr", "doSize", false, a)); }
    public static boolean VecNLESegmentSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLESegmentSPtr", "isEmpty", false, a)); }
    public static void VecNLESegmentSPtr_reserve(Object... a) { call("VecNLESegmentSPtr", "reserve", false, a); }
    public static long VecNLEStringFloatPairSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLEStringFloatPairSPtr", "capacity", false, a)); }
    public static void VecNLEStringFloatPairSPtr_clear(Object... a) { call("VecNLEStringFloatPairSPtr", "clear", false, a); }
    public static void VecNLEStringFloatPairSPtr_doAdd__SWIG_0(Object... a) { call("VecNLEStringFloatPairSPtr", "doAdd", false, a); }
    public static void VecNLEStringFloatPairSPtr_doAdd__SWIG_1(Object... a) { call("VecNLEStringFloatPairSPtr", "doAdd", false, a); }
    public static long VecNLEStringFloatPairSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEStringFloatPairSPtr", "doGet", true, a)); }
    public static long VecNLEStringFloatPairSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEStringFloatPairSPtr", "doRemove", true, a)); }
    public static void VecNLEStringFloatPairSPtr_doRemoveRange(Object... a) { call("VecNLEStringFloatPairSPtr", "doRemoveRange", false, a); }
    public static long VecNLEStringFloatPairSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEStringFloatPairSPtr", "doSet", true, a)); }
    public static int VecNLEStringFloatPairSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLEStringFloatPairSPtr", "doSize", false, a)); }
    public static boolean VecNLEStringFloatPairSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEStringFloatPairSPtr", "isEmpty", false, a)); }
    public static void VecNLEStringFloatPairSPtr_reserve(Object... a) { call("VecNLEStringFloatPairSPtr", "reserve", false, a); }
    public static long VecNLETextTemplateClipSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLETextTemplateClipSPtr", "capacity", false, a)); }
    public static void VecNLETextTemplateClipSPtr_clear(Object... a) { call("VecNLETextTemplateClipSPtr", "clear", false, a); }
    public static void VecNLETextTemplateClipSPtr_doAdd__SWIG_0(Object... a) { call("VecNLETextTemplateClipSPtr", "doAdd", false, a); }
    public static void VecNLETextTemplateClipSPtr_doAdd__SWIG_1(Object... a) { call("VecNLETextTemplateClipSPtr", "doAdd", false, a); }
    public static long VecNLETextTemplateClipSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLETextTemplateClipSPtr", "doGet", true, a)); }
    public static long VecNLETextTemplateClipSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLETextTemplateClipSPtr", "doRemove", true, a)); }
    public static void VecNLETextTemplateClipSPtr_doRemoveRange(Object... a) { call("VecNLETextTemplateClipSPtr", "doRemoveRange", false, a); }
    public static long VecNLETextTemplateClipSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLETextTemplateClipSPtr", "doSet", true, a)); }
    public static int VecNLETextTemplateClipSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLETextTemplateClipSPtr", "doSize", false, a)); }
    public static boolean VecNLETextTemplateClipSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLETextTemplateClipSPtr", "isEmpty", false, a)); }
    public static void VecNLETextTemplateClipSPtr_reserve(Object... a) { call("VecNLETextTemplateClipSPtr", "reserve", false, a); }
    public static long VecNLETimeSpaceNodeSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLETimeSpaceNodeSPtrConst", "capacity", false, a)); }
    public static void VecNLETimeSpaceNodeSPtrConst_clear(Object... a) { call("VecNLETimeSpaceNodeSPtrConst", "clear", false, a); }
    public static void VecNLETimeSpaceNodeSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLETimeSpaceNodeSPtrConst", "doAdd", false, a); }
    public static void VecNLETimeSpaceNodeSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLETimeSpaceNodeSPtrConst", "doAdd", false, a); }
    public static long VecNLETimeSpaceNodeSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLETimeSpaceNodeSPtrConst", "doGet", true, a)); }
    public static long VecNLETimeSpaceNodeSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLETimeSpaceNodeSPtrConst", "doRemove", true, a)); }
    public static void VecNLETimeSpaceNodeSPtrConst_doRemoveRange(Object... a) { call("VecNLETimeSpaceNodeSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLETimeSpaceNodeSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLETimeSpaceNodeSPtrConst", "doSet", true, a)); }
    public static int VecNLETimeSpaceNodeSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLETimeSpaceNodeSPtrConst", "doSize", false, a)); }
    public static boolean VecNLETimeSpaceNodeSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLETimeSpaceNodeSPtrConst", "isEmpty", false, a)); }
    public static void VecNLETimeSpaceNodeSPtrConst_reserve(Object... a) { call("VecNLETimeSpaceNodeSPtrConst", "reserve", false, a); }
    public static long VecNLETimeSpaceNodeSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLETimeSpaceNodeSPtr", "capacity", false, a)); }
    public static void VecNLETimeSpaceNodeSPtr_clear(Object... a) { call("VecNLETimeSpaceNodeSPtr", "clear", false, a); }
    public static void VecNLETimeSpaceNodeSPtr_doAdd__SWIG_0(Object... a) { call("VecNLETimeSpaceNodeSPtr", "doAdd", false, a); }
    public static void VecNLETimeSpaceNodeSPtr_doAdd__SWIG_1(Object... a) { call("VecNLETimeSpaceNodeSPtr", "doAdd", false, a); }
    public static long VecNLETimeSpaceNodeSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLETimeSpaceNodeSPtr", "doGet", true, a)); }
    public static long VecNLETimeSpaceNodeSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLETimeSpaceNodeSPtr", "doRemove", true, a)); }
    public static void VecNLETimeSpaceNodeSPtr_doRemoveRange(Object... a) { call("VecNLETimeSpaceNodeSPtr", "doRemoveRange", false, a); }
    public static long VecNLETimeSpaceNodeSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLETimeSpaceNodeSPtr", "doSet", true, a)); }
    public static int VecNLETimeSpaceNodeSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLETimeSpaceNodeSPtr", "doSize", false, a)); }
    public static boolean VecNLETimeSpaceNodeSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLETimeSpaceNodeSPtr", "isEmpty", false, a)); }
    public static void VecNLETimeSpaceNodeSPtr_reserve(Object... a) { call("VecNLETimeSpaceNodeSPtr", "reserve", false, a); }
    public static long VecNLETrackSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLETrackSPtrConst", "capacity", false, a)); }
    public static void VecNLETrackSPtrConst_clear(Object... a) { call("VecNLETrackSPtrConst", "clear", false, a); }
    public static void VecNLETrackSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLETrackSPtrConst", "doAdd", false, a); }
    public static void VecNLETrackSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLETrackSPtrConst", "doAdd", false, a); }
    public static long VecNLETrackSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLETrackSPtrConst", "doGet", true, a)); }
    public static long VecNLETrackSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLETrackSPtrConst", "doRemove", true, a)); }
    public static void VecNLETrackSPtrConst_doRemoveRange(Object... a) { call("VecNLETrackSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLETrackSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLETrackSPtrConst", "doSet", true, a)); }
    public static int VecNLETrackSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLETrackSPtrConst", "doSize", false, a)); }
    public static boolean VecNLETrackSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLETrackSPtrConst", "isEmpty", false, a)); }
    public static void VecNLETrackSPtrConst_reserve(Object... a) { call("VecNLETrackSPtrConst", "reserve", false, a); }
    public static long VecNLETrackSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLETrackSPtr", "capacity", false, a)); }
    public static void VecNLETrackSPtr_clear(Object... a) { call("VecNLETrackSPtr", "clear", false, a); }
    public static void VecNLETrackSPtr_doAdd__SWIG_0(Object... a) { call("VecNLETrackSPtr", "doAdd", false, a); }
    public static void VecNLETrackSPtr_doAdd__SWIG_1(Object... a) { call("VecNLETrackSPtr", "doAdd", false, a); }
    public static long VecNLETrackSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLETrackSPtr", "doGet", true, a)); }
    public static long VecNLETrackSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLETrackSPtr", "doRemove", true, a)); }
    public static void VecNLETrackSPtr_doRemoveRange(Object... a) { call("VecNLETrackSPtr", "doRemoveRange", false, a); }
    public static long VecNLETrackSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLETrackSPtr", "doSet", true, a)); }
    public static int VecNLETrackSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLETrackSPtr", "doSize", false, a)); }
    public static boolean VecNLETrackSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLETrackSPtr", "isEmpty", false, a)); }
    public static void VecNLETrackSPtr_reserve(Object... a) { call("VecNLETrackSPtr", "reserve", false, a); }
    public static long VecNLETrackSlotSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLETrackSlotSPtrConst", "capacity", false, a)); }
    public static void VecNLETrackSlotSPtrConst_clear(Object... a) { call("VecNLETrackSlotSPtrConst", "clear", false, a); }
    public static void VecNLETrackSlotSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLETrackSlotSPtrConst", "doAdd", false, a); }
    public static void VecNLETrackSlotSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLETrackSlotSPtrConst", "doAdd", false, a); }
    public static long VecNLETrackSlotSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLETrackSlotSPtrConst", "doGet", true, a)); }
    public static long VecNLETrackSlotSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLETrackSlotSPtrConst", "doRemove", true, a)); }
    public static void VecNLETrackSlotSPtrConst_doRemoveRange(Object... a) { call("VecNLETrackSlotSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLETrackSlotSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLETrackSlotSPtrConst", "doSet", true, a)); }
    public static int VecNLETrackSlotSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLETrackSlotSPtrConst", "doSize", false, a)); }
    public static boolean VecNLETrackSlotSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLETrackSlotSPtrConst", "isEmpty", false, a)); }
    public static void VecNLETrackSlotSPtrConst_reserve(Object... a) { call("VecNLETrackSlotSPtrConst", "reserve", false, a); }
    public static long VecNLETrackSlotSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLETrackSlotSPtr", "capacity", false, a)); }
    public static void VecNLETrackSlotSPtr_clear(Object... a) { call("VecNLETrackSlotSPtr", "clear", false, a); }
    public static void VecNLETrackSlotSPtr_doAdd__SWIG_0(Object... a) { call("VecNLETrackSlotSPtr", "doAdd", false, a); }
    public static void VecNLETrackSlotSPtr_doAdd__SWIG_1(Object... a) { call("VecNLETrackSlotSPtr", "doAdd", false, a); }
    public static long VecNLETrackSlotSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLETrackSlotSPtr", "doGet", true, a)); }
    public static long VecNLETrackSlotSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLETrackSlotSPtr", "doRemove", true, a)); }
    public static void VecNLETrackSlotSPtr_doRemoveRange(Object... a) { call("VecNLETrackSlotSPtr", "doRemoveRange", false, a); }
    public static long VecNLETrackSlotSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLETrackSlotSPtr", "doSet", true, a)); }
    public static int VecNLETrackSlotSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLETrackSlotSPtr", "doSize", false, a)); }
    public static boolean VecNLETrackSlotSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLETrackSlotSPtr", "isEmpty", false, a)); }
    public static void VecNLETrackSlotSPtr_reserve(Object... a) { call("VecNLETrackSlotSPtr", "reserve", false, a); }
    public static long VecNLETrackType_capacity(Object... a) { return NativeHeap.j(call("VecNLETrackType", "capacity", false, a)); }
    public static void VecNLETrackType_clear(Object... a) { call("VecNLETrackType", "clear", false, a); }
    public static void VecNLETrackType_doAdd__SWIG_0(Object... a) { call("VecNLETrackType", "doAdd", false, a); }
    public static void VecNLETrackType_doAdd__SWIG_1(Object... a) { call("VecNLETrackType", "doAdd", false, a); }
    public static int VecNLETrackType_doGet(Object... a) { return NativeHeap.i(call("VecNLETrackType", "doGet", false, a)); }
    public static int VecNLETrackType_doRemove(Object... a) { return NativeHeap.i(call("VecNLETrackType", "doRemove", false, a)); }
    public static void VecNLETrackType_doRemoveRange(Object... a) { call("VecNLETrackType", "doRemoveRange", false, a); }
    public static int VecNLETrackType_doSet(Object... a) { return NativeHeap.i(call("VecNLETrackType", "doSet", false, a)); }
    public static int VecNLETrackType_doSize(Object... a) { return NativeHeap.i(call("VecNLETrackType", "doSize", false, a)); }
    public static boolean VecNLETrackType_isEmpty(Object... a) { return NativeHeap.z(call("VecNLETrackType", "isEmpty", false, a)); }
    public static void VecNLETrackType_reserve(Object... a) { call("VecNLETrackType", "reserve", false, a); }
    public static long VecNLEVideoAnimationSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLEVideoAnimationSPtrConst", "capacity", false, a)); }
    public static void VecNLEVideoAnimationSPtrConst_clear(Object... a) { call("VecNLEVideoAnimationSPtrConst", "clear", false, a); }
    public static void VecNLEVideoAnimationSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLEVideoAnimationSPtrConst", "doAdd", false, a); }
    public static void VecNLEVideoAnimationSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLEVideoAnimationSPtrConst", "doAdd", false, a); }
    public static long VecNLEVideoAnimationSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEVideoAnimationSPtrConst", "doGet", true, a)); }
    public static long VecNLEVideoAnimationSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEVideoAnimationSPtrConst", "doRemove", true, a)); }
    public static void VecNLEVideoAnimationSPtrConst_doRemoveRange(Object... a) { call("VecNLEVideoAnimationSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLEVideoAnimationSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEVideoAnimationSPtrConst", "doSet", true, a)); }
    public static int VecNLEVideoAnimationSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLEVideoAnimationSPtrConst", "doSize", false, a)); }
    public static boolean VecNLEVideoAnimationSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEVideoAnimationSPtrConst", "isEmpty", false, a)); }
    public static void VecNLEVideoAnimationSPtrConst_reserve(Object... a) { call("VecNLEVideoAnimationSPtrConst", "reserve", false, a); }
    public static long VecNLEVideoAnimationSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLEVideoAnimationSPtr", "capacity", false, a)); }
    public static void VecNLEVideoAnimationSPtr_clear(Object... a) { call("VecNLEVideoAnimationSPtr", "clear", false, a); }
    public static void VecNLEVideoAnimationSPtr_doAdd__SWIG_0(Object... a) { call("VecNLEVideoAnimationSPtr", "doAdd", false, a); }
    public static void VecNLEVideoAnimationSPtr_doAdd__SWIG_1(Object... a) { call("VecNLEVideoAnimationSPtr", "doAdd", false, a); }
    public static long VecNLEVideoAnimationSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEVideoAnimationSPtr", "doGet", true, a)); }
    public static long VecNLEVideoAnimationSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEVideoAnimationSPtr", "doRemove", true, a)); }
    public static void VecNLEVideoAnimationSPtr_doRemoveRange(Object... a) { call("VecNLEVideoAnimationSPtr", "doRemoveRange", false, a); }
    public static long VecNLEVideoAnimationSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEVideoAnimationSPtr", "doSet", true, a)); }
    public static int VecNLEVideoAnimationSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLEVideoAnimationSPtr", "doSize", false, a)); }
    public static boolean VecNLEVideoAnimationSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEVideoAnimationSPtr", "isEmpty", false, a)); }
    public static void VecNLEVideoAnimationSPtr_reserve(Object... a) { call("VecNLEVideoAnimationSPtr", "reserve", false, a); }
    public static long VecNLEVideoEffectSPtrConst_capacity(Object... a) { return NativeHeap.j(call("VecNLEVideoEffectSPtrConst", "capacity", false, a)); }
    public static void VecNLEVideoEffectSPtrConst_clear(Object... a) { call("VecNLEVideoEffectSPtrConst", "clear", false, a); }
    public static void VecNLEVideoEffectSPtrConst_doAdd__SWIG_0(Object... a) { call("VecNLEVideoEffectSPtrConst", "doAdd", false, a); }
    public static void VecNLEVideoEffectSPtrConst_doAdd__SWIG_1(Object... a) { call("VecNLEVideoEffectSPtrConst", "doAdd", false, a); }
    public static long VecNLEVideoEffectSPtrConst_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEVideoEffectSPtrConst", "doGet", true, a)); }
    public static long VecNLEVideoEffectSPtrConst_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEVideoEffectSPtrConst", "doRemove", true, a)); }
    public static void VecNLEVideoEffectSPtrConst_doRemoveRange(Object... a) { call("VecNLEVideoEffectSPtrConst", "doRemoveRange", false, a); }
    public static long VecNLEVideoEffectSPtrConst_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEVideoEffectSPtrConst", "doSet", true, a)); }
    public static int VecNLEVideoEffectSPtrConst_doSize(Object... a) { return NativeHeap.i(call("VecNLEVideoEffectSPtrConst", "doSize", false, a)); }
    public static boolean VecNLEVideoEffectSPtrConst_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEVideoEffectSPtrConst", "isEmpty", false, a)); }
    public static void VecNLEVideoEffectSPtrConst_reserve(Object... a) { call("VecNLEVideoEffectSPtrConst", "reserve", false, a); }
    public static long VecNLEVideoEffectSPtr_capacity(Object... a) { return NativeHeap.j(call("VecNLEVideoEffectSPtr", "capacity", false, a)); }
    public static void VecNLEVideoEffectSPtr_clear(Object... a) { call("VecNLEVideoEffectSPtr", "clear", false, a); }
    public static void VecNLEVideoEffectSPtr_doAdd__SWIG_0(Object... a) { call("VecNLEVideoEffectSPtr", "doAdd", false, a); }
    public static void VecNLEVideoEffectSPtr_doAdd__SWIG_1(Object... a) { call("VecNLEVideoEffectSPtr", "doAdd", false, a); }
    public static long VecNLEVideoEffectSPtr_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEVideoEffectSPtr", "doGet", true, a)); }
    public static long VecNLEVideoEffectSPtr_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEVideoEffectSPtr", "doRemove", true, a)); }
    public static void VecNLEVideoEffectSPtr_doRemoveRange(Object... a) { call("VecNLEVideoEffectSPtr", "doRemoveRange", false, a); }
    public static long VecNLEVideoEffectSPtr_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEVideoEffectSPtr", "doSet", true, a)); }
    public static int VecNLEVideoEffectSPtr_doSize(Object... a) { return NativeHeap.i(call("VecNLEVideoEffectSPtr", "doSize", false, a)); }
    public static boolean VecNLEVideoEffectSPtr_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEVideoEffectSPtr", "isEmpty", false, a)); }
    public static void VecNLEVideoEffectSPtr_reserve(Object... a) { call("VecNLEVideoEffectSPtr", "reserve", false, a); }
    public static long VecString_capacity(Object... a) { return NativeHeap.j(call("VecString", "capacity", false, a)); }
    public static void VecString_clear(Object... a) { call("VecString", "clear", false, a); }
    public static void VecString_doAdd__SWIG_0(Object... a) { call("VecString", "doAdd", false, a); }
    public static void VecString_doAdd__SWIG_1(Object... a) { call("VecString", "doAdd", false, a); }
    public static String VecString_doGet(Object... a) { return NativeHeap.s(call("VecString", "doGet", false, a)); }
    public static String VecString_doRemove(Object... a) { return NativeHeap.s(call("VecString", "doRemove", false, a)); }
    public static void VecString_doRemoveRange(Object... a) { call("VecString", "doRemoveRange", false, a); }
    public static String VecString_doSet(Object... a) { return NativeHeap.s(call("VecString", "doSet", false, a)); }
    public static int VecString_doSize(Object... a) { return NativeHeap.i(call("VecString", "doSize", false, a)); }
    public static boolean VecString_isEmpty(Object... a) { return NativeHeap.z(call("VecString", "isEmpty", false, a)); }
    public static void VecString_reserve(Object... a) { call("VecString", "reserve", false, a); }
    /**
     * SWIG's delete_ functions release the C++ object behind the pointer. Here delete is one more
     * operation sent to NativeHeap by the same route as a getter, with no C++ object behind the
     * handle to release.
     */
    public static void delete_PairIntInt(Object... a) { call("PairIntInt", "delete", false, a); }
    public static void delete_PairNLEPoint2NLEPoint(Object... a) { call("PairNLEPoint2NLEPoint", "delete", false, a); }
    public static void delete_PairSlotSlot(Object... a) { call("PairSlotSlot", "delete", false, a); }
    public static void delete_PairUIntUInt(Object... a) { call("PairUIntUInt", "delete", false, a); }
    public static void delete_VecFloat(Object... a) { call("VecFloat", "delete", false, a); }
    public static void delete_VecInt(Object... a) { call("VecInt", "delete", false, a); }
    public static void delete_VecLongLong(Object... a) { call("VecLongLong", "delete", false, a); }
    public static void delete_VecNLEAudioEffectAdjustParamsInfo(Object... a) { call("VecNLEAudioEffectAdjustParamsInfo", "delete", false, a); }
    public static void delete_VecNLECherEffectSPtr(Object... a) { call("VecNLECherEffectSPtr", "delete", false, a); }
    public static void delete_VecNLECherEffectSPtrConst(Object... a) { call("VecNLECherEffectSPtrConst", "delete", false, a); }
    public static void delete_VecNLEChromaChannelSPtr(Object... a) { call("VecNLEChromaChannelSPtr", "delete", false, a); }
    public static void delete_VecNLEChromaChannelSPtrConst(Object... a) { call("VecNLEChromaChannelSPtrConst", "delete", false, a); }
    public static void delete_VecNLECommitSPtr(Object... a) { call("VecNLECommitSPtr", "delete", false, a); }
    public static void delete_VecNLECommitSPtrConst(Object... a) { call("VecNLECommitSPtrConst", "delete", false, a); }
    public static void delete_VecNLEFilterSPtr(Object... a) { call("VecNLEFilterSPtr", "delete", false, a); }
    public static void delete_VecNLEFilterSPtrConst(Object... a) { call("VecNLEFilterSPtrConst", "delete", false, a); }
    public static void delete_VecNLEKeyframeGraphValue(Object... a) { call("VecNLEKeyframeGraphValue", "delete", false, a); }
    public static void delete_VecNLEMVExternalAlgorithmResultSPtr(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtr", "delete", false, a); }
    public static void delete_VecNLEMVExternalAlgorithmResultSPtrConst(Object... a) { call("VecNLEMVExternalAlgorithmResultSPtrConst", "delete", false, a); }
    public static void delete_VecNLEMaskSPtr(Object... a) { call("VecNLEMaskSPtr", "delete", false, a); }
    public static void delete_VecNLEMaskSPtrConst(Object... a) { call("VecNLEMaskSPtrConst", "delete", false, a); }
    public static void delete_VecNLEPointSPtr(Object... a) { call("VecNLEPointSPtr", "delete", false, a); }
    public static void delete_VecNLEPreprocessResource(Object... a) { call("VecNLEPreprocessResource", "delete", false, a); }
    public static void delete_VecNLEResourceNodeSPtr(Object... a) { call("VecNLEResourceNodeSPtr", "delete", false, a); }
    public static void delete_VecNLEResourceNodeSPtrConst(Object... a) { call("VecNLEResourceNodeSPtrConst", "delete", false, a); }
    public static void delete_VecNLESegmentEffectStickerSPtr(Object... a) { call("VecNLESegmentEffectStickerSPtr", "delete", false, a); }
    public static void delete_VecNLESegmentEffectStickerSPtrConst(Object... a) { call("VecNLESegmentEffectStickerSPtrConst", "delete", false, a); }
    public static void delete_VecNLESegmentSPtr(Object... a) { call("VecNLESegmentSPtr", "delete", false, a); }
    public static void delete_VecNLESegmentSPtrConst(Object... a) { call("VecNLESegmentSPtrConst", "delete", false, a); }
    public static void delete_VecNLEStringFloatPairSPtr(Object... a) { call("VecNLEStringFloatPairSPtr", "delete", false, a); }
    public static void delete_VecNLETextTemplateClipSPtr(Object... a) { call("VecNLETextTemplateClipSPtr", "delete", false, a); }
    public static void delete_VecNLETimeSpaceNodeSPtr(Object... a) { call("VecNLETimeSpaceNodeSPtr", "delete", false, a); }
    public static void delete_VecNLETimeSpaceNodeSPtrConst(Object... a) { call("VecNLETimeSpaceNodeSPtrConst", "delete", false, a); }
    public static void delete_VecNLETrackSPtr(Object... a) { call("VecNLETrackSPtr", "delete", false, a); }
    public static void delete_VecNLETrackSPtrConst(Object... a) { call("VecNLETrackSPtrConst", "delete", false, a); }
    public static void delete_VecNLETrackSlotSPtr(Object... a) { call("VecNLETrackSlotSPtr", "delete", false, a); }
    public static void delete_VecNLETrackSlotSPtrConst(Object... a) { call("VecNLETrackSlotSPtrConst", "delete", false, a); }
    public static void delete_VecNLETrackType(Object... a) { call("VecNLETrackType", "delete", false, a); }
    public static void delete_VecNLEVideoAnimationSPtr(Object... a) { call("VecNLEVideoAnimationSPtr", "delete", false, a); }
    public static void delete_VecNLEVideoAnimationSPtrConst(Object... a) { call("VecNLEVideoAnimationSPtrConst", "delete", false, a); }
    public static void delete_VecNLEVideoEffectSPtr(Object... a) { call("VecNLEVideoEffectSPtr", "delete", false, a); }
    public static void delete_VecNLEVideoEffectSPtrConst(Object... a) { call("VecNLEVideoEffectSPtrConst", "delete", false, a); }
    public static void delete_VecString(Object... a) { call("VecString", "delete", false, a); }
    /**
     * SWIG's pair constructors build an empty pair, a pair from a first and second value, or a
     * copy of another pair, each through its own native function. Here all three send the one new
     * operation and return its handle through NativeHeap.j.
     */
    public static long new_PairIntInt__SWIG_0(Object... a) { return NativeHeap.j(call("PairIntInt", "new", false, a)); }
    public static long new_PairIntInt__SWIG_1(Object... a) { return NativeHeap.j(call("PairIntInt", "new", false, a)); }
    public static long new_PairIntInt__SWIG_2(Object... a) { return NativeHeap.j(call("PairIntInt", "new", false, a)); }
    public static long new_PairNLEPoint2NLEPoint__SWIG_0(Object... a) { return NativeHeap.j(call("PairNLEPoint2NLEPoint", "new", false, a)); }
    public static long new_PairNLEPoint2NLEPoint__SWIG_1(Object... a) { return NativeHeap.j(call("PairNLEPoint2NLEPoint", "new", false, a)); }
    public static long new_PairNLEPoint2NLEPoint__SWIG_2(Object... a) { return NativeHeap.j(call("PairNLEPoint2NLEPoint", "new", false, a)); }
    public static long new_PairSlotSlot__SWIG_0(Object... a) { return NativeHeap.j(call("PairSlotSlot", "new", false, a)); }
    public static long new_PairSlotSlot__SWIG_1(Object... a) { return NativeHeap.j(call("PairSlotSlot", "new", false, a)); }
    public static long new_PairSlotSlot__SWIG_2(Object... a) { return NativeHeap.j(call("PairSlotSlot", "new", false, a)); }
    public static long new_PairUIntUInt__SWIG_0(Object... a) { return NativeHeap.j(call("PairUIntUInt", "new", false, a)); }
    public static long new_PairUIntUInt__SWIG_1(Object... a) { return NativeHeap.j(call("PairUIntUInt", "new", false, a)); }
    public static long new_PairUIntUInt__SWIG_2(Object... a) { return NativeHeap.j(call("PairUIntUInt", "new", false, a)); }
    /**
     * SWIG's vector constructors build an empty vector, a copy of another vector, or count copies
     * of one value, each through its own native function. Here the three suffixes all send the one
     * new operation, and the same pattern repeats for every vector type down to VecString.
     */
    public static long new_VecFloat__SWIG_0(Object... a) { return NativeHeap.j(call("VecFloat", "new", false, a)); }
    public static long new_VecFloat__SWIG_1(Object... a) { return NativeHeap.j(call("VecFloat", "new", false, a)); }
    public static long new_VecFloat__SWIG_2(Object... a) { return NativeHeap.j(call("VecFloat", "new", false, a)); }
    public static long new_VecInt__SWIG_0(Object... a) { return NativeHeap.j(call("VecInt", "new", false, a)); }
    public static long new_VecInt__SWIG_1(Object... a) { return NativeHeap.j(call("VecInt", "new", false, a)); }
    public static long new_VecInt__SWIG_2(Object... a) { return NativeHeap.j(call("VecInt", "new", false, a)); }
    public static long new_VecLongLong__SWIG_0(Object... a) { return NativeHeap.j(call("VecLongLong", "new", false, a)); }
    public static long new_VecLongLong__SWIG_1(Object... a) { return NativeHeap.j(call("VecLongLong", "new", false, a)); }
    public static long new_VecLongLong__SWIG_2(Object... a) { return NativeHeap.j(call("VecLongLong", "new", false, a)); }
    public static long new_VecNLEAudioEffectAdjustParamsInfo__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEAudioEffectAdjustParamsInfo", "new", false, a)); }
    public static long new_VecNLEAudioEffectAdjustParamsInfo__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEAudioEffectAdjustParamsInfo", "new", false, a)); }
    public static long new_VecNLEAudioEffectAdjustParamsInfo__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEAudioEffectAdjustParamsInfo", "new", false, a)); }
    public static long new_VecNLECherEffectSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLECherEffectSPtrConst", "new", false, a)); }
    public static long new_VecNLECherEffectSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLECherEffectSPtrConst", "new", false, a)); }
    public static long new_VecNLECherEffectSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLECherEffectSPtrConst", "new", false, a)); }
    public static long new_VecNLECherEffectSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLECherEffectSPtr", "new", false, a)); }
    public static long new_VecNLECherEffectSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLECherEffectSPtr", "new", false, a)); }
    public static long new_VecNLECherEffectSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLECherEffectSPtr", "new", false, a)); }
    public static long new_VecNLEChromaChannelSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEChromaChannelSPtrConst", "new", false, a)); }
    public static long new_VecNLEChromaChannelSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEChromaChannelSPtrConst", "new", false, a)); }
    public static long new_VecNLEChromaChannelSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEChromaChannelSPtrConst", "new", false, a)); }
    public static long new_VecNLEChromaChannelSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEChromaChannelSPtr", "new", false, a)); }
    public static long new_VecNLEChromaChannelSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEChromaChannelSPtr", "new", false, a)); }
    public static long new_VecNLEChromaChannelSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEChromaChannelSPtr", "new", false, a)); }
    /**
     * The commit vectors take four constructor variants rather than three. All four still send the
     * same new operation, differing only in the arguments they pass.
     */
    public static long new_VecNLECommitSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLECommitSPtrConst", "new", false, a)); }
    public static long new_VecNLECommitSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLECommitSPtrConst", "new", false, a)); }
    public static long new_VecNLECommitSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLECommitSPtrConst", "new", false, a)); }
    public static long new_VecNLECommitSPtrConst__SWIG_3(Object... a) { return NativeHeap.j(call("VecNLECommitSPtrConst", "new", false, a)); }
    public static long new_VecNLECommitSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLECommitSPtr", "new", false, a)); }
    public static long new_VecNLECommitSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLECommitSPtr", "new", false, a)); }
    public static long new_VecNLECommitSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLECommitSPtr", "new", false, a)); }
    public static long new_VecNLECommitSPtr__SWIG_3(Object... a) { return NativeHeap.j(call("VecNLECommitSPtr", "new", false, a)); }
    public static long new_VecNLEFilterSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEFilterSPtrConst", "new", false, a)); }
    public static long new_VecNLEFilterSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEFilterSPtrConst", "new", false, a)); }
    public static long new_VecNLEFilterSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEFilterSPtrConst", "new", false, a)); }
    public static long new_VecNLEFilterSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEFilterSPtr", "new", false, a)); }
    public static long new_VecNLEFilterSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEFilterSPtr", "new", false, a)); }
    public static long new_VecNLEFilterSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEFilterSPtr", "new", false, a)); }
    public static long new_VecNLEKeyframeGraphValue__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEKeyframeGraphValue", "new", false, a)); }
    public static long new_VecNLEKeyframeGraphValue__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEKeyframeGraphValue", "new", false, a)); }
    public static long new_VecNLEKeyframeGraphValue__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEKeyframeGraphValue", "new", false, a)); }
    public static long new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEMVExternalAlgorithmResultSPtrConst", "new", false, a)); }
    public static long new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEMVExternalAlgorithmResultSPtrConst", "new", false, a)); }
    public static long new_VecNLEMVExternalAlgorithmResultSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEMVExternalAlgorithmResultSPtrConst", "new", false, a)); }
    public static long new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEMVExternalAlgorithmResultSPtr", "new", false, a)); }
    public static long new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEMVExternalAlgorithmResultSPtr", "new", false, a)); }
    public static long new_VecNLEMVExternalAlgorithmResultSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEMVExternalAlgorithmResultSPtr", "new", false, a)); }
    public static long new_VecNLEMaskSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEMaskSPtrConst", "new", false, a)); }
    public static long new_VecNLEMaskSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEMaskSPtrConst", "new", false, a)); }
    public static long new_VecNLEMaskSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEMaskSPtrConst", "new", false, a)); }
    public static long new_VecNLEMaskSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEMaskSPtr", "new", false, a)); }
    public static long new_VecNLEMaskSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEMaskSPtr", "new", false, a)); }
    public static long new_VecNLEMaskSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEMaskSPtr", "new", false, a)); }
    public static long new_VecNLEPointSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEPointSPtr", "new", false, a)); }
    public static long new_VecNLEPointSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEPointSPtr", "new", false, a)); }
    public static long new_VecNLEPointSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEPointSPtr", "new", false, a)); }
    public static long new_VecNLEPreprocessResource__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEPreprocessResource", "new", false, a)); }
    public static long new_VecNLEPreprocessResource__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEPreprocessResource", "new", false, a)); }
    public static long new_VecNLEPreprocessResource__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEPreprocessResource", "new", false, a)); }
    public static long new_VecNLEResourceNodeSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEResourceNodeSPtrConst", "new", false, a)); }
    public static long new_VecNLEResourceNodeSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEResourceNodeSPtrConst", "new", false, a)); }
    public static long new_VecNLEResourceNodeSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEResourceNodeSPtrConst", "new", false, a)); }
    public static long new_VecNLEResourceNodeSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEResourceNodeSPtr", "new", false, a)); }
    public static long new_VecNLEResourceNodeSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEResourceNodeSPtr", "new", false, a)); }
    public static long new_VecNLEResourceNodeSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEResourceNodeSPtr", "new", false, a)); }
    public static long new_VecNLESegmentEffectStickerSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLESegmentEffectStickerSPtrConst", "new", false, a)); }
    public static long new_VecNLESegmentEffectStickerSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLESegmentEffectStickerSPtrConst", "new", false, a)); }
    public static long new_VecNLESegmentEffectStickerSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLESegmentEffectStickerSPtrConst", "new", false, a)); }
    public static long new_VecNLESegmentEffectStickerSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLESegmentEffectStickerSPtr", "new", false, a)); }
    public static long new_VecNLESegmentEffectStickerSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLESegmentEffectStickerSPtr", "new", false, a)); }
    public static long new_VecNLESegmentEffectStickerSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLESegmentEffectStickerSPtr", "new", false, a)); }
    public static long new_VecNLESegmentSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLESegmentSPtrConst", "new", false, a)); }
    public static long new_VecNLESegmentSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLESegmentSPtrConst", "new", false, a)); }
    public static long new_VecNLESegmentSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLESegmentSPtrConst", "new", false, a)); }
    public static long new_VecNLESegmentSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLESegmentSPtr", "new", false, a)); }
    public static long new_VecNLESegmentSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLESegmentSPtr", "new", false, a)); }
    public static long new_VecNLESegmentSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLESegmentSPtr", "new", false, a)); }
    public static long new_VecNLEStringFloatPairSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEStringFloatPairSPtr", "new", false, a)); }
    public static long new_VecNLEStringFloatPairSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEStringFloatPairSPtr", "new", false, a)); }
    public static long new_VecNLEStringFloatPairSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEStringFloatPairSPtr", "new", false, a)); }
    public static long new_VecNLETextTemplateClipSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLETextTemplateClipSPtr", "new", false, a)); }
    public static long new_VecNLETextTemplateClipSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLETextTemplateClipSPtr", "new", false, a)); }
    public static long new_VecNLETextTemplateClipSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLETextTemplateClipSPtr", "new", false, a)); }
    public static long new_VecNLETimeSpaceNodeSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLETimeSpaceNodeSPtrConst", "new", false, a)); }
    public static long new_VecNLETimeSpaceNodeSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLETimeSpaceNodeSPtrConst", "new", false, a)); }
    public static long new_VecNLETimeSpaceNodeSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLETimeSpaceNodeSPtrConst", "new", false, a)); }
    public static long new_VecNLETimeSpaceNodeSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLETimeSpaceNodeSPtr", "new", false, a)); }
    public static long new_VecNLETimeSpaceNodeSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLETimeSpaceNodeSPtr", "new", false, a)); }
    public static long new_VecNLETimeSpaceNodeSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLETimeSpaceNodeSPtr", "new", false, a)); }
    public static long new_VecNLETrackSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLETrackSPtrConst", "new", false, a)); }
    public static long new_VecNLETrackSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLETrackSPtrConst", "new", false, a)); }
    public static long new_VecNLETrackSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLETrackSPtrConst", "new", false, a)); }
    public static long new_VecNLETrackSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLETrackSPtr", "new", false, a)); }
    public static long new_VecNLETrackSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLETrackSPtr", "new", false, a)); }
    public static long new_VecNLETrackSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLETrackSPtr", "new", false, a)); }
    public static long new_VecNLETrackSlotSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLETrackSlotSPtrConst", "new", false, a)); }
    public static long new_VecNLETrackSlotSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLETrackSlotSPtrConst", "new", false, a)); }
    public static long new_VecNLETrackSlotSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLETrackSlotSPtrConst", "new", false, a)); }
    public static long new_VecNLETrackSlotSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLETrackSlotSPtr", "new", false, a)); }
    public static long new_VecNLETrackSlotSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLETrackSlotSPtr", "new", false, a)); }
    public static long new_VecNLETrackSlotSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLETrackSlotSPtr", "new", false, a)); }
    public static long new_VecNLETrackType__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLETrackType", "new", false, a)); }
    public static long new_VecNLETrackType__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLETrackType", "new", false, a)); }
    public static long new_VecNLETrackType__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLETrackType", "new", false, a)); }
    public static long new_VecNLEVideoAnimationSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEVideoAnimationSPtrConst", "new", false, a)); }
    public static long new_VecNLEVideoAnimationSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEVideoAnimationSPtrConst", "new", false, a)); }
    public static long new_VecNLEVideoAnimationSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEVideoAnimationSPtrConst", "new", false, a)); }
    public static long new_VecNLEVideoAnimationSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEVideoAnimationSPtr", "new", false, a)); }
    public static long new_VecNLEVideoAnimationSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEVideoAnimationSPtr", "new", false, a)); }
    public static long new_VecNLEVideoAnimationSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEVideoAnimationSPtr", "new", false, a)); }
    public static long new_VecNLEVideoEffectSPtrConst__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEVideoEffectSPtrConst", "new", false, a)); }
    public static long new_VecNLEVideoEffectSPtrConst__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEVideoEffectSPtrConst", "new", false, a)); }
    public static long new_VecNLEVideoEffectSPtrConst__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEVideoEffectSPtrConst", "new", false, a)); }
    public static long new_VecNLEVideoEffectSPtr__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEVideoEffectSPtr", "new", false, a)); }
    public static long new_VecNLEVideoEffectSPtr__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEVideoEffectSPtr", "new", false, a)); }
    public static long new_VecNLEVideoEffectSPtr__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEVideoEffectSPtr", "new", false, a)); }
    public static long new_VecString__SWIG_0(Object... a) { return NativeHeap.j(call("VecString", "new", false, a)); }
    public static long new_VecString__SWIG_1(Object... a) { return NativeHeap.j(call("VecString", "new", false, a)); }
    public static long new_VecString__SWIG_2(Object... a) { return NativeHeap.j(call("VecString", "new", false, a)); }
}
