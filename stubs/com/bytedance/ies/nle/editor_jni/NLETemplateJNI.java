// Stand-in for the native library behind NLETemplateJNI (the engine is not rebuilt): every native
// object the SWIG wrappers create lives in jnistub.NativeHeap under its pointer.
package com.bytedance.ies.nle.editor_jni;

import jnistub.NativeHeap;

public class NLETemplateJNI {
    /**
     * Where the library's NLETemplateJNI declares native methods with typed parameters, each
     * method here takes untyped Object varargs and forwards them, with a class and an op name, to
     * NativeHeap.call, so a wrong argument count or type is not caught at compile time.
     */
    private static Object call(String cls, String op, boolean pointer, Object... a) {
        return NativeHeap.call("com.bytedance.ies.nle.editor_jni", cls, op, pointer, a);
    }

    // Plain calls: objects, fields, vectors, maps and sets, kept in the handle table.
    public static int PairIntStr_first_get(Object... a) { return NativeHeap.i(call("PairIntStr", "first_get", false, a)); }
    public static void PairIntStr_first_set(Object... a) { call("PairIntStr", "first_set", false, a); }
    public static String PairIntStr_second_get(Object... a) { return NativeHeap.s(call("PairIntStr", "second_get", false, a)); }
    public static void PairIntStr_second_set(Object... a) { call("PairIntStr", "second_set", false, a); }
    public static String SetString_Iterator_derefUnchecked(Object... a) { return NativeHeap.s(call("SetString_Iterator", "derefUnchecked", false, a)); }
    public static void SetString_Iterator_incrementUnchecked(Object... a) { call("SetString_Iterator", "incrementUnchecked", false, a); }
    public static boolean SetString_Iterator_isNot(Object... a) { return NativeHeap.z(call("SetString_Iterator", "isNot", false, a)); }
    public static boolean SetString_add(Object... a) { return NativeHeap.z(call("SetString", "add", false, a)); }
    public static long SetString_begin(Object... a) { return NativeHeap.ptr(call("SetString", "begin", true, a)); }
    public static void SetString_clear(Object... a) { call("SetString", "clear", false, a); }
    public static boolean SetString_containsImpl(Object... a) { return NativeHeap.z(call("SetString", "containsImpl", false, a)); }
    public static long SetString_end(Object... a) { return NativeHeap.ptr(call("SetString", "end", true, a)); }
    public static boolean SetString_hasNextImpl(Object... a) { return NativeHeap.z(call("SetString", "hasNextImpl", false, a)); }
    public static boolean SetString_isEmpty(Object... a) { return NativeHeap.z(call("SetString", "isEmpty", false, a)); }
    public static boolean SetString_removeImpl(Object... a) { return NativeHeap.z(call("SetString", "removeImpl", false, a)); }
    public static int SetString_sizeImpl(Object... a) { return NativeHeap.i(call("SetString", "sizeImpl", false, a)); }
    public static long TemplateConfig_SWIGSmartPtrUpcast(Object... a) { return NativeHeap.j(call("TemplateConfig", "SWIGSmartPtrUpcast", false, a)); }
    public static long TemplateConfig_clone(Object... a) { return NativeHeap.ptr(call("TemplateConfig", "clone", true, a)); }
    public static long TemplateConfig_dynamicCast(Object... a) { return NativeHeap.ptr(call("TemplateConfig", "dynamicCast", true, a)); }
    public static String TemplateConfig_getCanvasRatio(Object... a) { return NativeHeap.s(call("TemplateConfig", "getCanvasRatio", false, a)); }
    public static boolean TemplateConfig_hasCanvasRatio(Object... a) { return NativeHeap.z(call("TemplateConfig", "hasCanvasRatio", false, a)); }
    public static void TemplateConfig_setCanvasRatio(Object... a) { call("TemplateConfig", "setCanvasRatio", false, a); }
    public static long VecNLEMappingNode_capacity(Object... a) { return NativeHeap.j(call("VecNLEMappingNode", "capacity", false, a)); }
    public static void VecNLEMappingNode_clear(Object... a) { call("VecNLEMappingNode", "clear", false, a); }
    /**
     * Both doAdd overloads send the same op name, although in the library they are separate native
     * methods with different parameter lists, so here the two can be told apart only by the
     * arguments they pass.
     */
    public static void VecNLEMappingNode_doAdd__SWIG_0(Object... a) { call("VecNLEMappingNode", "doAdd", false, a); }
    public static void VecNLEMappingNode_doAdd__SWIG_1(Object... a) { call("VecNLEMappingNode", "doAdd", false, a); }
    public static long VecNLEMappingNode_doGet(Object... a) { return NativeHeap.ptr(call("VecNLEMappingNode", "doGet", true, a)); }
    public static long VecNLEMappingNode_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLEMappingNode", "doRemove", true, a)); }
    public static void VecNLEMappingNode_doRemoveRange(Object... a) { call("VecNLEMappingNode", "doRemoveRange", false, a); }
    public static long VecNLEMappingNode_doSet(Object... a) { return NativeHeap.ptr(call("VecNLEMappingNode", "doSet", true, a)); }
    public static int VecNLEMappingNode_doSize(Object... a) { return NativeHeap.i(call("VecNLEMappingNode", "doSize", false, a)); }
    public static boolean VecNLEMappingNode_isEmpty(Object... a) { return NativeHeap.z(call("VecNLEMappingNode", "isEmpty", false, a)); }
    public static void VecNLEMappingNode_reserve(Object... a) { call("VecNLEMappingNode", "reserve", false, a); }
    public static long VecNLENode_capacity(Object... a) { return NativeHeap.j(call("VecNLENode", "capacity", false, a)); }
    public static void VecNLENode_clear(Object... a) { call("VecNLENode", "clear", false, a); }
    public static void VecNLENode_doAdd__SWIG_0(Object... a) { call("VecNLENode", "doAdd", false, a); }
    public static void VecNLENode_doAdd__SWIG_1(Object... a) { call("VecNLENode", "doAdd", false, a); }
    public static long VecNLENode_doGet(Object... a) { return NativeHeap.ptr(call("VecNLENode", "doGet", true, a)); }
    public static long VecNLENode_doRemove(Object... a) { return NativeHeap.ptr(call("VecNLENode", "doRemove", true, a)); }
    public static void VecNLENode_doRemoveRange(Object... a) { call("VecNLENode", "doRemoveRange", false, a); }
    public static long VecNLENode_doSet(Object... a) { return NativeHeap.ptr(call("VecNLENode", "doSet", true, a)); }
    public static int VecNLENode_doSize(Object... a) { return NativeHeap.i(call("VecNLENode", "doSize", false, a)); }
    public static boolean VecNLENode_isEmpty(Object... a) { return NativeHeap.z(call("VecNLENode", "isEmpty", false, a)); }
    public static void VecNLENode_reserve(Object... a) { call("VecNLENode", "reserve", false, a); }
    public static long VecPairIntStr_capacity(Object... a) { return NativeHeap.j(call("VecPairIntStr", "capacity", false, a)); }
    public static void VecPairIntStr_clear(Object... a) { call("VecPairIntStr", "clear", false, a); }
    public static void VecPairIntStr_doAdd__SWIG_0(Object... a) { call("VecPairIntStr", "doAdd", false, a); }
    public static void VecPairIntStr_doAdd__SWIG_1(Object... a) { call("VecPairIntStr", "doAdd", false, a); }
    public static long VecPairIntStr_doGet(Object... a) { return NativeHeap.ptr(call("VecPairIntStr", "doGet", true, a)); }
    public static long VecPairIntStr_doRemove(Object... a) { return NativeHeap.ptr(call("VecPairIntStr", "doRemove", true, a)); }
    public static void VecPairIntStr_doRemoveRange(Object... a) { call("VecPairIntStr", "doRemoveRange", false, a); }
    public static long VecPairIntStr_doSet(Object... a) { return NativeHeap.ptr(call("VecPairIntStr", "doSet", true, a)); }
    public static int VecPairIntStr_doSize(Object... a) { return NativeHeap.i(call("VecPairIntStr", "doSize", false, a)); }
    public static boolean VecPairIntStr_isEmpty(Object... a) { return NativeHeap.z(call("VecPairIntStr", "isEmpty", false, a)); }
    public static void VecPairIntStr_reserve(Object... a) { call("VecPairIntStr", "reserve", false, a); }
    public static long VecUInt32_capacity(Object... a) { return NativeHeap.j(call("VecUInt32", "capacity", false, a)); }
    public static void VecUInt32_clear(Object... a) { call("VecUInt32", "clear", false, a); }
    public static void VecUInt32_doAdd__SWIG_0(Object... a) { call("VecUInt32", "doAdd", false, a); }
    public static void VecUInt32_doAdd__SWIG_1(Object... a) { call("VecUInt32", "doAdd", false, a); }
    public static long VecUInt32_doGet(Object... a) { return NativeHeap.j(call("VecUInt32", "doGet", false, a)); }
    public static long VecUInt32_doRemove(Object... a) { return NativeHeap.j(call("VecUInt32", "doRemove", false, a)); }
    public static void VecUInt32_doRemoveRange(Object... a) { call("VecUInt32", "doRemoveRange", false, a); }
    public static long VecUInt32_doSet(Object... a) { return NativeHeap.j(call("VecUInt32", "doSet", false, a)); }
    public static int VecUInt32_doSize(Object... a) { return NativeHeap.i(call("VecUInt32", "doSize", false, a)); }
    public static boolean VecUInt32_isEmpty(Object... a) { return NativeHeap.z(call("VecUInt32", "isEmpty", false, a)); }
    public static void VecUInt32_reserve(Object... a) { call("VecUInt32", "reserve", false, a); }
    public static void delete_PairIntStr(Object... a) { call("PairIntStr", "delete", false, a); }
    public static void delete_SetString(Object... a) { call("SetString", "delete", false, a); }
    public static void delete_SetString_Iterator(Object... a) { call("SetString_Iterator", "delete", false, a); }
    public static void delete_TemplateConfig(Object... a) { call("TemplateConfig", "delete", false, a); }
    public static void delete_VecNLEMappingNode(Object... a) { call("VecNLEMappingNode", "delete", false, a); }
    public static void delete_VecNLENode(Object... a) { call("VecNLENode", "delete", false, a); }
    public static void delete_VecPairIntStr(Object... a) { call("VecPairIntStr", "delete", false, a); }
    public static void delete_VecUInt32(Object... a) { call("VecUInt32", "delete", false, a); }
    /**
     * The three constructor overloads likewise all send the op "new" and differ only in the
     * arguments they forward.
     */
    public static long new_PairIntStr__SWIG_0(Object... a) { return NativeHeap.j(call("PairIntStr", "new", false, a)); }
    public static long new_PairIntStr__SWIG_1(Object... a) { return NativeHeap.j(call("PairIntStr", "new", false, a)); }
    public static long new_PairIntStr__SWIG_2(Object... a) { return NativeHeap.j(call("PairIntStr", "new", false, a)); }
    public static long new_SetString__SWIG_0(Object... a) { return NativeHeap.j(call("SetString", "new", false, a)); }
    public static long new_SetString__SWIG_1(Object... a) { return NativeHeap.j(call("SetString", "new", false, a)); }
    public static long new_TemplateConfig(Object... a) { return NativeHeap.j(call("TemplateConfig", "new", false, a)); }
    public static long new_VecNLEMappingNode__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLEMappingNode", "new", false, a)); }
    public static long new_VecNLEMappingNode__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLEMappingNode", "new", false, a)); }
    public static long new_VecNLEMappingNode__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLEMappingNode", "new", false, a)); }
    public static long new_VecNLENode__SWIG_0(Object... a) { return NativeHeap.j(call("VecNLENode", "new", false, a)); }
    public static long new_VecNLENode__SWIG_1(Object... a) { return NativeHeap.j(call("VecNLENode", "new", false, a)); }
    public static long new_VecNLENode__SWIG_2(Object... a) { return NativeHeap.j(call("VecNLENode", "new", false, a)); }
    public static long new_VecPairIntStr__SWIG_0(Object... a) { return NativeHeap.j(call("VecPairIntStr", "new", false, a)); }
    public static long new_VecPairIntStr__SWIG_1(Object... a) { return NativeHeap.j(call("VecPairIntStr", "new", false, a)); }
    public static long new_VecPairIntStr__SWIG_2(Object... a) { return NativeHeap.j(call("VecPairIntStr", "new", false, a)); }
    public static long new_VecUInt32__SWIG_0(Object... a) { return NativeHeap.j(call("VecUInt32", "new", false, a)); }
    public static long new_VecUInt32__SWIG_1(Object... a) { return NativeHeap.j(call("VecUInt32", "new", false, a)); }
    public static long new_VecUInt32__SWIG_2(Object... a) { return NativeHeap.j(call("VecUInt32", "new", false, a)); }
}
