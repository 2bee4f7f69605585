// Stand-in for the native library behind ILASDKDouyinJNI (the engine is not rebuilt): every native
// object the SWIG wrappers create lives in jnistub.NativeHeap under its pointer. Its licence check and scan tasks
// are at the end.
package com.bytedance.ilasdk.jni;

import com.effectsar.labcv.licenselibrary.EffectsSDKLicenseWrapper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import jnistub.NativeHeap;

/**
 * Every public method here takes one Object array. Apart from the two CreateScan overloads,
 * Scan_CVRecognize, Scan_CancelTask and Scan_QueryScanResult, each passes its class and operation
 * names to NativeHeap through call. The JNI class that SWIG generates instead declares each of
 * these as a native method with typed parameters, passing every object argument as its pointer
 * followed by its Java proxy, and the C++ library does the work.
 */
public class ILASDKDouyinJNI {
    private static Object call(String cls, String op, boolean pointer, Object... a) {
        return NativeHeap.call("com.bytedance.ilasdk.jni", cls, op, pointer, a);
    }

    // Plain calls: objects, fields, vectors, maps and sets, kept in the handle table.
    public static boolean AssetCmpDelegate_Cmp(Object... a) { return NativeHeap.z(call("AssetCmpDelegate", "Cmp", false, a)); }
    public static void AssetCmpDelegate_change_ownership(Object... a) { call("AssetCmpDelegate", "change_ownership", false, a); }
    public static void AssetCmpDelegate_director_connect(Object... a) { call("AssetCmpDelegate", "director_connect", false, a); }
    public static boolean AssetTask_AssetCvFinish(Object... a) { return NativeHeap.z(call("AssetTask", "AssetCvFinish", false, a)); }
    public static long AssetTask_all_frame_list__get(Object... a) { return NativeHeap.ptr(call("AssetTask", "all_frame_list__get", true, a)); }
    public static void AssetTask_all_frame_list__set(Object... a) { call("AssetTask", "all_frame_list__set", false, a); }
    public static long AssetTask_asset__get(Object... a) { return NativeHeap.ptr(call("AssetTask", "asset__get", true, a)); }
    public static void AssetTask_asset__set(Object... a) { call("AssetTask", "asset__set", false, a); }
    public static long AssetTask_cur_frame_index__get(Object... a) { return NativeHeap.j(call("AssetTask", "cur_frame_index__get", false, a)); }
    public static void AssetTask_cur_frame_index__set(Object... a) { call("AssetTask", "cur_frame_index__set", false, a); }
    public static int AssetTask_error_code__get(Object... a) { return NativeHeap.i(call("AssetTask", "error_code__get", false, a)); }
    public static void AssetTask_error_code__set(Object... a) { call("AssetTask", "error_code__set", false, a); }
    public static long AssetTask_extra_frame_list__get(Object... a) { return NativeHeap.ptr(call("AssetTask", "extra_frame_list__get", true, a)); }
    public static void AssetTask_extra_frame_list__set(Object... a) { call("AssetTask", "extra_frame_list__set", false, a); }
    public static long AssetTask_frame_list__get(Object... a) { return NativeHeap.ptr(call("AssetTask", "frame_list__get", true, a)); }
    public static void AssetTask_frame_list__set(Object... a) { call("AssetTask", "frame_list__set", false, a); }
    public static boolean AssetTask_has_scan__get(Object... a) { return NativeHeap.z(call("AssetTask", "has_scan__get", false, a)); }
    public static void AssetTask_has_scan__set(Object... a) { call("AssetTask", "has_scan__set", false, a); }
    public static long AssetTask_model_types__get(Object... a) { return NativeHeap.ptr(call("AssetTask", "model_types__get", true, a)); }
    public static void AssetTask_model_types__set(Object... a) { call("AssetTask", "model_types__set", false, a); }
    public static boolean AssetTask_saveDB__get(Object... a) { return NativeHeap.z(call("AssetTask", "saveDB__get", false, a)); }
    public static void AssetTask_saveDB__set(Object... a) { call("AssetTask", "saveDB__set", false, a); }
    public static int AssetTask_scan_scene__get(Object... a) { return NativeHeap.i(call("AssetTask", "scan_scene__get", false, a)); }
    public static void AssetTask_scan_scene__set(Object... a) { call("AssetTask", "scan_scene__set", false, a); }
    public static boolean AssetTask_strategy__get(Object... a) { return NativeHeap.z(call("AssetTask", "strategy__get", false, a)); }
    public static void AssetTask_strategy__set(Object... a) { call("AssetTask", "strategy__set", false, a); }
    public static String AssetTask_task_id__get(Object... a) { return NativeHeap.s(call("AssetTask", "task_id__get", false, a)); }
    public static void AssetTask_task_id__set(Object... a) { call("AssetTask", "task_id__set", false, a); }
    public static long AssetVector_capacity(Object... a) { return NativeHeap.j(call("AssetVector", "capacity", false, a)); }
    public static void AssetVector_clear(Object... a) { call("AssetVector", "clear", false, a); }
    public static void AssetVector_doAdd__SWIG_0(Object... a) { call("AssetVector", "doAdd", false, a); }
    public static void AssetVector_doAdd__SWIG_1(Object... a) { call("AssetVector", "doAdd", false, a); }
    public static long AssetVector_doGet(Object... a) { return NativeHeap.ptr(call("AssetVector", "doGet", true, a)); }
    public static long AssetVector_doRemove(Object... a) { return NativeHeap.ptr(call("AssetVector", "doRemove", true, a)); }
    public static void AssetVector_doRemoveRange(Object... a) { call("AssetVector", "doRemoveRange", false, a); }
    public static long AssetVector_doSet(Object... a) { return NativeHeap.ptr(call("AssetVector", "doSet", true, a)); }
    public static int AssetVector_doSize(Object... a) { return NativeHeap.i(call("AssetVector", "doSize", false, a)); }
    public static boolean AssetVector_isEmpty(Object... a) { return NativeHeap.z(call("AssetVector", "isEmpty", false, a)); }
    public static void AssetVector_reserve(Object... a) { call("AssetVector", "reserve", false, a); }
    public static String Asset_asset_id__get(Object... a) { return NativeHeap.s(call("Asset", "asset_id__get", false, a)); }
    public static void Asset_asset_id__set(Object... a) { call("Asset", "asset_id__set", false, a); }
    public static long Asset_buffer__get(Object... a) { return NativeHeap.ptr(call("Asset", "buffer__get", true, a)); }
    public static void Asset_buffer__set(Object... a) { call("Asset", "buffer__set", false, a); }
    public static long Asset_create_time_ms__get(Object... a) { return NativeHeap.j(call("Asset", "create_time_ms__get", false, a)); }
    public static void Asset_create_time_ms__set(Object... a) { call("Asset", "create_time_ms__set", false, a); }
    public static long Asset_duration_ms__get(Object... a) { return NativeHeap.j(call("Asset", "duration_ms__get", false, a)); }
    public static void Asset_duration_ms__set(Object... a) { call("Asset", "duration_ms__set", false, a); }
    public static int Asset_height__get(Object... a) { return NativeHeap.i(call("Asset", "height__get", false, a)); }
    public static void Asset_height__set(Object... a) { call("Asset", "height__set", false, a); }
    public static double Asset_latitude__get(Object... a) { return NativeHeap.d(call("Asset", "latitude__get", false, a)); }
    public static void Asset_latitude__set(Object... a) { call("Asset", "latitude__set", false, a); }
    public static double Asset_longitude__get(Object... a) { return NativeHeap.d(call("Asset", "longitude__get", false, a)); }
    public static void Asset_longitude__set(Object... a) { call("Asset", "longitude__set", false, a); }
    public static int Asset_media_type__get(Object... a) { return NativeHeap.i(call("Asset", "media_type__get", false, a)); }
    public static void Asset_media_type__set(Object... a) { call("Asset", "media_type__set", false, a); }
    public static int Asset_rotate_mode__get(Object... a) { return NativeHeap.i(call("Asset", "rotate_mode__get", false, a)); }
    public static void Asset_rotate_mode__set(Object... a) { call("Asset", "rotate_mode__set", false, a); }
    public static String Asset_source__get(Object... a) { return NativeHeap.s(call("Asset", "source__get", false, a)); }
    public static void Asset_source__set(Object... a) { call("Asset", "source__set", false, a); }
    public static int Asset_width__get(Object... a) { return NativeHeap.i(call("Asset", "width__get", false, a)); }
    public static void Asset_width__set(Object... a) { call("Asset", "width__set", false, a); }
    public static int Config_GetPermissionState(Object... a) { return NativeHeap.i(call("Config", "GetPermissionState", false, a)); }
    public static int Config_UpdatePermissionState(Object... a) { return NativeHeap.i(call("Config", "UpdatePermissionState", false, a)); }
    public static String Config_app_id__get(Object... a) { return NativeHeap.s(call("Config", "app_id__get", false, a)); }
    public static void Config_app_id__set(Object... a) { call("Config", "app_id__set", false, a); }
    public static String Config_app_name__get(Object... a) { return NativeHeap.s(call("Config", "app_name__get", false, a)); }
    public static void Config_app_name__set(Object... a) { call("Config", "app_name__set", false, a); }
    public static String Config_app_version__get(Object... a) { return NativeHeap.s(call("Config", "app_version__get", false, a)); }
    public static void Config_app_version__set(Object... a) { call("Config", "app_version__set", false, a); }
    public static boolean Config_auto_trigger_scan__get(Object... a) { return NativeHeap.z(call("Config", "auto_trigger_scan__get", false, a)); }
    public static void Config_auto_trigger_scan__set(Object... a) { call("Config", "auto_trigger_scan__set", false, a); }
    public static int Config_cv_thread_num__get(Object... a) { return NativeHeap.i(call("Config", "cv_thread_num__get", false, a)); }
    public static void Config_cv_thread_num__set(Object... a) { call("Config", "cv_thread_num__set", false, a); }
    public static String Config_db_path__get(Object... a) { return NativeHeap.s(call("Config", "db_path__get", false, a)); }
    public static void Config_db_path__set(Object... a) { call("Config", "db_path__set", false, a); }
    public static int Config_decode_queue_length__get(Object... a) { return NativeHeap.i(call("Config", "decode_queue_length__get", false, a)); }
    public static void Config_decode_queue_length__set(Object... a) { call("Config", "decode_queue_length__set", false, a); }
    public static String Config_device_id__get(Object... a) { return NativeHeap.s(call("Config", "device_id__get", false, a)); }
    public static void Config_device_id__set(Object... a) { call("Config", "device_id__set", false, a); }
    public static String Config_device_name__get(Object... a) { return NativeHeap.s(call("Config", "device_name__get", false, a)); }
    public static void Config_device_name__set(Object... a) { call("Config", "device_name__set", false, a); }
    public static String Config_device_type__get(Object... a) { return NativeHeap.s(call("Config", "device_type__get", false, a)); }
    public static void Config_device_type__set(Object... a) { call("Config", "device_type__set", false, a); }
    public static boolean Config_enable_strategy__get(Object... a) { return NativeHeap.z(call("Config", "enable_strategy__get", false, a)); }
    public static void Config_enable_strategy__set(Object... a) { call("Config", "enable_strategy__set", false, a); }
    public static int Config_frame_height__get(Object... a) { return NativeHeap.i(call("Config", "frame_height__get", false, a)); }
    public static void Config_frame_height__set(Object... a) { call("Config", "frame_height__set", false, a); }
    public static int Config_frame_width__get(Object... a) { return NativeHeap.i(call("Config", "frame_width__get", false, a)); }
    public static void Config_frame_width__set(Object... a) { call("Config", "frame_width__set", false, a); }
    public static boolean Config_is_online__get(Object... a) { return NativeHeap.z(call("Config_is", "online__get", false, a)); }
    public static void Config_is_online__set(Object... a) { call("Config_is", "online__set", false, a); }
    public static boolean Config_is_rough_get(Object... a) { return NativeHeap.z(call("Config_is", "rough_get", false, a)); }
    public static void Config_is_rough_set(Object... a) { call("Config_is", "rough_set", false, a); }
    public static String Config_license_buffer__get(Object... a) { return NativeHeap.s(call("Config", "license_buffer__get", false, a)); }
    public static void Config_license_buffer__set(Object... a) { call("Config", "license_buffer__set", false, a); }
    public static int Config_license_buffer_length__get(Object... a) { return NativeHeap.i(call("Config", "license_buffer_length__get", false, a)); }
    public static void Config_license_buffer_length__set(Object... a) { call("Config", "license_buffer_length__set", false, a); }
    public static String Config_license_path__get(Object... a) { return NativeHeap.s(call("Config", "license_path__get", false, a)); }
    public static void Config_license_path__set(Object... a) { call("Config", "license_path__set", false, a); }
    public static String Config_model_cache_dir__get(Object... a) { return NativeHeap.s(call("Config", "model_cache_dir__get", false, a)); }
    public static void Config_model_cache_dir__set(Object... a) { call("Config", "model_cache_dir__set", false, a); }
    public static long Config_model_name__get(Object... a) { return NativeHeap.ptr(call("Config", "model_name__get", true, a)); }
    public static void Config_model_name__set(Object... a) { call("Config", "model_name__set", false, a); }
    public static String Config_platform__get(Object... a) { return NativeHeap.s(call("Config", "platform__get", false, a)); }
    public static void Config_platform__set(Object... a) { call("Config", "platform__set", false, a); }
    public static String Config_search_model_path__get(Object... a) { return NativeHeap.s(call("Config", "search_model_path__get", false, a)); }
    public static void Config_search_model_path__set(Object... a) { call("Config", "search_model_path__set", false, a); }
    public static void Config_setModelBachGraph(Object... a) { call("Config", "setModelBachGraph", false, a); }
    public static long Config_setting_config__get(Object... a) { return NativeHeap.ptr(call("Config", "setting_config__get", true, a)); }
    public static void Config_setting_config__set(Object... a) { call("Config", "setting_config__set", false, a); }
    public static float Config_similarity_threshold__get(Object... a) { return NativeHeap.f(call("Config", "similarity_threshold__get", false, a)); }
    public static void Config_similarity_threshold__set(Object... a) { call("Config", "similarity_threshold__set", false, a); }
    public static int Config_video_max_frame__get(Object... a) { return NativeHeap.i(call("Config", "video_max_frame__get", false, a)); }
    public static void Config_video_max_frame__set(Object... a) { call("Config", "video_max_frame__set", false, a); }
    public static long CreateScan__SWIG_0(Object... a) { return createScan((Config) a[1]); }
    public static long CreateScan__SWIG_1(Object... a) { return createScan((Config) a[1]); }
    public static String DBPath(Object... a) { return NativeHeap.s(call("", "DBPath", false, a)); }
    public static long DBTableIndex(Object... a) { return NativeHeap.ptr(call("", "DBTableIndex", true, a)); }
    public static long DBTableList(Object... a) { return NativeHeap.ptr(call("", "DBTableList", true, a)); }
    public static long DBViewMomentDataAddColumn(Object... a) { return NativeHeap.ptr(call("", "DBViewMomentDataAddColumn", true, a)); }
    public static long DecodeAssetDelegate_DecodeAsset(Object... a) { return NativeHeap.ptr(call("DecodeAssetDelegate", "DecodeAsset", true, a)); }
    public static void DecodeAssetDelegate_change_ownership(Object... a) { call("DecodeAssetDelegate", "change_ownership", false, a); }
    public static void DecodeAssetDelegate_director_connect(Object... a) { call("DecodeAssetDelegate", "director_connect", false, a); }
    public static long DecodeImageBufferVector_capacity(Object... a) { return NativeHeap.j(call("DecodeImageBufferVector", "capacity", false, a)); }
    public static void DecodeImageBufferVector_clear(Object... a) { call("DecodeImageBufferVector", "clear", false, a); }
    public static void DecodeImageBufferVector_doAdd__SWIG_0(Object... a) { call("DecodeImageBufferVector", "doAdd", false, a); }
    public static void DecodeImageBufferVector_doAdd__SWIG_1(Object... a) { call("DecodeImageBufferVector", "doAdd", false, a); }
    public static long DecodeImageBufferVector_doGet(Object... a) { return NativeHeap.ptr(call("DecodeImageBufferVector", "doGet", true, a)); }
    public static long DecodeImageBufferVector_doRemove(Object... a) { return NativeHeap.ptr(call("DecodeImageBufferVector", "doRemove", true, a)); }
    public static void DecodeImageBufferVector_doRemoveRange(Object... a) { call("DecodeImageBufferVector", "doRemoveRange", false, a); }
    public static long DecodeImageBufferVector_doSet(Object... a) { return NativeHeap.ptr(call("DecodeImageBufferVector", "doSet", true, a)); }
    public static int DecodeImageBufferVector_doSize(Object... a) { return NativeHeap.i(call("DecodeImageBufferVector", "doSize", false, a)); }
    public static boolean DecodeImageBufferVector_isEmpty(Object... a) { return NativeHeap.z(call("DecodeImageBufferVector", "isEmpty", false, a)); }
    public static void DecodeImageBufferVector_reserve(Object... a) { call("DecodeImageBufferVector", "reserve", false, a); }
    public static int DecodeImageBuffer_flipMode__get(Object... a) { return NativeHeap.i(call("DecodeImageBuffer", "flipMode__get", false, a)); }
    public static void DecodeImageBuffer_flipMode__set(Object... a) { call("DecodeImageBuffer", "flipMode__set", false, a); }
    public static int DecodeImageBuffer_format__get(Object... a) { return NativeHeap.i(call("DecodeImageBuffer", "format__get", false, a)); }
    public static void DecodeImageBuffer_format__set(Object... a) { call("DecodeImageBuffer", "format__set", false, a); }
    public static long DecodeImageBuffer_frame__get(Object... a) { return NativeHeap.j(call("DecodeImageBuffer", "frame__get", false, a)); }
    public static void DecodeImageBuffer_frame__set(Object... a) { call("DecodeImageBuffer", "frame__set", false, a); }
    public static int DecodeImageBuffer_height__get(Object... a) { return NativeHeap.i(call("DecodeImageBuffer", "height__get", false, a)); }
    public static void DecodeImageBuffer_height__set(Object... a) { call("DecodeImageBuffer", "height__set", false, a); }
    public static void DecodeImageBuffer_recycle(Object... a) { call("DecodeImageBuffer", "recycle", false, a); }
    public static int DecodeImageBuffer_rotateMode__get(Object... a) { return NativeHeap.i(call("DecodeImageBuffer", "rotateMode__get", false, a)); }
    public static void DecodeImageBuffer_rotateMode__set(Object... a) { call("DecodeImageBuffer", "rotateMode__set", false, a); }
    public static void DecodeImageBuffer_setData(Object... a) { call("DecodeImageBuffer", "setData", false, a); }
    public static int DecodeImageBuffer_width__get(Object... a) { return NativeHeap.i(call("DecodeImageBuffer", "width__get", false, a)); }
    public static void DecodeImageBuffer_width__set(Object... a) { call("DecodeImageBuffer", "width__set", false, a); }
    public static float DeviceInfo_battery__get(Object... a) { return NativeHeap.f(call("DeviceInfo", "battery__get", false, a)); }
    public static void DeviceInfo_battery__set(Object... a) { call("DeviceInfo", "battery__set", false, a); }
    public static float DeviceInfo_cpu_process_usage__get(Object... a) { return NativeHeap.f(call("DeviceInfo", "cpu_process_usage__get", false, a)); }
    public static void DeviceInfo_cpu_process_usage__set(Object... a) { call("DeviceInfo", "cpu_process_usage__set", false, a); }
    public static float DeviceInfo_cpu_usage__get(Object... a) { return NativeHeap.f(call("DeviceInfo", "cpu_usage__get", false, a)); }
    public static void DeviceInfo_cpu_usage__set(Object... a) { call("DeviceInfo", "cpu_usage__set", false, a); }
    public static float DeviceInfo_memory__get(Object... a) { return NativeHeap.f(call("DeviceInfo", "memory__get", false, a)); }
    public static void DeviceInfo_memory__set(Object... a) { call("DeviceInfo", "memory__set", false, a); }
    public static float DeviceInfo_memory_usage__get(Object... a) { return NativeHeap.f(call("DeviceInfo", "memory_usage__get", false, a)); }
    public static void DeviceInfo_memory_usage__set(Object... a) { call("DeviceInfo", "memory_usage__set", false, a); }
    public static float DeviceInfo_temp__get(Object... a) { return NativeHeap.f(call("DeviceInfo", "temp__get", false, a)); }
    public static void DeviceInfo_temp__set(Object... a) { call("DeviceInfo", "temp__set", false, a); }
    public static long DoubleVector_capacity(Object... a) { return NativeHeap.j(call("DoubleVector", "capacity", false, a)); }
    public static void DoubleVector_clear(Object... a) { call("DoubleVector", "clear", false, a); }
    public static void DoubleVector_doAdd__SWIG_0(Object... a) { call("DoubleVector", "doAdd", false, a); }
    public static void DoubleVector_doAdd__SWIG_1(Object... a) { call("DoubleVector", "doAdd", false, a); }
    public static double DoubleVector_doGet(Object... a) { return NativeHeap.d(call("DoubleVector", "doGet", false, a)); }
    public static double DoubleVector_doRemove(Object... a) { return NativeHeap.d(call("DoubleVector", "doRemove", false, a)); }
    public static void DoubleVector_doRemoveRange(Object... a) { call("DoubleVector", "doRemoveRange", false, a); }
    public static double DoubleVector_doSet(Object... a) { return NativeHeap.d(call("DoubleVector", "doSet", false, a)); }
    public static int DoubleVector_doSize(Object... a) { return NativeHeap.i(call("DoubleVector", "doSize", false, a)); }
    public static boolean DoubleVector_isEmpty(Object... a) { return NativeHeap.z(call("DoubleVector", "isEmpty", false, a)); }
    public static void DoubleVector_reserve(Object... a) { call("DoubleVector", "reserve", false, a); }
    public static long ExtraFrameDelegate_ExtraFrame(Object... a) { return NativeHeap.ptr(call("ExtraFrameDelegate", "ExtraFrame", true, a)); }
    public static long ExtraFrameDelegate_ExtraFrameSwigExplicitExtraFrameDelegate(Object... a) { return NativeHeap.ptr(call("ExtraFrameDelegate", "ExtraFrameSwigExplicitExtraFrameDelegate", true, a)); }
    public static void ExtraFrameDelegate_change_ownership(Object... a) { call("ExtraFrameDelegate", "change_ownership", false, a); }
    public static void ExtraFrameDelegate_director_connect(Object... a) { call("ExtraFrameDelegate", "director_connect", false, a); }
    public static long FaceVector_capacity(Object... a) { return NativeHeap.j(call("FaceVector", "capacity", false, a)); }
    public static void FaceVector_clear(Object... a) { call("FaceVector", "clear", false, a); }
    public static void FaceVector_doAdd__SWIG_0(Object... a) { call("FaceVector", "doAdd", false, a); }
    public static void FaceVector_doAdd__SWIG_1(Object... a) { call("FaceVector", "doAdd", false, a); }
    public static long FaceVector_doGet(Object... a) { return NativeHeap.ptr(call("FaceVector", "doGet", true, a)); }
    public static long FaceVector_doRemove(Object... a) { return NativeHeap.ptr(call("FaceVector", "doRemove", true, a)); }
    public static void FaceVector_doRemoveRange(Object... a) { call("FaceVector", "doRemoveRange", false, a); }
    public static long FaceVector_doSet(Object... a) { return NativeHeap.ptr(call("FaceVector", "doSet", true, a)); }
    public static int FaceVector_doSize(Object... a) { return NativeHeap.i(call("FaceVector", "doSize", false, a)); }
    public static boolean FaceVector_isEmpty(Object... a) { return NativeHeap.z(call("FaceVector", "isEmpty", false, a)); }
    public static void FaceVector_reserve(Object... a) { call("FaceVector", "reserve", false, a); }
    public static float Face_age__get(Object... a) { return NativeHeap.f(call("Face", "age__get", false, a)); }
    public static void Face_age__set(Object... a) { call("Face", "age__set", false, a); }
    public static String Face_asset_id__get(Object... a) { return NativeHeap.s(call("Face", "asset_id__get", false, a)); }
    public static void Face_asset_id__set(Object... a) { call("Face", "asset_id__set", false, a); }
    public static float Face_attractive__get(Object... a) { return NativeHeap.f(call("Face", "attractive__get", false, a)); }
    public static void Face_attractive__set(Object... a) { call("Face", "attractive__set", false, a); }
    public static float Face_bottom__get(Object... a) { return NativeHeap.f(call("Face", "bottom__get", false, a)); }
    public static void Face_bottom__set(Object... a) { call("Face", "bottom__set", false, a); }
    public static float Face_boy_prob__get(Object... a) { return NativeHeap.f(call("Face", "boy_prob__get", false, a)); }
    public static void Face_boy_prob__set(Object... a) { call("Face", "boy_prob__set", false, a); }
    public static float Face_eye_dist__get(Object... a) { return NativeHeap.f(call("Face", "eye_dist__get", false, a)); }
    public static void Face_eye_dist__set(Object... a) { call("Face", "eye_dist__set", false, a); }
    public static long Face_face_id__get(Object... a) { return NativeHeap.j(call("Face", "face_id__get", false, a)); }
    public static void Face_face_id__set(Object... a) { call("Face", "face_id__set", false, a); }
    public static long Face_features__get(Object... a) { return NativeHeap.ptr(call("Face", "features__get", true, a)); }
    public static void Face_features__set(Object... a) { call("Face", "features__set", false, a); }
    public static long Face_frame__get(Object... a) { return NativeHeap.j(call("Face", "frame__get", false, a)); }
    public static void Face_frame__set(Object... a) { call("Face", "frame__set", false, a); }
    public static float Face_happy_score__get(Object... a) { return NativeHeap.f(call("Face", "happy_score__get", false, a)); }
    public static void Face_happy_score__set(Object... a) { call("Face", "happy_score__set", false, a); }
    public static float Face_left__get(Object... a) { return NativeHeap.f(call("Face", "left__get", false, a)); }
    public static void Face_left__set(Object... a) { call("Face", "left__set", false, a); }
    public static float Face_pitch__get(Object... a) { return NativeHeap.f(call("Face", "pitch__get", false, a)); }
    public static void Face_pitch__set(Object... a) { call("Face", "pitch__set", false, a); }
    public static float Face_quality__get(Object... a) { return NativeHeap.f(call("Face", "quality__get", false, a)); }
    public static void Face_quality__set(Object... a) { call("Face", "quality__set", false, a); }
    public static float Face_real_face_prob__get(Object... a) { return NativeHeap.f(call("Face", "real_face_prob__get", false, a)); }
    public static void Face_real_face_prob__set(Object... a) { call("Face", "real_face_prob__set", false, a); }
    public static float Face_right__get(Object... a) { return NativeHeap.f(call("Face", "right__get", false, a)); }
    public static void Face_right__set(Object... a) { call("Face", "right__set", false, a); }
    public static float Face_roll__get(Object... a) { return NativeHeap.f(call("Face", "roll__get", false, a)); }
    public static void Face_roll__set(Object... a) { call("Face", "roll__set", false, a); }
    public static float Face_score__get(Object... a) { return NativeHeap.f(call("Face", "score__get", false, a)); }
    public static void Face_score__set(Object... a) { call("Face", "score__set", false, a); }
    public static float Face_top__get(Object... a) { return NativeHeap.f(call("Face", "top__get", false, a)); }
    public static void Face_top__set(Object... a) { call("Face", "top__set", false, a); }
    public static float Face_yaw__get(Object... a) { return NativeHeap.f(call("Face", "yaw__get", false, a)); }
    public static void Face_yaw__set(Object... a) { call("Face", "yaw__set", false, a); }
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
    public static int IntVectorStringMap_Iterator_getKey(Object... a) { return NativeHeap.i(call("IntVectorStringMap_Iterator", "getKey", false, a)); }
    public static long IntVectorStringMap_Iterator_getNextUnchecked(Object... a) { return NativeHeap.ptr(call("IntVectorStringMap_Iterator", "getNextUnchecked", true, a)); }
    public static long IntVectorStringMap_Iterator_getValue(Object... a) { return NativeHeap.ptr(call("IntVectorStringMap_Iterator", "getValue", true, a)); }
    public static boolean IntVectorStringMap_Iterator_isNot(Object... a) { return NativeHeap.z(call("IntVectorStringMap_Iterator", "isNot", false, a)); }
    public static void IntVectorStringMap_Iterator_setValue(Object... a) { call("IntVectorStringMap_Iterator", "setValue", false, a); }
    public static long IntVectorStringMap_begin(Object... a) { return NativeHeap.ptr(call("IntVectorStringMap", "begin", true, a)); }
    public static void IntVectorStringMap_clear(Object... a) { call("IntVectorStringMap", "clear", false, a); }
    public static boolean IntVectorStringMap_containsImpl(Object... a) { return NativeHeap.z(call("IntVectorStringMap", "containsImpl", false, a)); }
    public static long IntVectorStringMap_end(Object... a) { return NativeHeap.ptr(call("IntVectorStringMap", "end", true, a)); }
    public static long IntVectorStringMap_find(Object... a) { return NativeHeap.ptr(call("IntVectorStringMap", "find", true, a)); }
    public static boolean IntVectorStringMap_isEmpty(Object... a) { return NativeHeap.z(call("IntVectorStringMap", "isEmpty", false, a)); }
    public static void IntVectorStringMap_putUnchecked(Object... a) { call("IntVectorStringMap", "putUnchecked", false, a); }
    public static void IntVectorStringMap_removeUnchecked(Object... a) { call("IntVectorStringMap", "removeUnchecked", false, a); }
    public static int IntVectorStringMap_sizeImpl(Object... a) { return NativeHeap.i(call("IntVectorStringMap", "sizeImpl", false, a)); }
    public static long IntVector_capacity(Object... a) { return NativeHeap.j(call("IntVector", "capacity", false, a)); }
    public static void IntVector_clear(Object... a) { call("IntVector", "clear", false, a); }
    public static void IntVector_doAdd__SWIG_0(Object... a) { call("IntVector", "doAdd", false, a); }
    public static void IntVector_doAdd__SWIG_1(Object... a) { call("IntVector", "doAdd", false, a); }
    public static int IntVector_doGet(Object... a) { return NativeHeap.i(call("IntVector", "doGet", false, a)); }
    public static int IntVector_doRemove(Object... a) { return NativeHeap.i(call("IntVector", "doRemove", false, a)); }
    public static void IntVector_doRemoveRange(Object... a) { call("IntVector", "doRemoveRange", false, a); }
    public static int IntVector_doSet(Object... a) { return NativeHeap.i(call("IntVector", "doSet", false, a)); }
    public static int IntVector_doSize(Object... a) { return NativeHeap.i(call("IntVector", "doSize", false, a)); }
    public static boolean IntVector_isEmpty(Object... a) { return NativeHeap.z(call("IntVector", "isEmpty", false, a)); }
    public static void IntVector_reserve(Object... a) { call("IntVector", "reserve", false, a); }
    public static String Item_asci_name__get(Object... a) { return NativeHeap.s(call("Item", "asci_name__get", false, a)); }
    public static void Item_asci_name__set(Object... a) { call("Item", "asci_name__set", false, a); }
    public static long Item_geo_name_id__get(Object... a) { return NativeHeap.j(call("Item", "geo_name_id__get", false, a)); }
    public static void Item_geo_name_id__set(Object... a) { call("Item", "geo_name_id__set", false, a); }
    public static String Item_name__get(Object... a) { return NativeHeap.s(call("Item", "name__get", false, a)); }
    public static void Item_name__set(Object... a) { call("Item", "name__set", false, a); }
    public static long LatLongVector_capacity(Object... a) { return NativeHeap.j(call("LatLongVector", "capacity", false, a)); }
    public static void LatLongVector_clear(Object... a) { call("LatLongVector", "clear", false, a); }
    public static void LatLongVector_doAdd__SWIG_0(Object... a) { call("LatLongVector", "doAdd", false, a); }
    public static void LatLongVector_doAdd__SWIG_1(Object... a) { call("LatLongVector", "doAdd", false, a); }
    public static long LatLongVector_doGet(Object... a) { return NativeHeap.ptr(call("LatLongVector", "doGet", true, a)); }
    public static long LatLongVector_doRemove(Object... a) { return NativeHeap.ptr(call("LatLongVector", "doRemove", true, a)); }
    public static void LatLongVector_doRemoveRange(Object... a) { call("LatLongVector", "doRemoveRange", false, a); }
    public static long LatLongVector_doSet(Object... a) { return NativeHeap.ptr(call("LatLongVector", "doSet", true, a)); }
    public static int LatLongVector_doSize(Object... a) { return NativeHeap.i(call("LatLongVector", "doSize", false, a)); }
    public static boolean LatLongVector_isEmpty(Object... a) { return NativeHeap.z(call("LatLongVector", "isEmpty", false, a)); }
    public static void LatLongVector_reserve(Object... a) { call("LatLongVector", "reserve", false, a); }
    public static String LatLong_asset_id__get(Object... a) { return NativeHeap.s(call("LatLong", "asset_id__get", false, a)); }
    public static void LatLong_asset_id__set(Object... a) { call("LatLong", "asset_id__set", false, a); }
    public static double LatLong_latitude__get(Object... a) { return NativeHeap.d(call("LatLong", "latitude__get", false, a)); }
    public static void LatLong_latitude__set(Object... a) { call("LatLong", "latitude__set", false, a); }
    public static double LatLong_longitude__get(Object... a) { return NativeHeap.d(call("LatLong", "longitude__get", false, a)); }
    public static void LatLong_longitude__set(Object... a) { call("LatLong", "longitude__set", false, a); }
    public static long LocationResponse_SWIGSmartPtrUpcast(Object... a) { return NativeHeap.j(call("LocationResponse", "SWIGSmartPtrUpcast", false, a)); }
    public static long LocationResponse_data_get(Object... a) { return NativeHeap.ptr(call("LocationResponse", "data_get", true, a)); }
    public static void LocationResponse_data_set(Object... a) { call("LocationResponse", "data_set", false, a); }
    public static long LocationVector_capacity(Object... a) { return NativeHeap.j(call("LocationVector", "capacity", false, a)); }
    public static void LocationVector_clear(Object... a) { call("LocationVector", "clear", false, a); }
    public static void LocationVector_doAdd__SWIG_0(Object... a) { call("LocationVector", "doAdd", false, a); }
    public static void LocationVector_doAdd__SWIG_1(Object... a) { call("LocationVector", "doAdd", false, a); }
    public static long LocationVector_doGet(Object... a) { return NativeHeap.ptr(call("LocationVector", "doGet", true, a)); }
    public static long LocationVector_doRemove(Object... a) { return NativeHeap.ptr(call("LocationVector", "doRemove", true, a)); }
    public static void LocationVector_doRemoveRange(Object... a) { call("LocationVector", "doRemoveRange", false, a); }
    public static long LocationVector_doSet(Object... a) { return NativeHeap.ptr(call("LocationVector", "doSet", true, a)); }
    public static int LocationVector_doSize(Object... a) { return NativeHeap.i(call("LocationVector", "doSize", false, a)); }
    public static boolean LocationVector_isEmpty(Object... a) { return NativeHeap.z(call("LocationVector", "isEmpty", false, a)); }
    public static void LocationVector_reserve(Object... a) { call("LocationVector", "reserve", false, a); }
    public static long Location_city__get(Object... a) { return NativeHeap.ptr(call("Location", "city__get", true, a)); }
    public static void Location_city__set(Object... a) { call("Location", "city__set", false, a); }
    public static long Location_continent__get(Object... a) { return NativeHeap.ptr(call("Location", "continent__get", true, a)); }
    public static void Location_continent__set(Object... a) { call("Location", "continent__set", false, a); }
    public static long Location_country__get(Object... a) { return NativeHeap.ptr(call("Location", "country__get", true, a)); }
    public static void Location_country__set(Object... a) { call("Location", "country__set", false, a); }
    public static long Location_district__get(Object... a) { return NativeHeap.ptr(call("Location", "district__get", true, a)); }
    public static void Location_district__set(Object... a) { call("Location", "district__set", false, a); }
    public static long Location_subdivisions__get(Object... a) { return NativeHeap.ptr(call("Location", "subdivisions__get", true, a)); }
    public static void Location_subdivisions__set(Object... a) { call("Location", "subdivisions__set", false, a); }
    public static long Location_town__get(Object... a) { return NativeHeap.ptr(call("Location", "town__get", true, a)); }
    public static void Location_town__set(Object... a) { call("Location", "town__set", false, a); }
    public static void LoggerDelegate_Log(Object... a) { call("LoggerDelegate", "Log", false, a); }
    public static void LoggerDelegate_change_ownership(Object... a) { call("LoggerDelegate", "change_ownership", false, a); }
    public static void LoggerDelegate_director_connect(Object... a) { call("LoggerDelegate", "director_connect", false, a); }
    public static long LongVector_capacity(Object... a) { return NativeHeap.j(call("LongVector", "capacity", false, a)); }
    public static void LongVector_clear(Object... a) { call("LongVector", "clear", false, a); }
    public static void LongVector_doAdd__SWIG_0(Object... a) { call("LongVector", "doAdd", false, a); }
    public static void LongVector_doAdd__SWIG_1(Object... a) { call("LongVector", "doAdd", false, a); }
    public static long LongVector_doGet(Object... a) { return NativeHeap.j(call("LongVector", "doGet", false, a)); }
    public static long LongVector_doRemove(Object... a) { return NativeHeap.j(call("LongVector", "doRemove", false, a)); }
    public static void LongVector_doRemoveRange(Object... a) { call("LongVector", "doRemoveRange", false, a); }
    public static long LongVector_doSet(Object... a) { return NativeHeap.j(call("LongVector", "doSet", false, a)); }
    public static int LongVector_doSize(Object... a) { return NativeHeap.i(call("LongVector", "doSize", false, a)); }
    public static boolean LongVector_isEmpty(Object... a) { return NativeHeap.z(call("LongVector", "isEmpty", false, a)); }
    public static void LongVector_reserve(Object... a) { call("LongVector", "reserve", false, a); }
    public static long ModelDelegate_JudgeUpdateAlgorithm(Object... a) { return NativeHeap.ptr(call("ModelDelegate", "JudgeUpdateAlgorithm", true, a)); }
    public static long ModelDelegate_ModelInfos(Object... a) { return NativeHeap.ptr(call("ModelDelegate", "ModelInfos", true, a)); }
    public static void ModelDelegate_PreloadModels(Object... a) { call("ModelDelegate", "PreloadModels", false, a); }
    public static int ModelDelegate_VerifyIntegrity(Object... a) { return NativeHeap.i(call("ModelDelegate", "VerifyIntegrity", false, a)); }
    public static void ModelDelegate_change_ownership(Object... a) { call("ModelDelegate", "change_ownership", false, a); }
    public static void ModelDelegate_director_connect(Object... a) { call("ModelDelegate", "director_connect", false, a); }
    public static long ModelNameInfoVector_capacity(Object... a) { return NativeHeap.j(call("ModelNameInfoVector", "capacity", false, a)); }
    public static void ModelNameInfoVector_clear(Object... a) { call("ModelNameInfoVector", "clear", false, a); }
    public static void ModelNameInfoVector_doAdd__SWIG_0(Object... a) { call("ModelNameInfoVector", "doAdd", false, a); }
    public static void ModelNameInfoVector_doAdd__SWIG_1(Object... a) { call("ModelNameInfoVector", "doAdd", false, a); }
    public static long ModelNameInfoVector_doGet(Object... a) { return NativeHeap.ptr(call("ModelNameInfoVector", "doGet", true, a)); }
    public static long ModelNameInfoVector_doRemove(Object... a) { return NativeHeap.ptr(call("ModelNameInfoVector", "doRemove", true, a)); }
    public static void ModelNameInfoVector_doRemoveRange(Object... a) { call("ModelNameInfoVector", "doRemoveRange", false, a); }
    public static long ModelNameInfoVector_doSet(Object... a) { return NativeHeap.ptr(call("ModelNameInfoVector", "doSet", true, a)); }
    public static int ModelNameInfoVector_doSize(Object... a) { return NativeHeap.i(call("ModelNameInfoVector", "doSize", false, a)); }
    public static boolean ModelNameInfoVector_isEmpty(Object... a) { return NativeHeap.z(call("ModelNameInfoVector", "isEmpty", false, a)); }
    public static void ModelNameInfoVector_reserve(Object... a) { call("ModelNameInfoVector", "reserve", false, a); }
    public static String ModelNameInfo_model_name__get(Object... a) { return NativeHeap.s(call("ModelNameInfo", "model_name__get", false, a)); }
    public static void ModelNameInfo_model_name__set(Object... a) { call("ModelNameInfo", "model_name__set", false, a); }
    public static int ModelNameInfo_model_type__get(Object... a) { return NativeHeap.i(call("ModelNameInfo", "model_type__get", false, a)); }
    public static void ModelNameInfo_model_type__set(Object... a) { call("ModelNameInfo", "model_type__set", false, a); }
    public static int ModelTypeSet_Iterator_derefUnchecked(Object... a) { return NativeHeap.i(call("ModelTypeSet_Iterator", "derefUnchecked", false, a)); }
    public static void ModelTypeSet_Iterator_incrementUnchecked(Object... a) { call("ModelTypeSet_Iterator", "incrementUnchecked", false, a); }
    public static boolean ModelTypeSet_Iterator_isNot(Object... a) { return NativeHeap.z(call("ModelTypeSet_Iterator", "isNot", false, a)); }
    public static boolean ModelTypeSet_addImpl(Object... a) { return NativeHeap.z(call("ModelTypeSet", "addImpl", false, a)); }
    public static long ModelTypeSet_begin(Object... a) { return NativeHeap.ptr(call("ModelTypeSet", "begin", true, a)); }
    public static void ModelTypeSet_clear(Object... a) { call("ModelTypeSet", "clear", false, a); }
    public static boolean ModelTypeSet_containsImpl(Object... a) { return NativeHeap.z(call("ModelTypeSet", "containsImpl", false, a)); }
    public static long ModelTypeSet_end(Object... a) { return NativeHeap.ptr(call("ModelTypeSet", "end", true, a)); }
    public static boolean ModelTypeSet_hasNextImpl(Object... a) { return NativeHeap.z(call("ModelTypeSet", "hasNextImpl", false, a)); }
    public static boolean ModelTypeSet_isEmpty(Object... a) { return NativeHeap.z(call("ModelTypeSet", "isEmpty", false, a)); }
    public static boolean ModelTypeSet_removeImpl(Object... a) { return NativeHeap.z(call("ModelTypeSet", "removeImpl", false, a)); }
    public static int ModelTypeSet_sizeImpl(Object... a) { return NativeHeap.i(call("ModelTypeSet", "sizeImpl", false, a)); }
    public static long ModelVector_capacity(Object... a) { return NativeHeap.j(call("ModelVector", "capacity", false, a)); }
    public static void ModelVector_clear(Object... a) { call("ModelVector", "clear", false, a); }
    public static void ModelVector_doAdd__SWIG_0(Object... a) { call("ModelVector", "doAdd", false, a); }
    public static void ModelVector_doAdd__SWIG_1(Object... a) { call("ModelVector", "doAdd", false, a); }
    public static long ModelVector_doGet(Object... a) { return NativeHeap.ptr(call("ModelVector", "doGet", true, a)); }
    public static long ModelVector_doRemove(Object... a) { return NativeHeap.ptr(call("ModelVector", "doRemove", true, a)); }
    public static void ModelVector_doRemoveRange(Object... a) { call("ModelVector", "doRemoveRange", false, a); }
    public static long ModelVector_doSet(Object... a) { return NativeHeap.ptr(call("ModelVector", "doSet", true, a)); }
    public static int ModelVector_doSize(Object... a) { return NativeHeap.i(call("ModelVector", "doSize", false, a)); }
    public static boolean ModelVector_isEmpty(Object... a) { return NativeHeap.z(call("ModelVector", "isEmpty", false, a)); }
    public static void ModelVector_reserve(Object... a) { call("ModelVector", "reserve", false, a); }
    public static String Model_md5__get(Object... a) { return NativeHeap.s(call("Model", "md5__get", false, a)); }
    public static void Model_md5__set(Object... a) { call("Model", "md5__set", false, a); }
    public static String Model_model_file_path__get(Object... a) { return NativeHeap.s(call("Model", "model_file_path__get", false, a)); }
    public static void Model_model_file_path__set(Object... a) { call("Model", "model_file_path__set", false, a); }
    public static String Model_model_name__get(Object... a) { return NativeHeap.s(call("Model", "model_name__get", false, a)); }
    public static void Model_model_name__set(Object... a) { call("Model", "model_name__set", false, a); }
    public static long MomentTagItem_exclude_tag__get(Object... a) { return NativeHeap.ptr(call("MomentTagItem", "exclude_tag__get", true, a)); }
    public static void MomentTagItem_exclude_tag__set(Object... a) { call("MomentTagItem", "exclude_tag__set", false, a); }
    public static long MomentTagItem_include_tag__get(Object... a) { return NativeHeap.ptr(call("MomentTagItem", "include_tag__get", true, a)); }
    public static void MomentTagItem_include_tag__set(Object... a) { call("MomentTagItem", "include_tag__set", false, a); }
    public static long MomentTimeDurationVector_capacity(Object... a) { return NativeHeap.j(call("MomentTimeDurationVector", "capacity", false, a)); }
    public static void MomentTimeDurationVector_clear(Object... a) { call("MomentTimeDurationVector", "clear", false, a); }
    public static void MomentTimeDurationVector_doAdd__SWIG_0(Object... a) { call("MomentTimeDurationVector", "doAdd", false, a); }
    public static void MomentTimeDurationVector_doAdd__SWIG_1(Object... a) { call("MomentTimeDurationVector", "doAdd", false, a); }
    public static long MomentTimeDurationVector_doGet(Object... a) { return NativeHeap.ptr(call("MomentTimeDurationVector", "doGet", true, a)); }
    public static long MomentTimeDurationVector_doRemove(Object... a) { return NativeHeap.ptr(call("MomentTimeDurationVector", "doRemove", true, a)); }
    public static void MomentTimeDurationVector_doRemoveRange(Object... a) { call("MomentTimeDurationVector", "doRemoveRange", false, a); }
    public static long MomentTimeDurationVector_doSet(Object... a) { return NativeHeap.ptr(call("MomentTimeDurationVector", "doSet", true, a)); }
    public static int MomentTimeDurationVector_doSize(Object... a) { return NativeHeap.i(call("MomentTimeDurationVector", "doSize", false, a)); }
    public static boolean MomentTimeDurationVector_isEmpty(Object... a) { return NativeHeap.z(call("MomentTimeDurationVector", "isEmpty", false, a)); }
    public static void MomentTimeDurationVector_reserve(Object... a) { call("MomentTimeDurationVector", "reserve", false, a); }
    public static String MomentTimeDuration_end__get(Object... a) { return NativeHeap.s(call("MomentTimeDuration", "end__get", false, a)); }
    public static void MomentTimeDuration_end__set(Object... a) { call("MomentTimeDuration", "end__set", false, a); }
    public static String MomentTimeDuration_start__get(Object... a) { return NativeHeap.s(call("MomentTimeDuration", "start__get", false, a)); }
    public static void MomentTimeDuration_start__set(Object... a) { call("MomentTimeDuration", "start__set", false, a); }
    public static long MomentVector_capacity(Object... a) { return NativeHeap.j(call("MomentVector", "capacity", false, a)); }
    public static void MomentVector_clear(Object... a) { call("MomentVector", "clear", false, a); }
    public static void MomentVector_doAdd__SWIG_0(Object... a) { call("MomentVector", "doAdd", false, a); }
    public static void MomentVector_doAdd__SWIG_1(Object... a) { call("MomentVector", "doAdd", false, a); }
    public static long MomentVector_doGet(Object... a) { return NativeHeap.ptr(call("MomentVector", "doGet", true, a)); }
    public static long MomentVector_doRemove(Object... a) { return NativeHeap.ptr(call("MomentVector", "doRemove", true, a)); }
    public static void MomentVector_doRemoveRange(Object... a) { call("MomentVector", "doRemoveRange", false, a); }
    public static long MomentVector_doSet(Object... a) { return NativeHeap.ptr(call("MomentVector", "doSet", true, a)); }
    public static int MomentVector_doSize(Object... a) { return NativeHeap.i(call("MomentVector", "doSize", false, a)); }
    public static boolean MomentVector_isEmpty(Object... a) { return NativeHeap.z(call("MomentVector", "isEmpty", false, a)); }
    public static void MomentVector_reserve(Object... a) { call("MomentVector", "reserve", false, a); }
    public static void MonitorDelegate_Monitor(Object... a) { call("MonitorDelegate", "Monitor", false, a); }
    public static void MonitorDelegate_change_ownership(Object... a) { call("MonitorDelegate", "change_ownership", false, a); }
    public static void MonitorDelegate_director_connect(Object... a) { call("MonitorDelegate", "director_connect", false, a); }
    public static long NetworkDelegate_RequestParseLocation(Object... a) { return NativeHeap.ptr(call("NetworkDelegate", "RequestParseLocation", true, a)); }
    public static void NetworkDelegate_change_ownership(Object... a) { call("NetworkDelegate", "change_ownership", false, a); }
    public static void NetworkDelegate_director_connect(Object... a) { call("NetworkDelegate", "director_connect", false, a); }
    public static long ParseLocationRequest_SWIGSmartPtrUpcast(Object... a) { return NativeHeap.j(call("ParseLocationRequest", "SWIGSmartPtrUpcast", false, a)); }
    public static long ParseLocationRequest_data_get(Object... a) { return NativeHeap.ptr(call("ParseLocationRequest", "data_get", true, a)); }
    public static void ParseLocationRequest_data_set(Object... a) { call("ParseLocationRequest", "data_set", false, a); }
    public static void ReadAssetLatLngDelegate_UpdateLatLng(Object... a) { call("ReadAssetLatLngDelegate", "UpdateLatLng", false, a); }
    public static void ReadAssetLatLngDelegate_change_ownership(Object... a) { call("ReadAssetLatLngDelegate", "change_ownership", false, a); }
    public static void ReadAssetLatLngDelegate_director_connect(Object... a) { call("ReadAssetLatLngDelegate", "director_connect", false, a); }
    public static long RequestParams_body_size__get(Object... a) { return NativeHeap.j(call("RequestParams", "body_size__get", false, a)); }
    public static void RequestParams_body_size__set(Object... a) { call("RequestParams", "body_size__set", false, a); }
    public static String RequestParams_extra__get(Object... a) { return NativeHeap.s(call("RequestParams", "extra__get", false, a)); }
    public static void RequestParams_extra__set(Object... a) { call("RequestParams", "extra__set", false, a); }
    public static long RequestParams_header_map__get(Object... a) { return NativeHeap.ptr(call("RequestParams", "header_map__get", true, a)); }
    public static void RequestParams_header_map__set(Object... a) { call("RequestParams", "header_map__set", false, a); }
    public static int RequestParams_httpType__get(Object... a) { return NativeHeap.i(call("RequestParams", "httpType__get", false, a)); }
    public static void RequestParams_httpType__set(Object... a) { call("RequestParams", "httpType__set", false, a); }
    public static long RequestParams_params_map__get(Object... a) { return NativeHeap.ptr(call("RequestParams", "params_map__get", true, a)); }
    public static void RequestParams_params_map__set(Object... a) { call("RequestParams", "params_map__set", false, a); }
    public static long RequestParams_request_id__get(Object... a) { return NativeHeap.j(call("RequestParams", "request_id__get", false, a)); }
    public static void RequestParams_request_id__set(Object... a) { call("RequestParams", "request_id__set", false, a); }
    public static String RequestParams_url__get(Object... a) { return NativeHeap.s(call("RequestParams", "url__get", false, a)); }
    public static void RequestParams_url__set(Object... a) { call("RequestParams", "url__set", false, a); }
    public static int ResponseBody_error_code__get(Object... a) { return NativeHeap.i(call("ResponseBody", "error_code__get", false, a)); }
    public static void ResponseBody_error_code__set(Object... a) { call("ResponseBody", "error_code__set", false, a); }
    public static String ResponseBody_error_msg__get(Object... a) { return NativeHeap.s(call("ResponseBody", "error_msg__get", false, a)); }
    public static void ResponseBody_error_msg__set(Object... a) { call("ResponseBody", "error_msg__set", false, a); }
    public static String ResponseBody_extra__get(Object... a) { return NativeHeap.s(call("ResponseBody", "extra__get", false, a)); }
    public static void ResponseBody_extra__set(Object... a) { call("ResponseBody", "extra__set", false, a); }
    public static int ResponseBody_request_action__get(Object... a) { return NativeHeap.i(call("ResponseBody", "request_action__get", false, a)); }
    public static void ResponseBody_request_action__set(Object... a) { call("ResponseBody", "request_action__set", false, a); }
    public static void ScanBeautifyDelegate_OneClickFinish(Object... a) { call("ScanBeautifyDelegate", "OneClickFinish", false, a); }
    public static void ScanBeautifyDelegate_OneClickFinishSwigExplicitScanBeautifyDelegate(Object... a) { call("ScanBeautifyDelegate", "OneClickFinishSwigExplicitScanBeautifyDelegate", false, a); }
    public static void ScanBeautifyDelegate_OneClickProgress(Object... a) { call("ScanBeautifyDelegate", "OneClickProgress", false, a); }
    public static void ScanBeautifyDelegate_OneClickProgressSwigExplicitScanBeautifyDelegate(Object... a) { call("ScanBeautifyDelegate", "OneClickProgressSwigExplicitScanBeautifyDelegate", false, a); }
    public static void ScanBeautifyDelegate_change_ownership(Object... a) { call("ScanBeautifyDelegate", "change_ownership", false, a); }
    public static void ScanBeautifyDelegate_director_connect(Object... a) { call("ScanBeautifyDelegate", "director_connect", false, a); }
    public static void ScanFinishDelegate_Finish(Object... a) { call("ScanFinishDelegate", "Finish", false, a); }
    public static void ScanFinishDelegate_FinishSwigExplicitScanFinishDelegate(Object... a) { call("ScanFinishDelegate", "FinishSwigExplicitScanFinishDelegate", false, a); }
    public static void ScanFinishDelegate_change_ownership(Object... a) { call("ScanFinishDelegate", "change_ownership", false, a); }
    public static void ScanFinishDelegate_director_connect(Object... a) { call("ScanFinishDelegate", "director_connect", false, a); }
    public static void ScanProgressDelegate_Progress(Object... a) { call("ScanProgressDelegate", "Progress", false, a); }
    public static void ScanProgressDelegate_ProgressSwigExplicitScanProgressDelegate(Object... a) { call("ScanProgressDelegate", "ProgressSwigExplicitScanProgressDelegate", false, a); }
    public static void ScanProgressDelegate_change_ownership(Object... a) { call("ScanProgressDelegate", "change_ownership", false, a); }
    public static void ScanProgressDelegate_director_connect(Object... a) { call("ScanProgressDelegate", "director_connect", false, a); }
    public static long ScanResultVector_capacity(Object... a) { return NativeHeap.j(call("ScanResultVector", "capacity", false, a)); }
    public static void ScanResultVector_clear(Object... a) { call("ScanResultVector", "clear", false, a); }
    public static void ScanResultVector_doAdd__SWIG_0(Object... a) { call("ScanResultVector", "doAdd", false, a); }
    public static void ScanResultVector_doAdd__SWIG_1(Object... a) { call("ScanResultVector", "doAdd", false, a); }
    public static long ScanResultVector_doGet(Object... a) { return NativeHeap.ptr(call("ScanResultVector", "doGet", true, a)); }
    public static long ScanResultVector_doRemove(Object... a) { return NativeHeap.ptr(call("ScanResultVector", "doRemove", true, a)); }
    public static void ScanResultVector_doRemoveRange(Object... a) { call("ScanResultVector", "doRemoveRange", false, a); }
    public static long ScanResultVector_doSet(Object... a) { return NativeHeap.ptr(call("ScanResultVector", "doSet", true, a)); }
    public static int ScanResultVector_doSize(Object... a) { return NativeHeap.i(call("ScanResultVector", "doSize", false, a)); }
    public static boolean ScanResultVector_isEmpty(Object... a) { return NativeHeap.z(call("ScanResultVector", "isEmpty", false, a)); }
    public static void ScanResultVector_reserve(Object... a) { call("ScanResultVector", "reserve", false, a); }
    public static String ScanResult_asset_id__get(Object... a) { return NativeHeap.s(call("ScanResult", "asset_id__get", false, a)); }
    public static void ScanResult_asset_id__set(Object... a) { call("ScanResult", "asset_id__set", false, a); }
    public static boolean ScanResult_big_leader__get(Object... a) { return NativeHeap.z(call("ScanResult", "big_leader__get", false, a)); }
    public static void ScanResult_big_leader__set(Object... a) { call("ScanResult", "big_leader__set", false, a); }
    public static long ScanResult_clip128_normal__get(Object... a) { return NativeHeap.ptr(call("ScanResult", "clip128_normal__get", true, a)); }
    public static void ScanResult_clip128_normal__set(Object... a) { call("ScanResult", "clip128_normal__set", false, a); }
    public static float ScanResult_face_score__get(Object... a) { return NativeHeap.f(call("ScanResult", "face_score__get", false, a)); }
    public static void ScanResult_face_score__set(Object... a) { call("ScanResult", "face_score__set", false, a); }
    public static long ScanResult_faces__get(Object... a) { return NativeHeap.ptr(call("ScanResult", "faces__get", true, a)); }
    public static void ScanResult_faces__set(Object... a) { call("ScanResult", "faces__set", false, a); }
    public static long ScanResult_frame__get(Object... a) { return NativeHeap.j(call("ScanResult", "frame__get", false, a)); }
    public static void ScanResult_frame__set(Object... a) { call("ScanResult", "frame__set", false, a); }
    public static float ScanResult_meanless_score__get(Object... a) { return NativeHeap.f(call("ScanResult", "meanless_score__get", false, a)); }
    public static void ScanResult_meanless_score__set(Object... a) { call("ScanResult", "meanless_score__set", false, a); }
    public static boolean ScanResult_porn__get(Object... a) { return NativeHeap.z(call("ScanResult", "porn__get", false, a)); }
    public static void ScanResult_porn__set(Object... a) { call("ScanResult", "porn__set", false, a); }
    public static float ScanResult_portrait_score__get(Object... a) { return NativeHeap.f(call("ScanResult", "portrait_score__get", false, a)); }
    public static void ScanResult_portrait_score__set(Object... a) { call("ScanResult", "portrait_score__set", false, a); }
    public static float ScanResult_quality_score__get(Object... a) { return NativeHeap.f(call("ScanResult", "quality_score__get", false, a)); }
    public static void ScanResult_quality_score__set(Object... a) { call("ScanResult", "quality_score__set", false, a); }
    public static float ScanResult_score__get(Object... a) { return NativeHeap.f(call("ScanResult", "score__get", false, a)); }
    public static void ScanResult_score__set(Object... a) { call("ScanResult", "score__set", false, a); }
    public static float ScanResult_sharpness_score__get(Object... a) { return NativeHeap.f(call("ScanResult", "sharpness_score__get", false, a)); }
    public static void ScanResult_sharpness_score__set(Object... a) { call("ScanResult", "sharpness_score__set", false, a); }
    public static long ScanResult_tags__get(Object... a) { return NativeHeap.ptr(call("ScanResult", "tags__get", true, a)); }
    public static void ScanResult_tags__set(Object... a) { call("ScanResult", "tags__set", false, a); }
    public static float ScanResult_vida_score__get(Object... a) { return NativeHeap.f(call("ScanResult", "vida_score__get", false, a)); }
    public static void ScanResult_vida_score__set(Object... a) { call("ScanResult", "vida_score__set", false, a); }
    public static long ScanTaskConfig_cur_asset_ids__get(Object... a) { return NativeHeap.ptr(call("ScanTaskConfig", "cur_asset_ids__get", true, a)); }
    public static void ScanTaskConfig_cur_asset_ids__set(Object... a) { call("ScanTaskConfig", "cur_asset_ids__set", false, a); }
    public static long ScanTaskConfig_extra_frame__get(Object... a) { return NativeHeap.ptr(call("ScanTaskConfig", "extra_frame__get", true, a)); }
    public static void ScanTaskConfig_extra_frame__set(Object... a) { call("ScanTaskConfig", "extra_frame__set", false, a); }
    public static long ScanTaskConfig_model_type__get(Object... a) { return NativeHeap.ptr(call("ScanTaskConfig", "model_type__get", true, a)); }
    public static void ScanTaskConfig_model_type__set(Object... a) { call("ScanTaskConfig", "model_type__set", false, a); }
    public static int ScanTaskConfig_priority__get(Object... a) { return NativeHeap.i(call("ScanTaskConfig", "priority__get", false, a)); }
    public static void ScanTaskConfig_priority__set(Object... a) { call("ScanTaskConfig", "priority__set", false, a); }
    public static boolean ScanTaskConfig_save_db__get(Object... a) { return NativeHeap.z(call("ScanTaskConfig", "save_db__get", false, a)); }
    public static void ScanTaskConfig_save_db__set(Object... a) { call("ScanTaskConfig", "save_db__set", false, a); }
    public static int ScanTaskConfig_scene__get(Object... a) { return NativeHeap.i(call("ScanTaskConfig", "scene__get", false, a)); }
    public static void ScanTaskConfig_scene__set(Object... a) { call("ScanTaskConfig", "scene__set", false, a); }
    public static boolean ScanTaskConfig_strategy__get(Object... a) { return NativeHeap.z(call("ScanTaskConfig", "strategy__get", false, a)); }
    public static void ScanTaskConfig_strategy__set(Object... a) { call("ScanTaskConfig", "strategy__set", false, a); }
    public static boolean ScanTaskConfig_sync_asset__get(Object... a) { return NativeHeap.z(call("ScanTaskConfig", "sync_asset__get", false, a)); }
    public static void ScanTaskConfig_sync_asset__set(Object... a) { call("ScanTaskConfig", "sync_asset__set", false, a); }
    public static String ScanTaskConfig_task_id__get(Object... a) { return NativeHeap.s(call("ScanTaskConfig", "task_id__get", false, a)); }
    public static void ScanTaskConfig_task_id__set(Object... a) { call("ScanTaskConfig", "task_id__set", false, a); }
    public static long Scan_AggregateMoment__SWIG_0(Object... a) { return NativeHeap.ptr(call("Scan", "AggregateMoment", true, a)); }
    public static long Scan_AggregateMoment__SWIG_1(Object... a) { return NativeHeap.ptr(call("Scan", "AggregateMoment", true, a)); }
    public static void Scan_AggregateMoment__SWIG_2(Object... a) { call("Scan", "AggregateMoment", false, a); }
    public static void Scan_AggregateMoment__SWIG_3(Object... a) { call("Scan", "AggregateMoment", false, a); }
    public static String Scan_BeautifyRecognize(Object... a) { return NativeHeap.s(call("Scan", "BeautifyRecognize", false, a)); }
    public static int Scan_BeginScan(Object... a) { return NativeHeap.i(call("Scan", "BeginScan", false, a)); }
    public static String Scan_CVRecognize(Object... a) { return recognize((Long) a[0], (AssetVector) a[3], (ScanTaskConfig) a[5], (ScanProgressDelegate) a[7], (ScanFinishDelegate) a[9]); }
    public static int Scan_CancelAllTask(Object... a) { return NativeHeap.i(call("Scan", "CancelAllTask", false, a)); }
    public static int Scan_CancelTask(Object... a) { running.remove((String) a[2]); return 0; }
    public static int Scan_DeleteAsset(Object... a) { return NativeHeap.i(call("Scan", "DeleteAsset", false, a)); }
    public static void Scan_DownloadModels(Object... a) { call("Scan", "DownloadModels", false, a); }
    public static int Scan_PauseAllTask(Object... a) { return NativeHeap.i(call("Scan", "PauseAllTask", false, a)); }
    public static int Scan_PauseTask(Object... a) { return NativeHeap.i(call("Scan", "PauseTask", false, a)); }
    public static long Scan_QueryAsset(Object... a) { return NativeHeap.ptr(call("Scan", "QueryAsset", true, a)); }
    public static long Scan_QueryAssetIdsByTagId(Object... a) { return NativeHeap.ptr(call("Scan", "QueryAssetIdsByTagId", true, a)); }
    public static long Scan_QueryMoment__SWIG_0(Object... a) { return NativeHeap.ptr(call("Scan", "QueryMoment", true, a)); }
    public static long Scan_QueryMoment__SWIG_1(Object... a) { return NativeHeap.ptr(call("Scan", "QueryMoment", true, a)); }
    public static long Scan_QueryScanResult(Object... a) { return queryScanResult((Long) a[0], (StringVector) a[3]); }
    public static long Scan_QueryTag(Object... a) { return NativeHeap.ptr(call("Scan", "QueryTag", true, a)); }
    public static void Scan_ReInitBachSystem(Object... a) { call("Scan", "ReInitBachSystem", false, a); }
    public static int Scan_ResumeAllTask(Object... a) { return NativeHeap.i(call("Scan", "ResumeAllTask", false, a)); }
    public static int Scan_ResumeTask(Object... a) { return NativeHeap.i(call("Scan", "ResumeTask", false, a)); }
    public static int Scan_UpdateAsset(Object... a) { return NativeHeap.i(call("Scan", "UpdateAsset", false, a)); }
    public static void Scan_UpdateAssetCmp(Object... a) { call("Scan", "UpdateAssetCmp", false, a); }
    public static void Scan_UpdateDecodeAsset(Object... a) { call("Scan", "UpdateDecodeAsset", false, a); }
    public static void Scan_UpdateExtraFrame(Object... a) { call("Scan", "UpdateExtraFrame", false, a); }
    public static int Scan_UpdatePermissionState(Object... a) { return NativeHeap.i(call("Scan", "UpdatePermissionState", false, a)); }
    public static void Scan_UpdateReadAssetLatLng(Object... a) { call("Scan", "UpdateReadAssetLatLng", false, a); }
    public static void Scan_UpdateThresholdValue(Object... a) { call("Scan", "UpdateThresholdValue", false, a); }
    public static int Scan_initAlgorithms(Object... a) { return NativeHeap.i(call("Scan", "initAlgorithms", false, a)); }
    public static int Scan_runAlgorithms(Object... a) { return NativeHeap.i(call("Scan", "runAlgorithms", false, a)); }
    public static short ShortSet_Iterator_derefUnchecked(Object... a) { return NativeHeap.h(call("ShortSet_Iterator", "derefUnchecked", false, a)); }
    public static void ShortSet_Iterator_incrementUnchecked(Object... a) { call("ShortSet_Iterator", "incrementUnchecked", false, a); }
    public static boolean ShortSet_Iterator_isNot(Object... a) { return NativeHeap.z(call("ShortSet_Iterator", "isNot", false, a)); }
    public static boolean ShortSet_addImpl(Object... a) { return NativeHeap.z(call("ShortSet", "addImpl", false, a)); }
    public static long ShortSet_begin(Object... a) { return NativeHeap.ptr(call("ShortSet", "begin", true, a)); }
    public static void ShortSet_clear(Object... a) { call("ShortSet", "clear", false, a); }
    public static boolean ShortSet_containsImpl(Object... a) { return NativeHeap.z(call("ShortSet", "containsImpl", false, a)); }
    public static long ShortSet_end(Object... a) { return NativeHeap.ptr(call("ShortSet", "end", true, a)); }
    public static boolean ShortSet_hasNextImpl(Object... a) { return NativeHeap.z(call("ShortSet", "hasNextImpl", false, a)); }
    public static boolean ShortSet_isEmpty(Object... a) { return NativeHeap.z(call("ShortSet", "isEmpty", false, a)); }
    public static boolean ShortSet_removeImpl(Object... a) { return NativeHeap.z(call("ShortSet", "removeImpl", false, a)); }
    public static int ShortSet_sizeImpl(Object... a) { return NativeHeap.i(call("ShortSet", "sizeImpl", false, a)); }
    public static long ShortVector_capacity(Object... a) { return NativeHeap.j(call("ShortVector", "capacity", false, a)); }
    public static void ShortVector_clear(Object... a) { call("ShortVector", "clear", false, a); }
    public static void ShortVector_doAdd__SWIG_0(Object... a) { call("ShortVector", "doAdd", false, a); }
    public static void ShortVector_doAdd__SWIG_1(Object... a) { call("ShortVector", "doAdd", false, a); }
    public static short ShortVector_doGet(Object... a) { return NativeHeap.h(call("ShortVector", "doGet", false, a)); }
    public static short ShortVector_doRemove(Object... a) { return NativeHeap.h(call("ShortVector", "doRemove", false, a)); }
    public static void ShortVector_doRemoveRange(Object... a) { call("ShortVector", "doRemoveRange", false, a); }
    public static short ShortVector_doSet(Object... a) { return NativeHeap.h(call("ShortVector", "doSet", false, a)); }
    public static int ShortVector_doSize(Object... a) { return NativeHeap.i(call("ShortVector", "doSize", false, a)); }
    public static boolean ShortVector_isEmpty(Object... a) { return NativeHeap.z(call("ShortVector", "isEmpty", false, a)); }
    public static void ShortVector_reserve(Object... a) { call("ShortVector", "reserve", false, a); }
    public static boolean StrategyDelegate_StopScan(Object... a) { return NativeHeap.z(call("StrategyDelegate", "StopScan", false, a)); }
    public static String StringAssetMap_Iterator_getKey(Object... a) { return NativeHeap.s(call("StringAssetMap_Iterator", "getKey", false, a)); }
    public static long StringAssetMap_Iterator_getNextUnchecked(Object... a) { return NativeHeap.ptr(call("StringAssetMap_Iterator", "getNextUnchecked", true, a)); }
    public static long StringAssetMap_Iterator_getValue(Object... a) { return NativeHeap.ptr(call("StringAssetMap_Iterator", "getValue", true, a)); }
    public static boolean StringAssetMap_Iterator_isNot(Object... a) { return NativeHeap.z(call("StringAssetMap_Iterator", "isNot", false, a)); }
    public static void StringAssetMap_Iterator_setValue(Object... a) { call("StringAssetMap_Iterator", "setValue", false, a); }
    public static long StringAssetMap_begin(Object... a) { return NativeHeap.ptr(call("StringAssetMap", "begin", true, a)); }
    public static void StringAssetMap_clear(Object... a) { call("StringAssetMap", "clear", false, a); }
    public static boolean StringAssetMap_containsImpl(Object... a) { return NativeHeap.z(call("StringAssetMap", "containsImpl", false, a)); }
    public static long StringAssetMap_end(Object... a) { return NativeHeap.ptr(call("StringAssetMap", "end", true, a)); }
    public static long StringAssetMap_find(Object... a) { return NativeHeap.ptr(call("StringAssetMap", "find", true, a)); }
    public static boolean StringAssetMap_isEmpty(Object... a) { return NativeHeap.z(call("StringAssetMap", "isEmpty", false, a)); }
    public static void StringAssetMap_putUnchecked(Object... a) { call("StringAssetMap", "putUnchecked", false, a); }
    public static void StringAssetMap_removeUnchecked(Object... a) { call("StringAssetMap", "removeUnchecked", false, a); }
    public static int StringAssetMap_sizeImpl(Object... a) { return NativeHeap.i(call("StringAssetMap", "sizeImpl", false, a)); }
    public static String StringBooleanMap_Iterator_getKey(Object... a) { return NativeHeap.s(call("StringBooleanMap_Iterator", "getKey", false, a)); }
    public static long StringBooleanMap_Iterator_getNextUnchecked(Object... a) { return NativeHeap.ptr(call("StringBooleanMap_Iterator", "getNextUnchecked", true, a)); }
    public static boolean StringBooleanMap_Iterator_getValue(Object... a) { return NativeHeap.z(call("StringBooleanMap_Iterator", "getValue", false, a)); }
    public static boolean StringBooleanMap_Iterator_isNot(Object... a) { return NativeHeap.z(call("StringBooleanMap_Iterator", "isNot", false, a)); }
    public static void StringBooleanMap_Iterator_setValue(Object... a) { call("StringBooleanMap_Iterator", "setValue", false, a); }
    public static long StringBooleanMap_begin(Object... a) { return NativeHeap.ptr(call("StringBooleanMap", "begin", true, a)); }
    public static void StringBooleanMap_clear(Object... a) { call("StringBooleanMap", "clear", false, a); }
    public static boolean StringBooleanMap_containsImpl(Object... a) { return NativeHeap.z(call("StringBooleanMap", "containsImpl", false, a)); }
    public static long StringBooleanMap_end(Object... a) { return NativeHeap.ptr(call("StringBooleanMap", "end", true, a)); }
    public static long StringBooleanMap_find(Object... a) { return NativeHeap.ptr(call("StringBooleanMap", "find", true, a)); }
    public static boolean StringBooleanMap_isEmpty(Object... a) { return NativeHeap.z(call("StringBooleanMap", "isEmpty", false, a)); }
    public static void StringBooleanMap_putUnchecked(Object... a) { call("StringBooleanMap", "putUnchecked", false, a); }
    public static void StringBooleanMap_removeUnchecked(Object... a) { call("StringBooleanMap", "removeUnchecked", false, a); }
    public static int StringBooleanMap_sizeImpl(Object... a) { return NativeHeap.i(call("StringBooleanMap", "sizeImpl", false, a)); }
    public static String StringIntMap_Iterator_getKey(Object... a) { return NativeHeap.s(call("StringIntMap_Iterator", "getKey", false, a)); }
    public static long StringIntMap_Iterator_getNextUnchecked(Object... a) { return NativeHeap.ptr(call("StringIntMap_Iterator", "getNextUnchecked", true, a)); }
    public static int StringIntMap_Iterator_getValue(Object... a) { return NativeHeap.i(call("StringIntMap_Iterator", "getValue", false, a)); }
    public static boolean StringIntMap_Iterator_isNot(Object... a) { return NativeHeap.z(call("StringIntMap_Iterator", "isNot", false, a)); }
    public static void StringIntMap_Iterator_setValue(Object... a) { call("StringIntMap_Iterator", "setValue", false, a); }
    public static long StringIntMap_begin(Object... a) { return NativeHeap.ptr(call("StringIntMap", "begin", true, a)); }
    public static void StringIntMap_clear(Object... a) { call("StringIntMap", "clear", false, a); }
    public static boolean StringIntMap_containsImpl(Object... a) { return NativeHeap.z(call("StringIntMap", "containsImpl", false, a)); }
    public static long StringIntMap_end(Object... a) { return NativeHeap.ptr(call("StringIntMap", "end", true, a)); }
    public static long StringIntMap_find(Object... a) { return NativeHeap.ptr(call("StringIntMap", "find", true, a)); }
    public static boolean StringIntMap_isEmpty(Object... a) { return NativeHeap.z(call("StringIntMap", "isEmpty", false, a)); }
    public static void StringIntMap_putUnchecked(Object... a) { call("StringIntMap", "putUnchecked", false, a); }
    public static void StringIntMap_removeUnchecked(Object... a) { call("StringIntMap", "removeUnchecked", false, a); }
    public static int StringIntMap_sizeImpl(Object... a) { return NativeHeap.i(call("StringIntMap", "sizeImpl", false, a)); }
    public static String StringModelNameInfoVectorPair_first_get(Object... a) { return NativeHeap.s(call("StringModelNameInfoVectorPair", "first_get", false, a)); }
    public static void StringModelNameInfoVectorPair_first_set(Object... a) { call("StringModelNameInfoVectorPair", "first_set", false, a); }
    public static long StringModelNameInfoVectorPair_second_get(Object... a) { return NativeHeap.ptr(call("StringModelNameInfoVectorPair", "second_get", true, a)); }
    public static void StringModelNameInfoVectorPair_second_set(Object... a) { call("StringModelNameInfoVectorPair", "second_set", false, a); }
    public static String StringScanResultMap_Iterator_getKey(Object... a) { return NativeHeap.s(call("StringScanResultMap_Iterator", "getKey", false, a)); }
    public static long StringScanResultMap_Iterator_getNextUnchecked(Object... a) { return NativeHeap.ptr(call("StringScanResultMap_Iterator", "getNextUnchecked", true, a)); }
    public static long StringScanResultMap_Iterator_getValue(Object... a) { return NativeHeap.ptr(call("StringScanResultMap_Iterator", "getValue", true, a)); }
    public static boolean StringScanResultMap_Iterator_isNot(Object... a) { return NativeHeap.z(call("StringScanResultMap_Iterator", "isNot", false, a)); }
    public static void StringScanResultMap_Iterator_setValue(Object... a) { call("StringScanResultMap_Iterator", "setValue", false, a); }
    public static long StringScanResultMap_begin(Object... a) { return NativeHeap.ptr(call("StringScanResultMap", "begin", true, a)); }
    public static void StringScanResultMap_clear(Object... a) { call("StringScanResultMap", "clear", false, a); }
    public static boolean StringScanResultMap_containsImpl(Object... a) { return NativeHeap.z(call("StringScanResultMap", "containsImpl", false, a)); }
    public static long StringScanResultMap_end(Object... a) { return NativeHeap.ptr(call("StringScanResultMap", "end", true, a)); }
    public static long StringScanResultMap_find(Object... a) { return NativeHeap.ptr(call("StringScanResultMap", "find", true, a)); }
    public static boolean StringScanResultMap_isEmpty(Object... a) { return NativeHeap.z(call("StringScanResultMap", "isEmpty", false, a)); }
    public static void StringScanResultMap_putUnchecked(Object... a) { call("StringScanResultMap", "putUnchecked", false, a); }
    public static void StringScanResultMap_removeUnchecked(Object... a) { call("StringScanResultMap", "removeUnchecked", false, a); }
    public static int StringScanResultMap_sizeImpl(Object... a) { return NativeHeap.i(call("StringScanResultMap", "sizeImpl", false, a)); }
    public static String StringScanResultVectorMap_Iterator_getKey(Object... a) { return NativeHeap.s(call("StringScanResultVectorMap_Iterator", "getKey", false, a)); }
    public static long StringScanResultVectorMap_Iterator_getNextUnchecked(Object... a) { return NativeHeap.ptr(call("StringScanResultVectorMap_Iterator", "getNextUnchecked", true, a)); }
    public static long StringScanResultVectorMap_Iterator_getValue(Object... a) { return NativeHeap.ptr(call("StringScanResultVectorMap_Iterator", "getValue", true, a)); }
    public static boolean StringScanResultVectorMap_Iterator_isNot(Object... a) { return NativeHeap.z(call("StringScanResultVectorMap_Iterator", "isNot", false, a)); }
    public static void StringScanResultVectorMap_Iterator_setValue(Object... a) { call("StringScanResultVectorMap_Iterator", "setValue", false, a); }
    public static long StringScanResultVectorMap_begin(Object... a) { return NativeHeap.ptr(call("StringScanResultVectorMap", "begin", true, a)); }
    public static void StringScanResultVectorMap_clear(Object... a) { call("StringScanResultVectorMap", "clear", false, a); }
    public static boolean StringScanResultVectorMap_containsImpl(Object... a) { return NativeHeap.z(call("StringScanResultVectorMap", "containsImpl", false, a)); }
    public static long StringScanResultVectorMap_end(Object... a) { return NativeHeap.ptr(call("StringScanResultVectorMap", "end", true, a)); }
    public static long StringScanResultVectorMap_find(Object... a) { return NativeHeap.ptr(call("StringScanResultVectorMap", "find", true, a)); }
    public static boolean StringScanResultVectorMap_isEmpty(Object... a) { return NativeHeap.z(call("StringScanResultVectorMap", "isEmpty", false, a)); }
    public static void StringScanResultVectorMap_putUnchecked(Object... a) { call("StringScanResultVectorMap", "putUnchecked", false, a); }
    public static void StringScanResultVectorMap_removeUnchecked(Object... a) { call("StringScanResultVectorMap", "removeUnchecked", false, a); }
    public static int StringScanResultVectorMap_sizeImpl(Object... a) { return NativeHeap.i(call("StringScanResultVectorMap", "sizeImpl", false, a)); }
    public static String StringSet_Iterator_derefUnchecked(Object... a) { return NativeHeap.s(call("StringSet_Iterator", "derefUnchecked", false, a)); }
    public static void StringSet_Iterator_incrementUnchecked(Object... a) { call("StringSet_Iterator", "incrementUnchecked", false, a); }
    public static boolean StringSet_Iterator_isNot(Object... a) { return NativeHeap.z(call("StringSet_Iterator", "isNot", false, a)); }
    public static boolean StringSet_addImpl(Object... a) { return NativeHeap.z(call("StringSet", "addImpl", false, a)); }
    public static long StringSet_begin(Object... a) { return NativeHeap.ptr(call("StringSet", "begin", true, a)); }
    public static void StringSet_clear(Object... a) { call("StringSet", "clear", false, a); }
    public static boolean StringSet_containsImpl(Object... a) { return NativeHeap.z(call("StringSet", "containsImpl", false, a)); }
    public static long StringSet_end(Object... a) { return NativeHeap.ptr(call("StringSet", "end", true, a)); }
    public static boolean StringSet_hasNextImpl(Object... a) { return NativeHeap.z(call("StringSet", "hasNextImpl", false, a)); }
    public static boolean StringSet_isEmpty(Object... a) { return NativeHeap.z(call("StringSet", "isEmpty", false, a)); }
    public static boolean StringSet_removeImpl(Object... a) { return NativeHeap.z(call("StringSet", "removeImpl", false, a)); }
    public static int StringSet_sizeImpl(Object... a) { return NativeHeap.i(call("StringSet", "sizeImpl", false, a)); }
    public static String StringStringMap_Iterator_getKey(Object... a) { return NativeHeap.s(call("StringStringMap_Iterator", "getKey", false, a)); }
    public static long StringStringMap_Iterator_getNextUnchecked(Object... a) { return NativeHeap.ptr(call("StringStringMap_Iterator", "getNextUnchecked", true, a)); }
    public static String StringStringMap_Iterator_getValue(Object... a) { return NativeHeap.s(call("StringStringMap_Iterator", "getValue", false, a)); }
    public static boolean StringStringMap_Iterator_isNot(Object... a) { return NativeHeap.z(call("StringStringMap_Iterator", "isNot", false, a)); }
    public static void StringStringMap_Iterator_setValue(Object... a) { call("StringStringMap_Iterator", "setValue", false, a); }
    public static long StringStringMap_begin(Object... a) { return NativeHeap.ptr(call("StringStringMap", "begin", true, a)); }
    public static void StringStringMap_clear(Object... a) { call("StringStringMap", "clear", false, a); }
    public static boolean StringStringMap_containsImpl(Object... a) { return NativeHeap.z(call("StringStringMap", "containsImpl", false, a)); }
    public static long StringStringMap_end(Object... a) { return NativeHeap.ptr(call("StringStringMap", "end", true, a)); }
    public static long StringStringMap_find(Object... a) { return NativeHeap.ptr(call("StringStringMap", "find", true, a)); }
    public static boolean StringStringMap_isEmpty(Object... a) { return NativeHeap.z(call("StringStringMap", "isEmpty", false, a)); }
    public static void StringStringMap_putUnchecked(Object... a) { call("StringStringMap", "putUnchecked", false, a); }
    public static void StringStringMap_removeUnchecked(Object... a) { call("StringStringMap", "removeUnchecked", false, a); }
    public static int StringStringMap_sizeImpl(Object... a) { return NativeHeap.i(call("StringStringMap", "sizeImpl", false, a)); }
    public static long StringVectorVector_capacity(Object... a) { return NativeHeap.j(call("StringVectorVector", "capacity", false, a)); }
    public static void StringVectorVector_clear(Object... a) { call("StringVectorVector", "clear", false, a); }
    public static void StringVectorVector_doAdd__SWIG_0(Object... a) { call("StringVectorVector", "doAdd", false, a); }
    public static void StringVectorVector_doAdd__SWIG_1(Object... a) { call("StringVectorVector", "doAdd", false, a); }
    public static long StringVectorVector_doGet(Object... a) { return NativeHeap.ptr(call("StringVectorVector", "doGet", true, a)); }
    public static long StringVectorVector_doRemove(Object... a) { return NativeHeap.ptr(call("StringVectorVector", "doRemove", true, a)); }
    public static void StringVectorVector_doRemoveRange(Object... a) { call("StringVectorVector", "doRemoveRange", false, a); }
    public static long StringVectorVector_doSet(Object... a) { return NativeHeap.ptr(call("StringVectorVector", "doSet", true, a)); }
    public static int StringVectorVector_doSize(Object... a) { return NativeHeap.i(call("StringVectorVector", "doSize", false, a)); }
    public static boolean StringVectorVector_isEmpty(Object... a) { return NativeHeap.z(call("StringVectorVector", "isEmpty", false, a)); }
    public static void StringVectorVector_reserve(Object... a) { call("StringVectorVector", "reserve", false, a); }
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
    public static long TagVector_capacity(Object... a) { return NativeHeap.j(call("TagVector", "capacity", false, a)); }
    public static void TagVector_clear(Object... a) { call("TagVector", "clear", false, a); }
    public static void TagVector_doAdd__SWIG_0(Object... a) { call("TagVector", "doAdd", false, a); }
    public static void TagVector_doAdd__SWIG_1(Object... a) { call("TagVector", "doAdd", false, a); }
    public static long TagVector_doGet(Object... a) { return NativeHeap.ptr(call("TagVector", "doGet", true, a)); }
    public static long TagVector_doRemove(Object... a) { return NativeHeap.ptr(call("TagVector", "doRemove", true, a)); }
    public static void TagVector_doRemoveRange(Object... a) { call("TagVector", "doRemoveRange", false, a); }
    public static long TagVector_doSet(Object... a) { return NativeHeap.ptr(call("TagVector", "doSet", true, a)); }
    public static int TagVector_doSize(Object... a) { return NativeHeap.i(call("TagVector", "doSize", false, a)); }
    public static boolean TagVector_isEmpty(Object... a) { return NativeHeap.z(call("TagVector", "isEmpty", false, a)); }
    public static void TagVector_reserve(Object... a) { call("TagVector", "reserve", false, a); }
    public static long TagWeightVector_capacity(Object... a) { return NativeHeap.j(call("TagWeightVector", "capacity", false, a)); }
    public static void TagWeightVector_clear(Object... a) { call("TagWeightVector", "clear", false, a); }
    public static void TagWeightVector_doAdd__SWIG_0(Object... a) { call("TagWeightVector", "doAdd", false, a); }
    public static void TagWeightVector_doAdd__SWIG_1(Object... a) { call("TagWeightVector", "doAdd", false, a); }
    public static long TagWeightVector_doGet(Object... a) { return NativeHeap.ptr(call("TagWeightVector", "doGet", true, a)); }
    public static long TagWeightVector_doRemove(Object... a) { return NativeHeap.ptr(call("TagWeightVector", "doRemove", true, a)); }
    public static void TagWeightVector_doRemoveRange(Object... a) { call("TagWeightVector", "doRemoveRange", false, a); }
    public static long TagWeightVector_doSet(Object... a) { return NativeHeap.ptr(call("TagWeightVector", "doSet", true, a)); }
    public static int TagWeightVector_doSize(Object... a) { return NativeHeap.i(call("TagWeightVector", "doSize", false, a)); }
    public static boolean TagWeightVector_isEmpty(Object... a) { return NativeHeap.z(call("TagWeightVector", "isEmpty", false, a)); }
    public static void TagWeightVector_reserve(Object... a) { call("TagWeightVector", "reserve", false, a); }
    public static String TagWeight_tag_id__get(Object... a) { return NativeHeap.s(call("TagWeight", "tag_id__get", false, a)); }
    public static void TagWeight_tag_id__set(Object... a) { call("TagWeight", "tag_id__set", false, a); }
    public static int TagWeight_type__get(Object... a) { return NativeHeap.i(call("TagWeight", "type__get", false, a)); }
    public static void TagWeight_type__set(Object... a) { call("TagWeight", "type__set", false, a); }
    public static float TagWeight_weight__get(Object... a) { return NativeHeap.f(call("TagWeight", "weight__get", false, a)); }
    public static void TagWeight_weight__set(Object... a) { call("TagWeight", "weight__set", false, a); }
    public static String Tag_tag_id__get(Object... a) { return NativeHeap.s(call("Tag", "tag_id__get", false, a)); }
    public static void Tag_tag_id__set(Object... a) { call("Tag", "tag_id__set", false, a); }
    public static String Tag_tag_name__get(Object... a) { return NativeHeap.s(call("Tag", "tag_name__get", false, a)); }
    public static void Tag_tag_name__set(Object... a) { call("Tag", "tag_name__set", false, a); }
    public static float Tag_tag_prob__get(Object... a) { return NativeHeap.f(call("Tag", "tag_prob__get", false, a)); }
    public static void Tag_tag_prob__set(Object... a) { call("Tag", "tag_prob__set", false, a); }
    public static int Tag_type__get(Object... a) { return NativeHeap.i(call("Tag", "type__get", false, a)); }
    public static void Tag_type__set(Object... a) { call("Tag", "type__set", false, a); }
    public static void TeaDelegate_TeaEvent(Object... a) { call("TeaDelegate", "TeaEvent", false, a); }
    public static void TeaDelegate_change_ownership(Object... a) { call("TeaDelegate", "change_ownership", false, a); }
    public static void TeaDelegate_director_connect(Object... a) { call("TeaDelegate", "director_connect", false, a); }
    public static String TeaEventName_decode_task_cost_get(Object... a) { return NativeHeap.s(call("TeaEventName", "decode_task_cost_get", false, a)); }
    public static void TeaEventName_decode_task_cost_set(Object... a) { call("TeaEventName", "decode_task_cost_set", false, a); }
    public static String TeaEventName_ila_aggregate_cost__get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_aggregate_cost__get", false, a)); }
    public static void TeaEventName_ila_aggregate_cost__set(Object... a) { call("TeaEventName", "ila_aggregate_cost__set", false, a); }
    public static String TeaEventName_ila_aggregate_first_cost__get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_aggregate_first_cost__get", false, a)); }
    public static void TeaEventName_ila_aggregate_first_cost__set(Object... a) { call("TeaEventName", "ila_aggregate_first_cost__set", false, a); }
    public static String TeaEventName_ila_aggregate_similarity_cost__get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_aggregate_similarity_cost__get", false, a)); }
    public static void TeaEventName_ila_aggregate_similarity_cost__set(Object... a) { call("TeaEventName", "ila_aggregate_similarity_cost__set", false, a); }
    public static String TeaEventName_ila_download_model_get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_download_model_get", false, a)); }
    public static void TeaEventName_ila_download_model_set(Object... a) { call("TeaEventName", "ila_download_model_set", false, a); }
    public static String TeaEventName_ila_error_info_get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_error_info_get", false, a)); }
    public static void TeaEventName_ila_error_info_set(Object... a) { call("TeaEventName", "ila_error_info_set", false, a); }
    public static String TeaEventName_ila_scan_finish__get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_scan_finish__get", false, a)); }
    public static void TeaEventName_ila_scan_finish__set(Object... a) { call("TeaEventName", "ila_scan_finish__set", false, a); }
    public static String TeaEventName_ila_scan_init__get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_scan_init__get", false, a)); }
    public static void TeaEventName_ila_scan_init__set(Object... a) { call("TeaEventName", "ila_scan_init__set", false, a); }
    public static String TeaEventName_ila_scan_per_cost__get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_scan_per_cost__get", false, a)); }
    public static void TeaEventName_ila_scan_per_cost__set(Object... a) { call("TeaEventName", "ila_scan_per_cost__set", false, a); }
    public static String TeaEventName_ila_search_task__get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_search_task__get", false, a)); }
    public static void TeaEventName_ila_search_task__set(Object... a) { call("TeaEventName", "ila_search_task__set", false, a); }
    public static String TeaEventName_ila_strategy_threshold__get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_strategy_threshold__get", false, a)); }
    public static void TeaEventName_ila_strategy_threshold__set(Object... a) { call("TeaEventName", "ila_strategy_threshold__set", false, a); }
    public static String TeaEventName_ila_tag_report__get(Object... a) { return NativeHeap.s(call("TeaEventName", "ila_tag_report__get", false, a)); }
    public static void TeaEventName_ila_tag_report__set(Object... a) { call("TeaEventName", "ila_tag_report__set", false, a); }
    public static String TeaEventName_scan_init_error__get(Object... a) { return NativeHeap.s(call("TeaEventName", "scan_init_error__get", false, a)); }
    public static void TeaEventName_scan_init_error__set(Object... a) { call("TeaEventName", "scan_init_error__set", false, a); }
    public static void UpdateLoggerDelegate(Object... a) { call("", "UpdateLoggerDelegate", false, a); }
    public static void UpdateMonitorDelegate(Object... a) { call("", "UpdateMonitorDelegate", false, a); }
    public static void UpdateNetworkDelegate(Object... a) { call("", "UpdateNetworkDelegate", false, a); }
    public static void UpdateTeaDelegate(Object... a) { call("", "UpdateTeaDelegate", false, a); }
    public static long ValudeWrapperVector_capacity(Object... a) { return NativeHeap.j(call("ValudeWrapperVector", "capacity", false, a)); }
    public static void ValudeWrapperVector_clear(Object... a) { call("ValudeWrapperVector", "clear", false, a); }
    public static void ValudeWrapperVector_doAdd__SWIG_0(Object... a) { call("ValudeWrapperVector", "doAdd", false, a); }
    public static void ValudeWrapperVector_doAdd__SWIG_1(Object... a) { call("ValudeWrapperVector", "doAdd", false, a); }
    public static long ValudeWrapperVector_doGet(Object... a) { return NativeHeap.ptr(call("ValudeWrapperVector", "doGet", true, a)); }
    public static long ValudeWrapperVector_doRemove(Object... a) { return NativeHeap.ptr(call("ValudeWrapperVector", "doRemove", true, a)); }
    public static void ValudeWrapperVector_doRemoveRange(Object... a) { call("ValudeWrapperVector", "doRemoveRange", false, a); }
    public static long ValudeWrapperVector_doSet(Object... a) { return NativeHeap.ptr(call("ValudeWrapperVector", "doSet", true, a)); }
    public static int ValudeWrapperVector_doSize(Object... a) { return NativeHeap.i(call("ValudeWrapperVector", "doSize", false, a)); }
    public static boolean ValudeWrapperVector_isEmpty(Object... a) { return NativeHeap.z(call("ValudeWrapperVector", "isEmpty", false, a)); }
    public static void ValudeWrapperVector_reserve(Object... a) { call("ValudeWrapperVector", "reserve", false, a); }
    public static float ValueWrapper_float_value__get(Object... a) { return NativeHeap.f(call("ValueWrapper", "float_value__get", false, a)); }
    public static void ValueWrapper_float_value__set(Object... a) { call("ValueWrapper", "float_value__set", false, a); }
    public static int ValueWrapper_int_value__get(Object... a) { return NativeHeap.i(call("ValueWrapper", "int_value__get", false, a)); }
    public static void ValueWrapper_int_value__set(Object... a) { call("ValueWrapper", "int_value__set", false, a); }
    public static String ValueWrapper_key_name__get(Object... a) { return NativeHeap.s(call("ValueWrapper", "key_name__get", false, a)); }
    public static void ValueWrapper_key_name__set(Object... a) { call("ValueWrapper", "key_name__set", false, a); }
    public static String ValueWrapper_str_value__get(Object... a) { return NativeHeap.s(call("ValueWrapper", "str_value__get", false, a)); }
    public static void ValueWrapper_str_value__set(Object... a) { call("ValueWrapper", "str_value__set", false, a); }
    public static int ValueWrapper_type__get(Object... a) { return NativeHeap.i(call("ValueWrapper", "type__get", false, a)); }
    public static void ValueWrapper_type__set(Object... a) { call("ValueWrapper", "type__set", false, a); }
    public static void delete_Asset(Object... a) { call("Asset", "delete", false, a); }
    public static void delete_AssetCmpDelegate(Object... a) { call("AssetCmpDelegate", "delete", false, a); }
    public static void delete_AssetTask(Object... a) { call("AssetTask", "delete", false, a); }
    public static void delete_AssetVector(Object... a) { call("AssetVector", "delete", false, a); }
    public static void delete_Config(Object... a) { call("Config", "delete", false, a); }
    public static void delete_DecodeAssetDelegate(Object... a) { call("DecodeAssetDelegate", "delete", false, a); }
    public static void delete_DecodeImageBuffer(Object... a) { call("DecodeImageBuffer", "delete", false, a); }
    public static void delete_DecodeImageBufferVector(Object... a) { call("DecodeImageBufferVector", "delete", false, a); }
    public static void delete_DeviceInfo(Object... a) { call("DeviceInfo", "delete", false, a); }
    public static void delete_DoubleVector(Object... a) { call("DoubleVector", "delete", false, a); }
    public static void delete_ExtraFrameDelegate(Object... a) { call("ExtraFrameDelegate", "delete", false, a); }
    public static void delete_Face(Object... a) { call("Face", "delete", false, a); }
    public static void delete_FaceVector(Object... a) { call("FaceVector", "delete", false, a); }
    public static void delete_FloatVector(Object... a) { call("FloatVector", "delete", false, a); }
    public static void delete_IntVector(Object... a) { call("IntVector", "delete", false, a); }
    public static void delete_IntVectorStringMap(Object... a) { call("IntVectorStringMap", "delete", false, a); }
    public static void delete_IntVectorStringMap_Iterator(Object... a) { call("IntVectorStringMap_Iterator", "delete", false, a); }
    public static void delete_Item(Object... a) { call("Item", "delete", false, a); }
    public static void delete_LatLong(Object... a) { call("LatLong", "delete", false, a); }
    public static void delete_LatLongVector(Object... a) { call("LatLongVector", "delete", false, a); }
    public static void delete_Location(Object... a) { call("Location", "delete", false, a); }
    public static void delete_LocationResponse(Object... a) { call("LocationResponse", "delete", false, a); }
    public static void delete_LocationVector(Object... a) { call("LocationVector", "delete", false, a); }
    public static void delete_LoggerDelegate(Object... a) { call("LoggerDelegate", "delete", false, a); }
    public static void delete_LongVector(Object... a) { call("LongVector", "delete", false, a); }
    public static void delete_Model(Object... a) { call("Model", "delete", false, a); }
    public static void delete_ModelDelegate(Object... a) { call("ModelDelegate", "delete", false, a); }
    public static void delete_ModelNameInfo(Object... a) { call("ModelNameInfo", "delete", false, a); }
    public static void delete_ModelNameInfoVector(Object... a) { call("ModelNameInfoVector", "delete", false, a); }
    public static void delete_ModelTypeSet(Object... a) { call("ModelTypeSet", "delete", false, a); }
    public static void delete_ModelTypeSet_Iterator(Object... a) { call("ModelTypeSet_Iterator", "delete", false, a); }
    public static void delete_ModelVector(Object... a) { call("ModelVector", "delete", false, a); }
    public static void delete_MomentTagItem(Object... a) { call("MomentTagItem", "delete", false, a); }
    public static void delete_Moment(Object... a) { call("Moment", "delete", false, a); }
    public static void delete_MomentConfigVector(Object... a) { call("MomentConfigVector", "delete", false, a); }
    public static void delete_MomentFinishDelegate(Object... a) { call("MomentFinishDelegate", "delete", false, a); }
    public static void delete_MomentTimeDuration(Object... a) { call("MomentTimeDuration", "delete", false, a); }
    public static void delete_MomentTimeDurationVector(Object... a) { call("MomentTimeDurationVector", "delete", false, a); }
    public static void delete_MomentVector(Object... a) { call("MomentVector", "delete", false, a); }
    public static void delete_MonitorDelegate(Object... a) { call("MonitorDelegate", "delete", false, a); }
    public static void delete_NetworkDelegate(Object... a) { call("NetworkDelegate", "delete", false, a); }
    public static void delete_ParseLocationRequest(Object... a) { call("ParseLocationRequest", "delete", false, a); }
    public static void delete_ReadAssetLatLngDelegate(Object... a) { call("ReadAssetLatLngDelegate", "delete", false, a); }
    public static void delete_RequestParams(Object... a) { call("RequestParams", "delete", false, a); }
    public static void delete_ResponseBody(Object... a) { call("ResponseBody", "delete", false, a); }
    public static void delete_Scan(Object... a) { call("Scan", "delete", false, a); }
    public static void delete_ScanBeautifyDelegate(Object... a) { call("ScanBeautifyDelegate", "delete", false, a); }
    public static void delete_ScanFinishDelegate(Object... a) { call("ScanFinishDelegate", "delete", false, a); }
    public static void delete_ScanProgressDelegate(Object... a) { call("ScanProgressDelegate", "delete", false, a); }
    public static void delete_ScanResult(Object... a) { call("ScanResult", "delete", false, a); }
    public static void delete_ScanResultVector(Object... a) { call("ScanResultVector", "delete", false, a); }
    public static void delete_ScanTaskConfig(Object... a) { call("ScanTaskConfig", "delete", false, a); }
    public static void delete_ShortSet(Object... a) { call("ShortSet", "delete", false, a); }
    public static void delete_ShortSet_Iterator(Object... a) { call("ShortSet_Iterator", "delete", false, a); }
    public static void delete_ShortVector(Object... a) { call("ShortVector", "delete", false, a); }
    public static void delete_StrategyDelegate(Object... a) { call("StrategyDelegate", "delete", false, a); }
    public static void delete_StringAssetMap(Object... a) { call("StringAssetMap", "delete", false, a); }
    public static void delete_StringAssetMap_Iterator(Object... a) { call("StringAssetMap_Iterator", "delete", false, a); }
    public static void delete_StringBooleanMap(Object... a) { call("StringBooleanMap", "delete", false, a); }
    public static void delete_StringBooleanMap_Iterator(Object... a) { call("StringBooleanMap_Iterator", "delete", false, a); }
    public static void delete_StringIntMap(Object... a) { call("StringIntMap", "delete", false, a); }
    public static void delete_StringIntMap_Iterator(Object... a) { call("StringIntMap_Iterator", "delete", false, a); }
    public static void delete_StringModelNameInfoVectorPair(Object... a) { call("StringModelNameInfoVectorPair", "delete", false, a); }
    public static void delete_StringScanResultMap(Object... a) { call("StringScanResultMap", "delete", false, a); }
    public static void delete_StringScanResultMap_Iterator(Object... a) { call("StringScanResultMap_Iterator", "delete", false, a); }
    public static void delete_StringScanResultVectorMap(Object... a) { call("StringScanResultVectorMap", "delete", false, a); }
    public static void delete_StringScanResultVectorMap_Iterator(Object... a) { call("StringScanResultVectorMap_Iterator", "delete", false, a); }
    public static void delete_StringSet(Object... a) { call("StringSet", "delete", false, a); }
    public static void delete_StringSet_Iterator(Object... a) { call("StringSet_Iterator", "delete", false, a); }
    public static void delete_StringStringMap(Object... a) { call("StringStringMap", "delete", false, a); }
    public static void delete_StringStringMap_Iterator(Object... a) { call("StringStringMap_Iterator", "delete", false, a); }
    public static void delete_StringVector(Object... a) { call("StringVector", "delete", false, a); }
    public static void delete_StringVectorVector(Object... a) { call("StringVectorVector", "delete", false, a); }
    public static void delete_Tag(Object... a) { call("Tag", "delete", false, a); }
    public static void delete_TagVector(Object... a) { call("TagVector", "delete", false, a); }
    public static void delete_TagWeight(Object... a) { call("TagWeight", "delete", false, a); }
    public static void delete_TagWeightVector(Object... a) { call("TagWeightVector", "delete", false, a); }
    public static void delete_TeaDelegate(Object... a) { call("TeaDelegate", "delete", false, a); }
    public static void delete_TeaEventName(Object... a) { call("TeaEventName", "delete", false, a); }
    public static void delete_ValudeWrapperVector(Object... a) { call("ValudeWrapperVector", "delete", false, a); }
    public static void delete_ValueWrapper(Object... a) { call("ValueWrapper", "delete", false, a); }
    public static long kAlgorithmModelNames_get(Object... a) { return NativeHeap.ptr(call("", "kAlgorithmModelNames_get", true, a)); }
    public static void kAlgorithmModelNames_set(Object... a) { call("", "kAlgorithmModelNames_set", false, a); }
    public static long new_Asset(Object... a) { return NativeHeap.j(call("Asset", "new", false, a)); }
    public static long new_AssetCmpDelegate(Object... a) { return NativeHeap.j(call("AssetCmpDelegate", "new", false, a)); }
    public static long new_AssetTask__SWIG_0(Object... a) { return NativeHeap.j(call("AssetTask", "new", false, a)); }
    public static long new_AssetTask__SWIG_1(Object... a) { return NativeHeap.j(call("AssetTask", "new", false, a)); }
    public static long new_AssetVector__SWIG_0(Object... a) { return NativeHeap.j(call("AssetVector", "new", false, a)); }
    public static long new_AssetVector__SWIG_1(Object... a) { return NativeHeap.j(call("AssetVector", "new", false, a)); }
    public static long new_AssetVector__SWIG_2(Object... a) { return NativeHeap.j(call("AssetVector", "new", false, a)); }
    public static long new_Config(Object... a) { return NativeHeap.j(call("Config", "new", false, a)); }
    public static long new_DecodeAssetDelegate(Object... a) { return NativeHeap.j(call("DecodeAssetDelegate", "new", false, a)); }
    public static long new_DecodeImageBuffer(Object... a) { return NativeHeap.j(call("DecodeImageBuffer", "new", false, a)); }
    public static long new_DecodeImageBufferVector__SWIG_0(Object... a) { return NativeHeap.j(call("DecodeImageBufferVector", "new", false, a)); }
    public static long new_DecodeImageBufferVector__SWIG_1(Object... a) { return NativeHeap.j(call("DecodeImageBufferVector", "new", false, a)); }
    public static long new_DecodeImageBufferVector__SWIG_2(Object... a) { return NativeHeap.j(call("DecodeImageBufferVector", "new", false, a)); }
    public static long new_DeviceInfo(Object... a) { return NativeHeap.j(call("DeviceInfo", "new", false, a)); }
    public static long new_DoubleVector__SWIG_0(Object... a) { return NativeHeap.j(call("DoubleVector", "new", false, a)); }
    public static long new_DoubleVector__SWIG_1(Object... a) { return NativeHeap.j(call("DoubleVector", "new", false, a)); }
    public static long new_DoubleVector__SWIG_2(Object... a) { return NativeHeap.j(call("DoubleVector", "new", false, a)); }
    public static long new_ExtraFrameDelegate(Object... a) { return NativeHeap.j(call("ExtraFrameDelegate", "new", false, a)); }
    public static long new_Face(Object... a) { return NativeHeap.j(call("Face", "new", false, a)); }
    public static long new_FaceVector__SWIG_0(Object... a) { return NativeHeap.j(call("FaceVector", "new", false, a)); }
    public static long new_FaceVector__SWIG_1(Object... a) { return NativeHeap.j(call("FaceVector", "new", false, a)); }
    public static long new_FaceVector__SWIG_2(Object... a) { return NativeHeap.j(call("FaceVector", "new", false, a)); }
    public static long new_FloatVector__SWIG_0(Object... a) { return NativeHeap.j(call("FloatVector", "new", false, a)); }
    public static long new_FloatVector__SWIG_1(Object... a) { return NativeHeap.j(call("FloatVector", "new", false, a)); }
    public static long new_FloatVector__SWIG_2(Object... a) { return NativeHeap.j(call("FloatVector", "new", false, a)); }
    public static long new_IntVectorStringMap__SWIG_0(Object... a) { return NativeHeap.j(call("IntVectorStringMap", "new", false, a)); }
    public static long new_IntVectorStringMap__SWIG_1(Object... a) { return NativeHeap.j(call("IntVectorStringMap", "new", false, a)); }
    public static long new_IntVector__SWIG_0(Object... a) { return NativeHeap.j(call("IntVector", "new", false, a)); }
    public static long new_IntVector__SWIG_1(Object... a) { return NativeHeap.j(call("IntVector", "new", false, a)); }
    public static long new_IntVector__SWIG_2(Object... a) { return NativeHeap.j(call("IntVector", "new", false, a)); }
    public static long new_Item(Object... a) { return NativeHeap.j(call("Item", "new", false, a)); }
    public static long new_LatLong(Object... a) { return NativeHeap.j(call("LatLong", "new", false, a)); }
    public static long new_LatLongVector__SWIG_0(Object... a) { return NativeHeap.j(call("LatLongVector", "new", false, a)); }
    public static long new_LatLongVector__SWIG_1(Object... a) { return NativeHeap.j(call("LatLongVector", "new", false, a)); }
    public static long new_LatLongVector__SWIG_2(Object... a) { return NativeHeap.j(call("LatLongVector", "new", false, a)); }
    public static long new_Location(Object... a) { return NativeHeap.j(call("Location", "new", false, a)); }
    public static long new_LocationResponse(Object... a) { return NativeHeap.j(call("LocationResponse", "new", false, a)); }
    public static long new_LocationVector__SWIG_0(Object... a) { return NativeHeap.j(call("LocationVector", "new", false, a)); }
    public static long new_LocationVector__SWIG_1(Object... a) { return NativeHeap.j(call("LocationVector", "new", false, a)); }
    public static long new_LocationVector__SWIG_2(Object... a) { return NativeHeap.j(call("LocationVector", "new", false, a)); }
    public static long new_LoggerDelegate(Object... a) { return NativeHeap.j(call("LoggerDelegate", "new", false, a)); }
    public static long new_LongVector__SWIG_0(Object... a) { return NativeHeap.j(call("LongVector", "new", false, a)); }
    public static long new_LongVector__SWIG_1(Object... a) { return NativeHeap.j(call("LongVector", "new", false, a)); }
    public static long new_LongVector__SWIG_2(Object... a) { return NativeHeap.j(call("LongVector", "new", false, a)); }
    public static long new_ModelDelegate(Object... a) { return NativeHeap.j(call("ModelDelegate", "new", false, a)); }
    public static long new_ModelNameInfo(Object... a) { return NativeHeap.j(call("ModelNameInfo", "new", false, a)); }
    public static long new_ModelNameInfoVector__SWIG_0(Object... a) { return NativeHeap.j(call("ModelNameInfoVector", "new", false, a)); }
    public static long new_ModelNameInfoVector__SWIG_1(Object... a) { return NativeHeap.j(call("ModelNameInfoVector", "new", false, a)); }
    public static long new_ModelNameInfoVector__SWIG_2(Object... a) { return NativeHeap.j(call("ModelNameInfoVector", "new", false, a)); }
    public static long new_ModelTypeSet__SWIG_0(Object... a) { return NativeHeap.j(call("ModelTypeSet", "new", false, a)); }
    public static long new_ModelTypeSet__SWIG_1(Object... a) { return NativeHeap.j(call("ModelTypeSet", "new", false, a)); }
    public static long new_ModelVector__SWIG_0(Object... a) { return NativeHeap.j(call("ModelVector", "new", false, a)); }
    public static long new_ModelVector__SWIG_1(Object... a) { return NativeHeap.j(call("ModelVector", "new", false, a)); }
    public static long new_ModelVector__SWIG_2(Object... a) { return NativeHeap.j(call("ModelVector", "new", false, a)); }
    public static long new_Model__SWIG_0(Object... a) { return NativeHeap.j(call("Model", "new", false, a)); }
    public static long new_Model__SWIG_1(Object... a) { return NativeHeap.j(call("Model", "new", false, a)); }
    public static long new_MomentTagItem(Object... a) { return NativeHeap.j(call("MomentTagItem", "new", false, a)); }
    public static long new_Moment(Object... a) { return NativeHeap.j(call("Moment", "new", false, a)); }
    public static long new_MomentConfigVector(Object... a) { return NativeHeap.j(call("MomentConfigVector", "new", false, a)); }
    public static long new_MomentFinishDelegate(Object... a) { return NativeHeap.j(call("MomentFinishDelegate", "new", false, a)); }
    public static void MomentFinishDelegate_director_connect(Object... a) { call("MomentFinishDelegate", "director_connect", false, a); }
    public static long new_MomentTimeDuration(Object... a) { return NativeHeap.j(call("MomentTimeDuration", "new", false, a)); }
    public static long new_MomentTimeDurationVector__SWIG_0(Object... a) { return NativeHeap.j(call("MomentTimeDurationVector", "new", false, a)); }
    public static long new_MomentTimeDurationVector__SWIG_1(Object... a) { return NativeHeap.j(call("MomentTimeDurationVector", "new", false, a)); }
    public static long new_MomentTimeDurationVector__SWIG_2(Object... a) { return NativeHeap.j(call("MomentTimeDurationVector", "new", false, a)); }
    public static long new_MomentVector__SWIG_0(Object... a) { return NativeHeap.j(call("MomentVector", "new", false, a)); }
    public static long new_MomentVector__SWIG_1(Object... a) { return NativeHeap.j(call("MomentVector", "new", false, a)); }
    public static long new_MomentVector__SWIG_2(Object... a) { return NativeHeap.j(call("MomentVector", "new", false, a)); }
    public static long new_MonitorDelegate(Object... a) { return NativeHeap.j(call("MonitorDelegate", "new", false, a)); }
    public static long new_NetworkDelegate(Object... a) { return NativeHeap.j(call("NetworkDelegate", "new", false, a)); }
    public static long new_ParseLocationRequest(Object... a) { return NativeHeap.j(call("ParseLocationRequest", "new", false, a)); }
    public static long new_ReadAssetLatLngDelegate(Object... a) { return NativeHeap.j(call("ReadAssetLatLngDelegate", "new", false, a)); }
    public static long new_RequestParams(Object... a) { return NativeHeap.j(call("RequestParams", "new", false, a)); }
    public static long new_ResponseBody(Object... a) { return NativeHeap.j(call("ResponseBody", "new", false, a)); }
    public static long new_ScanBeautifyDelegate(Object... a) { return NativeHeap.j(call("ScanBeautifyDelegate", "new", false, a)); }
    public static long new_ScanFinishDelegate(Object... a) { return NativeHeap.j(call("ScanFinishDelegate", "new", false, a)); }
    public static long new_ScanProgressDelegate(Object... a) { return NativeHeap.j(call("ScanProgressDelegate", "new", false, a)); }
    public static long new_ScanResult(Object... a) { return NativeHeap.j(call("ScanResult", "new", false, a)); }
    public static long new_ScanResultVector__SWIG_0(Object... a) { return NativeHeap.j(call("ScanResultVector", "new", false, a)); }
    public static long new_ScanResultVector__SWIG_1(Object... a) { return NativeHeap.j(call("ScanResultVector", "new", false, a)); }
    public static long new_ScanResultVector__SWIG_2(Object... a) { return NativeHeap.j(call("ScanResultVector", "new", false, a)); }
    public static long new_ScanTaskConfig__SWIG_0(Object... a) { return NativeHeap.j(call("ScanTaskConfig", "new", false, a)); }
    public static long new_ScanTaskConfig__SWIG_1(Object... a) { return NativeHeap.j(call("ScanTaskConfig", "new", false, a)); }
    public static long new_ShortSet__SWIG_0(Object... a) { return NativeHeap.j(call("ShortSet", "new", false, a)); }
    public static long new_ShortSet__SWIG_1(Object... a) { return NativeHeap.j(call("ShortSet", "new", false, a)); }
    public static long new_ShortVector__SWIG_0(Object... a) { return NativeHeap.j(call("ShortVector", "new", false, a)); }
    public static long new_ShortVector__SWIG_1(Object... a) { return NativeHeap.j(call("ShortVector", "new", false, a)); }
    public static long new_ShortVector__SWIG_2(Object... a) { return NativeHeap.j(call("ShortVector", "new", false, a)); }
    public static long new_StringAssetMap__SWIG_0(Object... a) { return NativeHeap.j(call("StringAssetMap", "new", false, a)); }
    public static long new_StringAssetMap__SWIG_1(Object... a) { return NativeHeap.j(call("StringAssetMap", "new", false, a)); }
    public static long new_StringBooleanMap__SWIG_0(Object... a) { return NativeHeap.j(call("StringBooleanMap", "new", false, a)); }
    public static long new_StringBooleanMap__SWIG_1(Object... a) { return NativeHeap.j(call("StringBooleanMap", "new", false, a)); }
    public static long new_StringIntMap__SWIG_0(Object... a) { return NativeHeap.j(call("StringIntMap", "new", false, a)); }
    public static long new_StringIntMap__SWIG_1(Object... a) { return NativeHeap.j(call("StringIntMap", "new", false, a)); }
    public static long new_StringModelNameInfoVectorPair__SWIG_0(Object... a) { return NativeHeap.j(call("StringModelNameInfoVectorPair", "new", false, a)); }
    public static long new_StringModelNameInfoVectorPair__SWIG_1(Object... a) { return NativeHeap.j(call("StringModelNameInfoVectorPair", "new", false, a)); }
    public static long new_StringModelNameInfoVectorPair__SWIG_2(Object... a) { return NativeHeap.j(call("StringModelNameInfoVectorPair", "new", false, a)); }
    public static long new_StringScanResultMap__SWIG_0(Object... a) { return NativeHeap.j(call("StringScanResultMap", "new", false, a)); }
    public static long new_StringScanResultMap__SWIG_1(Object... a) { return NativeHeap.j(call("StringScanResultMap", "new", false, a)); }
    public static long new_StringScanResultVectorMap__SWIG_0(Object... a) { return NativeHeap.j(call("StringScanResultVectorMap", "new", false, a)); }
    public static long new_StringScanResultVectorMap__SWIG_1(Object... a) { return NativeHeap.j(call("StringScanResultVectorMap", "new", false, a)); }
    public static long new_StringSet__SWIG_0(Object... a) { return NativeHeap.j(call("StringSet", "new", false, a)); }
    public static long new_StringSet__SWIG_1(Object... a) { return NativeHeap.j(call("StringSet", "new", false, a)); }
    public static long new_StringStringMap__SWIG_0(Object... a) { return NativeHeap.j(call("StringStringMap", "new", false, a)); }
    public static long new_StringStringMap__SWIG_1(Object... a) { return NativeHeap.j(call("StringStringMap", "new", false, a)); }
    public static long new_StringVectorVector__SWIG_0(Object... a) { return NativeHeap.j(call("StringVectorVector", "new", false, a)); }
    public static long new_StringVectorVector__SWIG_1(Object... a) { return NativeHeap.j(call("StringVectorVector", "new", false, a)); }
    public static long new_StringVectorVector__SWIG_2(Object... a) { return NativeHeap.j(call("StringVectorVector", "new", false, a)); }
    public static long new_StringVector__SWIG_0(Object... a) { return NativeHeap.j(call("StringVector", "new", false, a)); }
    public static long new_StringVector__SWIG_1(Object... a) { return NativeHeap.j(call("StringVector", "new", false, a)); }
    public static long new_StringVector__SWIG_2(Object... a) { return NativeHeap.j(call("StringVector", "new", false, a)); }
    public static long new_Tag(Object... a) { return NativeHeap.j(call("Tag", "new", false, a)); }
    public static long new_TagVector__SWIG_0(Object... a) { return NativeHeap.j(call("TagVector", "new", false, a)); }
    public static long new_TagVector__SWIG_1(Object... a) { return NativeHeap.j(call("TagVector", "new", false, a)); }
    public static long new_TagVector__SWIG_2(Object... a) { return NativeHeap.j(call("TagVector", "new", false, a)); }
    public static long new_TagWeight(Object... a) { return NativeHeap.j(call("TagWeight", "new", false, a)); }
    public static long new_TagWeightVector__SWIG_0(Object... a) { return NativeHeap.j(call("TagWeightVector", "new", false, a)); }
    public static long new_TagWeightVector__SWIG_1(Object... a) { return NativeHeap.j(call("TagWeightVector", "new", false, a)); }
    public static long new_TagWeightVector__SWIG_2(Object... a) { return NativeHeap.j(call("TagWeightVector", "new", false, a)); }
    public static long new_TeaDelegate(Object... a) { return NativeHeap.j(call("TeaDelegate", "new", false, a)); }
    public static long new_TeaEventName(Object... a) { return NativeHeap.j(call("TeaEventName", "new", false, a)); }
    public static long new_ValudeWrapperVector__SWIG_0(Object... a) { return NativeHeap.j(call("ValudeWrapperVector", "new", false, a)); }
    public static long new_ValudeWrapperVector__SWIG_1(Object... a) { return NativeHeap.j(call("ValudeWrapperVector", "new", false, a)); }
    public static long new_ValudeWrapperVector__SWIG_2(Object... a) { return NativeHeap.j(call("ValudeWrapperVector", "new", false, a)); }
    public static long new_ValueWrapper__SWIG_0(Object... a) { return NativeHeap.j(call("ValueWrapper", "new", false, a)); }
    public static long new_ValueWrapper__SWIG_1(Object... a) { return NativeHeap.j(call("ValueWrapper", "new", false, a)); }
    public static long new_ValueWrapper__SWIG_2(Object... a) { return NativeHeap.j(call("ValueWrapper", "new", false, a)); }

