// Stand-in for the native library behind EOHighLightJNI (the engine is not rebuilt): every native
// object the SWIG wrappers create lives in jnistub.NativeHeap under its pointer.
package com.volcengine.effectone.highlight_jni;

import jnistub.NativeHeap;

/**
 * Unlike the SWIG-generated class, whose methods are native and take typed parameters, every
 * method here accepts any arguments as Object... and hands them to NativeHeap under a class name
 * and an operation name, so no argument type is checked anywhere in this class.
 */
public class EOHighLightJNI {
    private static Object call(String cls, String op, boolean pointer, Object... a) {
        return NativeHeap.call("com.volcengine.effectone.highlight_jni", cls, op, pointer, a);
    }

    // Plain calls: objects, fields, vectors, maps and sets, kept in the handle table.
    public static long CKMomentTemplateVector_capacity(Object... a) { return NativeHeap.j(call("CKMomentTemplateVector", "capacity", false, a)); }
    public static void CKMomentTemplateVector_clear(Object... a) { call("CKMomentTemplateVector", "clear", false, a); }
    /**
     * SWIG gives each overload its own native function, but here _SWIG_0 and _SWIG_1 send the same
     * "doAdd" name, so only the arguments passed set the two calls apart; every vector's doAdd
     * pair below does the same.
     */
    public static void CKMomentTemplateVector_doAdd__SWIG_0(Object... a) { call("CKMomentTemplateVector", "doAdd", false, a); }
    public static void CKMomentTemplateVector_doAdd__SWIG_1(Object... a) { call("CKMomentTemplateVector", "doAdd", false, a); }
    public static long CKMomentTemplateVector_doGet(Object... a) { return NativeHeap.ptr(call("CKMomentTemplateVector", "doGet", true, a)); }
    public static long CKMomentTemplateVector_doRemove(Object... a) { return NativeHeap.ptr(call("CKMomentTemplateVector", "doRemove", true, a)); }
    public static void CKMomentTemplateVector_doRemoveRange(Object... a) { call("CKMomentTemplateVector", "doRemoveRange", false, a); }
    public static long CKMomentTemplateVector_doSet(Object... a) { return NativeHeap.ptr(call("CKMomentTemplateVector", "doSet", true, a)); }
    public static int CKMomentTemplateVector_doSize(Object... a) { return NativeHeap.i(call("CKMomentTemplateVector", "doSize", false, a)); }
    public static boolean CKMomentTemplateVector_isEmpty(Object... a) { return NativeHeap.z(call("CKMomentTemplateVector", "isEmpty", false, a)); }
    public static void CKMomentTemplateVector_reserve(Object... a) { call("CKMomentTemplateVector", "reserve", false, a); }
    public static long CKMomentTemplate_category_get(Object... a) { return NativeHeap.ptr(call("CKMomentTemplate", "category_get", true, a)); }
    public static void CKMomentTemplate_category_set(Object... a) { call("CKMomentTemplate", "category_set", false, a); }
    public static String CKMomentTemplate_cover_get(Object... a) { return NativeHeap.s(call("CKMomentTemplate", "cover_get", false, a)); }
    public static void CKMomentTemplate_cover_set(Object... a) { call("CKMomentTemplate", "cover_set", false, a); }
    public static String CKMomentTemplate_extra_get(Object... a) { return NativeHeap.s(call("CKMomentTemplate", "extra_get", false, a)); }
    public static void CKMomentTemplate_extra_set(Object... a) { call("CKMomentTemplate", "extra_set", false, a); }
    public static String CKMomentTemplate_id_get(Object... a) { return NativeHeap.s(call("CKMomentTemplate", "id_get", false, a)); }
    public static void CKMomentTemplate_id_set(Object... a) { call("CKMomentTemplate", "id_set", false, a); }
    public static long CKMomentTemplate_segmentDurations_get(Object... a) { return NativeHeap.ptr(call("CKMomentTemplate", "segmentDurations_get", true, a)); }
    public static void CKMomentTemplate_segmentDurations_set(Object... a) { call("CKMomentTemplate", "segmentDurations_set", false, a); }
    public static String CKMomentTemplate_template_url_get(Object... a) { return NativeHeap.s(call("CKMomentTemplate", "template_url_get", false, a)); }
    public static void CKMomentTemplate_template_url_set(Object... a) { call("CKMomentTemplate", "template_url_set", false, a); }
    public static String CKMomentTemplate_title_get(Object... a) { return NativeHeap.s(call("CKMomentTemplate", "title_get", false, a)); }
    public static void CKMomentTemplate_title_set(Object... a) { call("CKMomentTemplate", "title_set", false, a); }
    public static String CKMomentTemplate_unzip_path_get(Object... a) { return NativeHeap.s(call("CKMomentTemplate", "unzip_path_get", false, a)); }
    public static void CKMomentTemplate_unzip_path_set(Object... a) { call("CKMomentTemplate", "unzip_path_set", false, a); }
    public static String CKMomentTemplate_zip_path_get(Object... a) { return NativeHeap.s(call("CKMomentTemplate", "zip_path_get", false, a)); }
    public static void CKMomentTemplate_zip_path_set(Object... a) { call("CKMomentTemplate", "zip_path_set", false, a); }
    public static long FloatVector_capacity(Object... a) { return NativeHeap.j(call("FloatVector", "capacity", false, a)); }
    public static void FloatVector_clear(Object... a) { call("FloatVector", "clear", false, a); }
    public static void FloatVector_doAdd__SWIG_0(Object... a) { call("FloatVector", "doAdd", false, a); }
    public static void FloatVector_doAdd__SWIG_1(Object... a) { call("FloatVector", "doAdd", false, a); }
    public static float FloatVector_doGet(Object... a) { return NativeHeap.f(call("FloatVector", "doGet", false, a)); }
    public static float FloatVector_doRemove(Object... a) { return NativeHeap.f(call("FloatVector", "doRemove", false, a)); }
    public static void FloatVector_doRemoveRange(Object... a) { call("FloatVector", "doRemoveRange", false, a); }
    public static float FloatVector_doSet(Object... a) { return NativeHeap.f(call("FloatVector", "doSet", false, a)); }
    public static int FloatVector_doSize(Object... a) { return NativeHeap.i(call("FloatVector", "doSize", false, a)); }
    public static boolean FloatVector_isEmpty(Object... a) { return NativeHeap.z(call("FloatVector", "isEmpty", false, a)); }
    public static void FloatVector_reserve(Object... a) { call("FloatVector", "reserve", false, a); }
    public static long HLLoggerListener_SWIGSmartPtrUpcast(Object... a) { return NativeHeap.j(call("HLLoggerListener", "SWIGSmartPtrUpcast", false, a)); }
    public static void HLLoggerListener_change_ownership(Object... a) { call("HLLoggerListener", "change_ownership", false, a); }
    public static void HLLoggerListener_director_connect(Object... a) { call("HLLoggerListener", "director_connect", false, a); }
    public static void HLLoggerListener_onLog(Object... a) { call("HLLoggerListener", "onLog", false, a); }
    public static void HLLogger_d(Object... a) { call("HLLogger", "d", false, a); }
    public static void HLLogger_e(Object... a) { call("HLLogger", "e", false, a); }
    public static void HLLogger_i(Object... a) { call("HLLogger", "i", false, a); }
    public static long HLLogger_obtain(Object... a) { return NativeHeap.ptr(call("HLLogger", "obtain", true, a)); }
    public static void HLLogger_setDelegate(Object... a) { call("HLLogger", "setDelegate", false, a); }
    public static void HLLogger_setLogLevel(Object... a) { call("HLLogger", "setLogLevel", false, a); }
    public static void HLLogger_v(Object... a) { call("HLLogger", "v", false, a); }
    public static void HLLogger_w(Object... a) { call("HLLogger", "w", false, a); }
    public static long HLResultByMediaVector_capacity(Object... a) { return NativeHeap.j(call("HLResultByMediaVector", "capacity", false, a)); }
    public static void HLResultByMediaVector_clear(Object... a) { call("HLResultByMediaVector", "clear", false, a); }
    public static void HLResultByMediaVector_doAdd__SWIG_0(Object... a) { call("HLResultByMediaVector", "doAdd", false, a); }
    public static void HLResultByMediaVector_doAdd__SWIG_1(Object... a) { call("HLResultByMediaVector", "doAdd", false, a); }
    public static long HLResultByMediaVector_doGet(Object... a) { return NativeHeap.ptr(call("HLResultByMediaVector", "doGet", true, a)); }
    public static long HLResultByMediaVector_doRemove(Object... a) { return NativeHeap.ptr(call("HLResultByMediaVector", "doRemove", true, a)); }
    public static void HLResultByMediaVector_doRemoveRange(Object... a) { call("HLResultByMediaVector", "doRemoveRange", false, a); }
    public static long HLResultByMediaVector_doSet(Object... a) { return NativeHeap.ptr(call("HLResultByMediaVector", "doSet", true, a)); }
    public static int HLResultByMediaVector_doSize(Object... a) { return NativeHeap.i(call("HLResultByMediaVector", "doSize", false, a)); }
    public static boolean HLResultByMediaVector_isEmpty(Object... a) { return NativeHeap.z(call("HLResultByMediaVector", "isEmpty", false, a)); }
    public static void HLResultByMediaVector_reserve(Object... a) { call("HLResultByMediaVector", "reserve", false, a); }
    public static long HLResultByMedia_hlResults_get(Object... a) { return NativeHeap.ptr(call("HLResultByMedia", "hlResults_get", true, a)); }
    public static void HLResultByMedia_hlResults_set(Object... a) { call("HLResultByMedia", "hlResults_set", false, a); }
    public static long HLResultByMedia_media_get(Object... a) { return NativeHeap.ptr(call("HLResultByMedia", "media_get", true, a)); }
    public static void HLResultByMedia_media_set(Object... a) { call("HLResultByMedia", "media_set", false, a); }
    public static long HLTemplateMatchedInfoVector_capacity(Object... a) { return NativeHeap.j(call("HLTemplateMatchedInfoVector", "capacity", false, a)); }
    public static void HLTemplateMatchedInfoVector_clear(Object... a) { call("HLTemplateMatchedInfoVector", "clear", false, a); }
    public static void HLTemplateMatchedInfoVector_doAdd__SWIG_0(Object... a) { call("HLTemplateMatchedInfoVector", "doAdd", false, a); }
    public static void HLTemplateMatchedInfoVector_doAdd__SWIG_1(Object... a) { call("HLTemplateMatchedInfoVector", "doAdd", false, a); }
    public static long HLTemplateMatchedInfoVector_doGet(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedInfoVector", "doGet", true, a)); }
    public static long HLTemplateMatchedInfoVector_doRemove(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedInfoVector", "doRemove", true, a)); }
    public static void HLTemplateMatchedInfoVector_doRemoveRange(Object... a) { call("HLTemplateMatchedInfoVector", "doRemoveRange", false, a); }
    public static long HLTemplateMatchedInfoVector_doSet(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedInfoVector", "doSet", true, a)); }
    public static int HLTemplateMatchedInfoVector_doSize(Object... a) { return NativeHeap.i(call("HLTemplateMatchedInfoVector", "doSize", false, a)); }
    public static boolean HLTemplateMatchedInfoVector_isEmpty(Object... a) { return NativeHeap.z(call("HLTemplateMatchedInfoVector", "isEmpty", false, a)); }
    public static void HLTemplateMatchedInfoVector_reserve(Object... a) { call("HLTemplateMatchedInfoVector", "reserve", false, a); }
    public static long HLTemplateMatchedInfo_mediaList_get(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedInfo", "mediaList_get", true, a)); }
    public static void HLTemplateMatchedInfo_mediaList_set(Object... a) { call("HLTemplateMatchedInfo", "mediaList_set", false, a); }
    public static long HLTemplateMatchedInfo_momentTemplate_get(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedInfo", "momentTemplate_get", true, a)); }
    public static void HLTemplateMatchedInfo_momentTemplate_set(Object... a) { call("HLTemplateMatchedInfo", "momentTemplate_set", false, a); }
    public static float HLTemplateMatchedInfo_score_get(Object... a) { return NativeHeap.f(call("HLTemplateMatchedInfo", "score_get", false, a)); }
    public static void HLTemplateMatchedInfo_score_set(Object... a) { call("HLTemplateMatchedInfo", "score_set", false, a); }
    public static long HLTemplateMatchedItemVector_capacity(Object... a) { return NativeHeap.j(call("HLTemplateMatchedItemVector", "capacity", false, a)); }
    public static void HLTemplateMatchedItemVector_clear(Object... a) { call("HLTemplateMatchedItemVector", "clear", false, a); }
    public static void HLTemplateMatchedItemVector_doAdd__SWIG_0(Object... a) { call("HLTemplateMatchedItemVector", "doAdd", false, a); }
    public static void HLTemplateMatchedItemVector_doAdd__SWIG_1(Object... a) { call("HLTemplateMatchedItemVector", "doAdd", false, a); }
    public static long HLTemplateMatchedItemVector_doGet(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedItemVector", "doGet", true, a)); }
    public static long HLTemplateMatchedItemVector_doRemove(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedItemVector", "doRemove", true, a)); }
    public static void HLTemplateMatchedItemVector_doRemoveRange(Object... a) { call("HLTemplateMatchedItemVector", "doRemoveRange", false, a); }
    public static long HLTemplateMatchedItemVector_doSet(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedItemVector", "doSet", true, a)); }
    public static int HLTemplateMatchedItemVector_doSize(Object... a) { return NativeHeap.i(call("HLTemplateMatchedItemVector", "doSize", false, a)); }
    public static boolean HLTemplateMatchedItemVector_isEmpty(Object... a) { return NativeHeap.z(call("HLTemplateMatchedItemVector", "isEmpty", false, a)); }
    public static void HLTemplateMatchedItemVector_reserve(Object... a) { call("HLTemplateMatchedItemVector", "reserve", false, a); }
    public static long HLTemplateMatchedItem_extractorResult_get(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedItem", "extractorResult_get", true, a)); }
    public static void HLTemplateMatchedItem_extractorResult_set(Object... a) { call("HLTemplateMatchedItem", "extractorResult_set", false, a); }
    public static long HLTemplateMatchedItem_media_get(Object... a) { return NativeHeap.ptr(call("HLTemplateMatchedItem", "media_get", true, a)); }
    public static void HLTemplateMatchedItem_media_set(Object... a) { call("HLTemplateMatchedItem", "media_set", false, a); }
    public static long HighLightInputVector_capacity(Object... a) { return NativeHeap.j(call("HighLightInputVector", "capacity", false, a)); }
    public static void HighLightInputVector_clear(Object... a) { call("HighLightInputVector", "clear", false, a); }
    public static void HighLightInputVector_doAdd__SWIG_0(Object... a) { call("HighLightInputVector", "doAdd", false, a); }
    public static void HighLightInputVector_doAdd__SWIG_1(Object... a) { call("HighLightInputVector", "doAdd", false, a); }
    public static long HighLightInputVector_doGet(Object... a) { return NativeHeap.ptr(call("HighLightInputVector", "doGet", true, a)); }
    public static long HighLightInputVector_doRemove(Object... a) { return NativeHeap.ptr(call("HighLightInputVector", "doRemove", true, a)); }
    public static void HighLightInputVector_doRemoveRange(Object... a) { call("HighLightInputVector", "doRemoveRange", false, a); }
    public static long HighLightInputVector_doSet(Object... a) { return NativeHeap.ptr(call("HighLightInputVector", "doSet", true, a)); }
    public static int HighLightInputVector_doSize(Object... a) { return NativeHeap.i(call("HighLightInputVector", "doSize", false, a)); }
    public static boolean HighLightInputVector_isEmpty(Object... a) { return NativeHeap.z(call("HighLightInputVector", "isEmpty", false, a)); }
    public static void HighLightInputVector_reserve(Object... a) { call("HighLightInputVector", "reserve", false, a); }
    public static int HighLightInput_duration_get(Object... a) { return NativeHeap.i(call("HighLightInput", "duration_get", false, a)); }
    public static void HighLightInput_duration_set(Object... a) { call("HighLightInput", "duration_set", false, a); }
    public static int HighLightInput_positionTime_get(Object... a) { return NativeHeap.i(call("HighLightInput", "positionTime_get", false, a)); }
    public static void HighLightInput_positionTime_set(Object... a) { call("HighLightInput", "positionTime_set", false, a); }
    public static long HighLightInput_recognizeResultList_get(Object... a) { return NativeHeap.ptr(call("HighLightInput", "recognizeResultList_get", true, a)); }
    public static void HighLightInput_recognizeResultList_set(Object... a) { call("HighLightInput", "recognizeResultList_set", false, a); }
    public static long HighLightInput_requireCategoryList_get(Object... a) { return NativeHeap.ptr(call("HighLightInput", "requireCategoryList_get", true, a)); }
    public static void HighLightInput_requireCategoryList_set(Object... a) { call("HighLightInput", "requireCategoryList_set", false, a); }
    public static int HighLightInput_requireTime_get(Object... a) { return NativeHeap.i(call("HighLightInput", "requireTime_get", false, a)); }
    public static void HighLightInput_requireTime_set(Object... a) { call("HighLightInput", "requireTime_set", false, a); }
    public static long HighLightResultVector_capacity(Object... a) { return NativeHeap.j(call("HighLightResultVector", "capacity", false, a)); }
    public static void HighLightResultVector_clear(Object... a) { call("HighLightResultVector", "clear", false, a); }
    public static void HighLightResultVector_doAdd__SWIG_0(Object... a) { call("HighLightResultVector", "doAdd", false, a); }
    public static void HighLightResultVector_doAdd__SWIG_1(Object... a) { call("HighLightResultVector", "doAdd", false, a); }
    public static long HighLightResultVector_doGet(Object... a) { return NativeHeap.ptr(call("HighLightResultVector", "doGet", true, a)); }
    public static long HighLightResultVector_doRemove(Object... a) { return NativeHeap.ptr(call("HighLightResultVector", "doRemove", true, a)); }
    public static void HighLightResultVector_doRemoveRange(Object... a) { call("HighLightResultVector", "doRemoveRange", false, a); }
    public static long HighLightResultVector_doSet(Object... a) { return NativeHeap.ptr(call("HighLightResultVector", "doSet", true, a)); }
    public static int HighLightResultVector_doSize(Object... a) { return NativeHeap.i(call("HighLightResultVector", "doSize", false, a)); }
    public static boolean HighLightResultVector_isEmpty(Object... a) { return NativeHeap.z(call("HighLightResultVector", "isEmpty", false, a)); }
    public static void HighLightResultVector_reserve(Object... a) { call("HighLightResultVector", "reserve", false, a); }
    public static float HighLightResult_averageScore_get(Object... a) { return NativeHeap.f(call("HighLightResult", "averageScore_get", false, a)); }
    public static void HighLightResult_averageScore_set(Object... a) { call("HighLightResult", "averageScore_set", false, a); }
    public static boolean HighLightResult_categoryMatched_get(Object... a) { return NativeHeap.z(call("HighLightResult", "categoryMatched_get", false, a)); }
    public static void HighLightResult_categoryMatched_set(Object... a) { call("HighLightResult", "categoryMatched_set", false, a); }
    public static float HighLightResult_endTime_get(Object... a) { return NativeHeap.f(call("HighLightResult", "endTime_get", false, a)); }
    public static void HighLightResult_endTime_set(Object... a) { call("HighLightResult", "endTime_set", false, a); }
    public static String HighLightResult_path_get(Object... a) { return NativeHeap.s(call("HighLightResult", "path_get", false, a)); }
    public static void HighLightResult_path_set(Object... a) { call("HighLightResult", "path_set", false, a); }
    public static float HighLightResult_startTime_get(Object... a) { return NativeHeap.f(call("HighLightResult", "startTime_get", false, a)); }
    public static void HighLightResult_startTime_set(Object... a) { call("HighLightResult", "startTime_set", false, a); }
    public static long LongVector_capacity(Object... a) { return NativeHeap.j(call("LongVector", "capacity", false, a)); }
    public static void LongVector_clear(Object... a) { call("LongVector", "clear", false, a); }
    public static void LongVector_doAdd__SWIG_0(Object... a) { call("LongVector", "doAdd", false, a); }
    public static void LongVector_doAdd__SWIG_1(Object... a) { call("LongVector", "doAdd", false, a); }
    public static int LongVector_doGet(Object... a) { return NativeHeap.i(call("LongVector", "doGet", false, a)); }
    public static int LongVector_doRemove(Object... a) { return NativeHeap.i(call("LongVector", "doRemove", false, a)); }
    public static void LongVector_doRemoveRange(Object... a) { call("LongVector", "doRemoveRange", false, a); }
    public static int LongVector_doSet(Object... a) { return NativeHeap.i(call("LongVector", "doSet", false, a)); }
    public static int LongVector_doSize(Object... a) { return NativeHeap.i(call("LongVector", "doSize", false, a)); }
    public static boolean LongVector_isEmpty(Object... a) { return NativeHeap.z(call("LongVector", "isEmpty", false, a)); }
    public static void LongVector_reserve(Object... a) { call("LongVector", "reserve", false, a); }
    public static int RecognizeMedia_createTimeMs_get(Object... a) { return NativeHeap.i(call("RecognizeMedia", "createTimeMs_get", false, a)); }
    public static void RecognizeMedia_createTimeMs_set(Object... a) { call("RecognizeMedia", "createTimeMs_set", false, a); }
    public static int RecognizeMedia_durationMs_get(Object... a) { return NativeHeap.i(call("RecognizeMedia", "durationMs_get", false, a)); }
    public static void RecognizeMedia_durationMs_set(Object... a) { call("RecognizeMedia", "durationMs_set", false, a); }
    public static int RecognizeMedia_height_get(Object... a) { return NativeHeap.i(call("RecognizeMedia", "height_get", false, a)); }
    public static void RecognizeMedia_height_set(Object... a) { call("RecognizeMedia", "height_set", false, a); }
    public static String RecognizeMedia_id_get(Object... a) { return NativeHeap.s(call("RecognizeMedia", "id_get", false, a)); }
    public static void RecognizeMedia_id_set(Object... a) { call("RecognizeMedia", "id_set", false, a); }
    public static String RecognizeMedia_path_get(Object... a) { return NativeHeap.s(call("RecognizeMedia", "path_get", false, a)); }
    public static void RecognizeMedia_path_set(Object... a) { call("RecognizeMedia", "path_set", false, a); }
    public static int RecognizeMedia_type_get(Object... a) { return NativeHeap.i(call("RecognizeMedia", "type_get", false, a)); }
    public static void RecognizeMedia_type_set(Object... a) { call("RecognizeMedia", "type_set", false, a); }
    public static int RecognizeMedia_width_get(Object... a) { return NativeHeap.i(call("RecognizeMedia", "width_get", false, a)); }
    public static void RecognizeMedia_width_set(Object... a) { call("RecognizeMedia", "width_set", false, a); }
    public static long RecognizeResultVector_capacity(Object... a) { return NativeHeap.j(call("RecognizeResultVector", "capacity", false, a)); }
    public static void RecognizeResultVector_clear(Object... a) { call("RecognizeResultVector", "clear", false, a); }
    public static void RecognizeResultVector_doAdd__SWIG_0(Object... a) { call("RecognizeResultVector", "doAdd", false, a); }
    public static void RecognizeResultVector_doAdd__SWIG_1(Object... a) { call("RecognizeResultVector", "doAdd", false, a); }
    public static long RecognizeResultVector_doGet(Object... a) { return NativeHeap.ptr(call("RecognizeResultVector", "doGet", true, a)); }
    public static long RecognizeResultVector_doRemove(Object... a) { return NativeHeap.ptr(call("RecognizeResultVector", "doRemove", true, a)); }
    public static void RecognizeResultVector_doRemoveRange(Object... a) { call("RecognizeResultVector", "doRemoveRange", false, a); }
    public static long RecognizeResultVector_doSet(Object... a) { return NativeHeap.ptr(call("RecognizeResultVector", "doSet", true, a)); }
    public static int RecognizeResultVector_doSize(Object... a) { return NativeHeap.i(call("RecognizeResultVector", "doSize", false, a)); }
    public static boolean RecognizeResultVector_isEmpty(Object... a) { return NativeHeap.z(call("RecognizeResultVector", "isEmpty", false, a)); }
    public static void RecognizeResultVector_reserve(Object... a) { call("RecognizeResultVector", "reserve", false, a); }
    public static long RecognizeResult_categoryList_get(Object... a) { return NativeHeap.ptr(call("RecognizeResult", "categoryList_get", true, a)); }
    public static void RecognizeResult_categoryList_set(Object... a) { call("RecognizeResult", "categoryList_set", false, a); }
    public static String RecognizeResult_path_get(Object... a) { return NativeHeap.s(call("RecognizeResult", "path_get", false, a)); }
    public static void RecognizeResult_path_set(Object... a) { call("RecognizeResult", "path_set", false, a); }
    public static float RecognizeResult_score_get(Object... a) { return NativeHeap.f(call("RecognizeResult", "score_get", false, a)); }
    public static void RecognizeResult_score_set(Object... a) { call("RecognizeResult", "score_set", false, a); }
    public static int RecognizeResult_timeStamp_get(Object... a) { return NativeHeap.i(call("RecognizeResult", "timeStamp_get", false, a)); }
    public static void RecognizeResult_timeStamp_set(Object... a) { call("RecognizeResult", "timeStamp_set", false, a); }
    public static long StringVector_capacity(Object... a) { return NativeHeap.j(call("StringVector", "capacity", false, a)); }
    public static void StringVector_clear(Object... a) { call("StringVector", "clear", false, a); }
    public static void StringVector_doAdd__SWIG_0(Object... a) { call("StringVector", "doAdd", false, a); }
    public static void StringVector_doAdd__SWIG_1(Object... a) { call("StringVector", "doAdd", false, a); }
    public static String StringVector_doGet(Object... a) { return NativeHeap.s(call("StringVector", "doGet", false, a)); }
    public static String StringVector_doRemove(Object... a) { return NativeHeap.s(call("StringVector", "doRemove", false, a)); }
    public static void StringVector_doRemoveRange(Object... a) { call("StringVector", "doRemoveRange", false, a); }
    public static String StringVector_doSet(Object... a) { return NativeHeap.s(call("StringVector", "doSet", false, a)); }
    public static int StringVector_doSize(Object... a) { return NativeHeap.i(call("StringVector", "doSize", false, a)); }
    public static boolean StringVector_isEmpty(Object... a) { return NativeHeap.z(call("StringVector", "isEmpty", false, a)); }
    public static void StringVector_reserve(Object... a) { call("StringVector", "reserve", false, a); }
    public static void delete_CKMomentTemplate(Object... a) { call("CKMomentTemplate", "delete", false, a); }
    public static void delete_CKMomentTemplateVector(Object... a) { call("CKMomentTemplateVector", "delete", false, a); }
    public static void delete_FloatVector(Object... a) { call("FloatVector", "delete", false, a); }
    public static void delete_HLLogger(Object... a) { call("HLLogger", "delete", false, a); }
    public static void delete_HLLoggerFunc(Object... a) { call("HLLoggerFunc", "delete", false, a); }
    public static void delete_HLLoggerListener(Object... a) { call("HLLoggerListener", "delete", false, a); }
    public static void delete_HLResultByMedia(Object... a) { call("HLResultByMedia", "delete", false, a); }
    public static void delete_HLResultByMediaVector(Object... a) { call("HLResultByMediaVector", "delete", false, a); }
    public static void delete_HLTemplateMatchedInfo(Object... a) { call("HLTemplateMatchedInfo", "delete", false, a); }
    public static void delete_HLTemplateMatchedInfoVector(Object... a) { call("HLTemplateMatchedInfoVector", "delete", false, a); }
    public static void delete_HLTemplateMatchedItem(Object... a) { call("HLTemplateMatchedItem", "delete", false, a); }
    public static void delete_HLTemplateMatchedItemVector(Object... a) { call("HLTemplateMatchedItemVector", "delete", false, a); }
    public static void delete_HighLightInput(Object... a) { call("HighLightInput", "delete", false, a); }
    public static void delete_HighLightInputVector(Object... a) { call("HighLightInputVector", "delete", false, a); }
    public static void delete_HighLightResult(Object... a) { call("HighLightResult", "delete", false, a); }
    public static void delete_HighLightResultVector(Object... a) { call("HighLightResultVector", "delete", false, a); }
    public static void delete_LongVector(Object... a) { call("LongVector", "delete", false, a); }
    public static void delete_RecognizeMedia(Object... a) { call("RecognizeMedia", "delete", false, a); }
    public static void delete_RecognizeResult(Object... a) { call("RecognizeResult", "delete", false, a); }
    public static void delete_RecognizeResultVector(Object... a) { call("RecognizeResultVector", "delete", false, a); }
    public static void delete_StringVector(Object... a) { call("StringVector", "delete", false, a); }
    public static long extractHighlight(Object... a) { return NativeHeap.ptr(call("", "extractHighlight", true, a)); }
    public static int matchedTemplateAndMediaItem(Object... a) { return NativeHeap.i(call("", "matchedTemplateAndMediaItem", false, a)); }
    public static long new_CKMomentTemplate(Object... a) { return NativeHeap.j(call("CKMomentTemplate", "new", false, a)); }
    /**
     * In the same way, the three constructor overloads of each vector, _SWIG_0 to _SWIG_2, all
     * send the one name "new", where SWIG generates a separate native constructor for each, so
     * only the arguments passed tell them apart.
     */
    public static long new_CKMomentTemplateVector__SWIG_0(Object... a) { return NativeHeap.j(call("CKMomentTemplateVector", "new", false, a)); }
    public static long new_CKMomentTemplateVector__SWIG_1(Object... a) { return NativeHeap.j(call("CKMomentTemplateVector", "new", false, a)); }
    public static long new_CKMomentTemplateVector__SWIG_2(Object... a) { return NativeHeap.j(call("CKMomentTemplateVector", "new", false, a)); }
    public static long new_FloatVector__SWIG_0(Object... a) { return NativeHeap.j(call("FloatVector", "new", false, a)); }
    public static long new_FloatVector__SWIG_1(Object... a) { return NativeHeap.j(call("FloatVector", "new", false, a)); }
    public static long new_FloatVector__SWIG_2(Object... a) { return NativeHeap.j(call("FloatVector", "new", false, a)); }
    public static long new_HLLogger(Object... a) { return NativeHeap.j(call("HLLogger", "new", false, a)); }
    public static long new_HLLoggerListener(Object... a) { return NativeHeap.j(call("HLLoggerListener", "new", false, a)); }
    public static long new_HLResultByMedia(Object... a) { return NativeHeap.j(call("HLResultByMedia", "new", false, a)); }
    public static long new_HLResultByMediaVector__SWIG_0(Object... a) { return NativeHeap.j(call("HLResultByMediaVector", "new", false, a)); }
    public static long new_HLResultByMediaVector__SWIG_1(Object... a) { return NativeHeap.j(call("HLResultByMediaVector", "new", false, a)); }
    public static long new_HLResultByMediaVector__SWIG_2(Object... a) { return NativeHeap.j(call("HLResultByMediaVector", "new", false, a)); }
    public static long new_HLTemplateMatchedInfo(Object... a) { return NativeHeap.j(call("HLTemplateMatchedInfo", "new", false, a)); }
    public static long new_HLTemplateMatchedInfoVector__SWIG_0(Object... a) { return NativeHeap.j(call("HLTemplateMatchedInfoVector", "new", false, a)); }
    public static long new_HLTemplateMatchedInfoVector__SWIG_1(Object... a) { return NativeHeap.j(call("HLTemplateMatchedInfoVector", "new", false, a)); }
    public static long new_HLTemplateMatchedInfoVector__SWIG_2(Object... a) { return NativeHeap.j(call("HLTemplateMatchedInfoVector", "new", false, a)); }
    public static long new_HLTemplateMatchedItem(Object... a) { return NativeHeap.j(call("HLTemplateMatchedItem", "new", false, a)); }
    public static long new_HLTemplateMatchedItemVector__SWIG_0(Object... a) { return NativeHeap.j(call("HLTemplateMatchedItemVector", "new", false, a)); }
    public static long new_HLTemplateMatchedItemVector__SWIG_1(Object... a) { return NativeHeap.j(call("HLTemplateMatchedItemVector", "new", false, a)); }
    public static long new_HLTemplateMatchedItemVector__SWIG_2(Object... a) { return NativeHeap.j(call("HLTemplateMatchedItemVector", "new", false, a)); }
    public static long new_HighLightInput(Object... a) { return NativeHeap.j(call("HighLightInput", "new", false, a)); }
    public static long new_HighLightInputVector__SWIG_0(Object... a) { return NativeHeap.j(call("HighLightInputVector", "new", false, a)); }
    public static long new_HighLightInputVector__SWIG_1(Object... a) { return NativeHeap.j(call("HighLightInputVector", "new", false, a)); }
    public static long new_HighLightInputVector__SWIG_2(Object... a) { return NativeHeap.j(call("HighLightInputVector", "new", false, a)); }
    public static long new_HighLightResult(Object... a) { return NativeHeap.j(call("HighLightResult", "new", false, a)); }
    public static long new_HighLightResultVector__SWIG_0(Object... a) { return NativeHeap.j(call("HighLightResultVector", "new", false, a)); }
    public static long new_HighLightResultVector__SWIG_1(Object... a) { return NativeHeap.j(call("HighLightResultVector", "new", false, a)); }
    public static long new_HighLightResultVector__SWIG_2(Object... a) { return NativeHeap.j(call("HighLightResultVector", "new", false, a)); }
    public static long new_LongVector__SWIG_0(Object... a) { return NativeHeap.j(call("LongVector", "new", false, a)); }
    public static long new_LongVector__SWIG_1(Object... a) { return NativeHeap.j(call("LongVector", "new", false, a)); }
    public static long new_LongVector__SWIG_2(Object... a) { return NativeHeap.j(call("LongVector", "new", false, a)); }
    public static long new_RecognizeMedia(Object... a) { return NativeHeap.j(call("RecognizeMedia", "new", false, a)); }
    public static long new_RecognizeResult(Object... a) { return NativeHeap.j(call("RecognizeResult", "new", false, a)); }
    public static long new_RecognizeResultVector__SWIG_0(Object... a) { return NativeHeap.j(call("RecognizeResultVector", "new", false, a)); }
    public static long new_RecognizeResultVector__SWIG_1(Object... a) { return NativeHeap.j(call("RecognizeResultVector", "new", false, a)); }
    public static long new_RecognizeResultVector__SWIG_2(Object... a) { return NativeHeap.j(call("RecognizeResultVector", "new", false, a)); }
    public static long new_StringVector__SWIG_0(Object... a) { return NativeHeap.j(call("StringVector", "new", false, a)); }
    public static long new_StringVector__SWIG_1(Object... a) { return NativeHeap.j(call("StringVector", "new", false, a)); }
    public static long new_StringVector__SWIG_2(Object... a) { return NativeHeap.j(call("StringVector", "new", false, a)); }
}
