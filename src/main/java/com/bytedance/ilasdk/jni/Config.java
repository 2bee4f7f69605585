/*
 * Holds a native configuration object and exposes each of its fields as a getter/setter pair that
 * reads or writes the native struct through JNI, using the stored pointer. A Config is created
 * either from an AlgorithmScene, which asks native code for a new object this wrapper owns, or by
 * adopting an existing pointer. Strings, numbers and booleans come back by value. The model-name
 * vector and settings map come back as wrappers built with ownership false, so deleting those
 * wrappers never frees this Config's memory. delete frees the native object once when owned, and
 * finalize calls it as a fallback.
 */
package com.bytedance.ilasdk.jni;

public class Config {
    public static final int tea_cv_step = 100;
    /**
     * Decides whether delete frees the native object; true for scene-built configs, and it can be
     * changed later through swigSetCMemOwn.
     */
    private transient boolean cMemOwn;
    private transient long cPtr;

    /**
     * Only the scene's integer value crosses to native code; a null scene throws
     * NullPointerException before any native call.
     */
    public Config(AlgorithmScene scene) {this(ILASDKDouyinJNI.new_Config(scene.swigValue()), true);}

    public static long getCPtr(Config config) {return (config == null) ? 0L : config.cPtr;}

    /**
     * The native integer result is mapped back to a PermissionState constant through swigToEnum.
     */
    public PermissionState GetPermissionState() {return PermissionState.swigToEnum(ILASDKDouyinJNI.Config_GetPermissionState(this.cPtr, this));}

    /**
     * Returns the native status code unchanged; this class gives it no meaning.
     */
    public int UpdatePermissionState(PermissionState state) {return ILASDKDouyinJNI.Config_UpdatePermissionState(this.cPtr, this, state.swigValue());}

    /**
     * Synchronized, with ownership cleared before the native free, so a repeat call or a later
     * finalizer run frees nothing twice; afterwards cPtr is zero in every case.
     */
    public synchronized void delete() {
        if (this.cPtr != 0L) {
            if (this.cMemOwn) {
                this.cMemOwn = false;
                ILASDKDouyinJNI.delete_Config(this.cPtr);
            }
            this.cPtr = 0L;
        }
    }

    public void finalize() {delete();}

    public String getApp_id_() {return ILASDKDouyinJNI.Config_app_id__get(this.cPtr, this);}

    public String getApp_name_() {return ILASDKDouyinJNI.Config_app_name__get(this.cPtr, this);}

    public String getApp_version_() {return ILASDKDouyinJNI.Config_app_version__get(this.cPtr, this);}

    public boolean getAuto_trigger_scan_() {return ILASDKDouyinJNI.Config_auto_trigger_scan__get(this.cPtr, this);}

    public int getCv_thread_num_() {return ILASDKDouyinJNI.Config_cv_thread_num__get(this.cPtr, this);}

    public String getDb_path_() {return ILASDKDouyinJNI.Config_db_path__get(this.cPtr, this);}

    public int getDecode_queue_length_() {return ILASDKDouyinJNI.Config_decode_queue_length__get(this.cPtr, this);}

    public String getDevice_id_() {return ILASDKDouyinJNI.Config_device_id__get(this.cPtr, this);}

    public String getDevice_name_() {return ILASDKDouyinJNI.Config_device_name__get(this.cPtr, this);}

    public String getDevice_type_() {return ILASDKDouyinJNI.Config_device_type__get(this.cPtr, this);}

    public boolean getEnable_strategy_() {return ILASDKDouyinJNI.Config_enable_strategy__get(this.cPtr, this);}

    public int getFrame_height_() {return ILASDKDouyinJNI.Config_frame_height__get(this.cPtr, this);}

    public int getFrame_width_() {return ILASDKDouyinJNI.Config_frame_width__get(this.cPtr, this);}

    public boolean getIs_online_() {return ILASDKDouyinJNI.Config_is_online__get(this.cPtr, this);}

    public boolean getIs_rough() {return ILASDKDouyinJNI.Config_is_rough_get(this.cPtr, this);}

    public String getLicense_buffer_() {return ILASDKDouyinJNI.Config_license_buffer__get(this.cPtr, this);}

    public int getLicense_buffer_length_() {return ILASDKDouyinJNI.Config_license_buffer_length__get(this.cPtr, this);}

    public String getLicense_path_() {return ILASDKDouyinJNI.Config_license_path__get(this.cPtr, this);}

    public String getModel_cache_dir_() {return ILASDKDouyinJNI.Config_model_cache_dir__get(this.cPtr, this);}

    /**
     * Wraps the native field's address with ownership false, so deleting or finalizing the
     * returned vector leaves the memory alone; a zero address gives null.
     */
    public ModelNameInfoVector getModel_name_() {
        long l = ILASDKDouyinJNI.Config_model_name__get(this.cPtr, this);
        return (l == 0L) ? null : new ModelNameInfoVector(l, false);
    }

    public String getPlatform_() {return ILASDKDouyinJNI.Config_platform__get(this.cPtr, this);}