    // The engine's licence check: CreateScan reads the licence file its Config names (license_path_) with the effects
    // SDK's licence library (libeffect, which the app loads before the engine) for the C3 model's function, and makes
    // no Scan for a licence that library refuses.
    private static final int BACH_C3 = 0x968F88CC;

    private static long createScan(Config config) {
        if (EffectsSDKLicenseWrapper.checkLicenseNomap(config.getLicense_path_(), BACH_C3, config.getIs_online_()) != 0) return 0;
        return NativeHeap.alloc("Scan");
    }

    // A scan task runs on its own thread: for each asset, the frames it takes (a picture one, a video those its task's
    // frame delegate picks across its length) go to the progress delegate one by one and are kept for
    // QueryScanResult; then the finish delegate gets the ids scanned and, in its failed map, those whose file is
    // missing. No content is recognised: no tags, and every frame the same plain score. A task cancelled while it runs
    // stops without finishing.
    private static final float PLAIN_SCORE = 0.5f;
    private static final Set<String> running = ConcurrentHashMap.newKeySet();

    private static String recognize(long scan, AssetVector assets, ScanTaskConfig config, ScanProgressDelegate progress, ScanFinishDelegate finish) {
        String task = UUID.randomUUID().toString();
        running.add(task);
        List<Asset> list = new ArrayList<>(assets);
        Object frames = NativeHeap.director(NativeHeap.ptr(NativeHeap.get(ScanTaskConfig.getCPtr(config), "extra_frame_")));
        new Thread(() -> {
            StringVector done = new StringVector();
            StringIntMap failed = new StringIntMap();
            for (int i = 0; i < list.size() && running.contains(task); i++) {
                Asset asset = list.get(i);
                if (!new File(asset.getSource_()).isFile()) {
                    failed.put(asset.getAsset_id_(), ILASDKError.kILAScanDecodeError.swigValue());
                    continue;
                }
                List<Long> pts = new ArrayList<>();
                if (asset.getMedia_type_() != AssetMediaType.kAssetTypeVideo) pts.add(0L);
                else if (frames instanceof ExtraFrameDelegate) pts.addAll(((ExtraFrameDelegate) frames).ExtraFrame(asset.getDuration_ms_()));
                else for (long t = 0; t <= asset.getDuration_ms_(); t += 1000) pts.add(t);
                ScanResultVector results = new ScanResultVector();
                for (int j = 0; j < pts.size(); j++) {
                    ScanResult result = new ScanResult();
                    result.setAsset_id_(asset.getAsset_id_());
                    result.setFrame_(pts.get(j));
                    result.setQuality_score_(PLAIN_SCORE);
                    result.setTags_(new TagVector());
                    results.add(result);
                    progress.Progress(i + 1, list.size(), 0, asset, result, false, j == pts.size() - 1);
                }
                synchronized (NativeHeap.obj(scan)) {
                    NativeHeap.obj(scan).transients.put(asset.getAsset_id_(), results);
                }
                done.add(asset.getAsset_id_());
            }
            if (running.remove(task)) finish.Finish(ILASDKError.kILASucc.swigValue(), done, failed);
        }, "ILAScan").start();
        return task;
    }

    /** The frames kept for each of the ids that a scan took. */
    private static long queryScanResult(long scan, StringVector ids) {
        StringScanResultVectorMap found = new StringScanResultVectorMap();
        synchronized (NativeHeap.obj(scan)) {
            for (String id : ids) {
                Object results = NativeHeap.obj(scan).transients.get(id);
                if (results != null) found.put(id, (ScanResultVector) results);
            }
        }
        return StringScanResultVectorMap.getCPtr(found);
    }
}