    public String getSearch_model_path_() {return ILASDKDouyinJNI.Config_search_model_path__get(this.cPtr, this);}

    /**
     * Same non-owning wrap as the model-name getter: the returned map never frees the native
     * field, and a zero address gives null.
     */
    public StringBooleanMap getSetting_config_() {
        long l = ILASDKDouyinJNI.Config_setting_config__get(this.cPtr, this);
        return (l == 0L) ? null : new StringBooleanMap(l, false);
    }

    public float getSimilarity_threshold_() {return ILASDKDouyinJNI.Config_similarity_threshold__get(this.cPtr, this);}

    public int getVideo_max_frame_() {return ILASDKDouyinJNI.Config_video_max_frame__get(this.cPtr, this);}

    public void setApp_id_(String value) {ILASDKDouyinJNI.Config_app_id__set(this.cPtr, this, value);}

    public void setApp_name_(String value) {ILASDKDouyinJNI.Config_app_name__set(this.cPtr, this, value);}

    public void setApp_version_(String value) {ILASDKDouyinJNI.Config_app_version__set(this.cPtr, this, value);}

    public void setAuto_trigger_scan_(boolean value) {ILASDKDouyinJNI.Config_auto_trigger_scan__set(this.cPtr, this, value);}

    public void setCv_thread_num_(int value) {ILASDKDouyinJNI.Config_cv_thread_num__set(this.cPtr, this, value);}

    public void setDb_path_(String value) {ILASDKDouyinJNI.Config_db_path__set(this.cPtr, this, value);}

    public void setDecode_queue_length_(int value) {ILASDKDouyinJNI.Config_decode_queue_length__set(this.cPtr, this, value);}

    public void setDevice_id_(String value) {ILASDKDouyinJNI.Config_device_id__set(this.cPtr, this, value);}

    public void setDevice_name_(String value) {ILASDKDouyinJNI.Config_device_name__set(this.cPtr, this, value);}

    public void setDevice_type_(String value) {ILASDKDouyinJNI.Config_device_type__set(this.cPtr, this, value);}

    public void setEnable_strategy_(boolean value) {ILASDKDouyinJNI.Config_enable_strategy__set(this.cPtr, this, value);}

    public void setFrame_height_(int value) {ILASDKDouyinJNI.Config_frame_height__set(this.cPtr, this, value);}

    public void setFrame_width_(int value) {ILASDKDouyinJNI.Config_frame_width__set(this.cPtr, this, value);}

    public void setIs_online_(boolean value) {ILASDKDouyinJNI.Config_is_online__set(this.cPtr, this, value);}

    public void setIs_rough(boolean value) {ILASDKDouyinJNI.Config_is_rough_set(this.cPtr, this, value);}

    public void setLicense_buffer_(String value) {ILASDKDouyinJNI.Config_license_buffer__set(this.cPtr, this, value);}

    public void setLicense_buffer_length_(int value) {ILASDKDouyinJNI.Config_license_buffer_length__set(this.cPtr, this, value);}

    public void setLicense_path_(String value) {ILASDKDouyinJNI.Config_license_path__set(this.cPtr, this, value);}

    /**
     * Sends the model type as its integer value together with the graph string to native code.
     */
    public void setModelBachGraph(ModelType type, String graph) {ILASDKDouyinJNI.Config_setModelBachGraph(this.cPtr, this, type.swigValue(), graph);}

    public void setModel_cache_dir_(String value) {ILASDKDouyinJNI.Config_model_cache_dir__set(this.cPtr, this, value);}

    /**
     * Passes the vector's native pointer together with the Java object; a null vector arrives as
     * pointer zero through getCPtr.
     */
    public void setModel_name_(ModelNameInfoVector modelNames) {ILASDKDouyinJNI.Config_model_name__set(this.cPtr, this, ModelNameInfoVector.getCPtr(modelNames), modelNames);}

    public void setPlatform_(String value) {ILASDKDouyinJNI.Config_platform__set(this.cPtr, this, value);}

    public void setSearch_model_path_(String value) {ILASDKDouyinJNI.Config_search_model_path__set(this.cPtr, this, value);}

    /**
     * A null settings map is passed as pointer zero through getCPtr.
     */
    public void setSetting_config_(StringBooleanMap settings) {ILASDKDouyinJNI.Config_setting_config__set(this.cPtr, this, StringBooleanMap.getCPtr(settings), settings);}

    public void setSimilarity_threshold_(float value) {ILASDKDouyinJNI.Config_similarity_threshold__set(this.cPtr, this, value);}

    public void setVideo_max_frame_(int value) {ILASDKDouyinJNI.Config_video_max_frame__set(this.cPtr, this, value);}

    /**
     * Changes only the Java flag; after it is set to false, delete just zeroes the pointer and
     * leaves the native object to whoever holds it.
     */
    public void swigSetCMemOwn(boolean cMemOwn) {this.cMemOwn = cMemOwn;}

    /**
     * Adopts an existing native pointer; no native allocation happens here.
     */
    public Config(long cPtr, boolean cMemOwn) {
        this.cMemOwn = cMemOwn;
        this.cPtr = cPtr;
    }
}
