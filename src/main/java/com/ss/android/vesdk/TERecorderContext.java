/*
 * Holds the settings and status of one recording session as package-private fields, which code in
 * this package can assign directly, while public getters expose them. Most getters return their
 * field unchanged, but three consult runtime configuration. isEnableEncodeBinGLContextReuse and
 * isEnableSmallWindowDoubleThreadOpt overwrite their field with the looked-up value on each call,
 * and isEnableTitanVideoDecodeOpt combines two fields with a lookup. Only curRecordStatus is
 * volatile, so only its writes are guaranteed by the language to be visible to other threads.
 */
package com.ss.android.vesdk;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import java.util.Queue;

/**
 * 录制中的上下文参数
 */
public class TERecorderContext {

    //配置麦克风的状态
    public enum MicConfig {
        /**
         * DEFAULT is the initial value of micConfig, so a new context has chosen neither DISABLE
         * nor ENABLE.
         */
        DEFAULT, //默认
        DISABLE, //禁用
        ENABLE, //启用
    }

    //视频路径
    String videoPath = "";
    //音频路径
    String audioPath = "";
    //音频路径队列
    Queue<String> audioPathQueue;
    //视频路径队列
    Queue<String> videoPathQueue;
    //录制文件的路径
    String recordDirPath;
    //当前录制的状态
    volatile int curRecordStatus = 0;
    //变速录制的速度
    float speed = 1.0f;
    //录制的总时长
    long totalRecordingTime = 0L;
    // preview 开始初始化的时间
    long previewInitStartTime = 0L;
    //当前录制段的总时长
    long recordingSegmentTime = -1L;
    //是否阻止纹理渲染
    boolean preventTextureRender;
    //是否使用预先创建的Surface
    boolean usePreSurfaceCreated = false;
    //视频的编码器是否已经关闭
    boolean isVideoRecordClosed = false;
    //声音的编码器是否已经关闭
    boolean isAudioRecordClosed = false;
    //是否以异步模式录制
    boolean recordInAsyncMode = false;
    //是否使用了音乐
    boolean isUseMusic = false;
    //录制内容类型
    int recordContentType = VEPreviewSettings.VERecordContentType.RecordFullContent.ordinal();
    //是否启用动态录制内容类型
    boolean enableDynamicRecordContentType = false;
    //是否开启HDR10bit
    boolean mEnableHDR10BitRecordType = false;
    //HDR10bit的动态范围配置
    long mHDR10BitDynamicRangeProfile = 1;
    //变速录制下的编码模式
    boolean enableRecordEffectContentHighSpeed = false;
    //是否需走后处理逻辑
    boolean needPostProcess = true;
    //开关 小窗双线程优化
    boolean enableSmallWindowDoubleThreadOpt = false;

    /**
     * Starts false, but each isEnableEncodeBinGLContextReuse call replaces it with the config
     * value, so reading the field before that call gives the initializer.
     */
    boolean enableEncodeBinGLContextReuse = false;

    //是否开启Amazing引擎特效
    boolean enableEffectAmazingEngine = true;

    boolean enable2DEngineEffect = true;
    //特定场景下，是否开启音频采集
    boolean audioCapturingForSomeScenes = false;

    //是否启用跟拍重构后的独立线程
    boolean enableFollowShotIndependentThread = false;

    //是否启用音频图重构
    boolean enableAudioGraphRefactor = false;
    //是否使用音频图输出
    boolean useAudioGraph = false;

    /**
     * This and the flags below start false, except setVideoDecodeUseSetMultiTrackStatus, which
     * starts true.
     */
    boolean enableReleaseGPUResource = false;

    boolean enableAudioDecodeTimeOpt = false;

    /**
     * If this and enableModelHotUpdate are both true, isEnableTitanVideoDecodeOpt returns true
     * without a config lookup.
     */
    boolean enableRenderLayer = false;

    boolean enableModelHotUpdate = false;

    boolean enablePassEffectWhenNoEffect = false;

    boolean setVideoDecodeUseSetMultiTrackStatus = true;

    //硬解码配置
    int hwDecodeConfig = 0;
    //是否开启Titan音频优化
    boolean enableTitanAudioOpt = false;

    boolean enablePlayAVSyncOpt = false;

    //mic配置状态
    MicConfig micConfig = MicConfig.DEFAULT;
    //渲染尺寸
    VESize renderSize = new VESize(720, 1280);
    //人脸检测个数
    int focusFaceDetectCount = 3;

    /**
     * Encoder frame size alignment in pixels, 16 by default; it is private, so only this class can
     * change it.
     */
    private int mEncoderFrameSizeAlignment = 16;

    public boolean getAudioDecodeTimeOpt() {
        return enableAudioDecodeTimeOpt;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public int getCurRecordStatus() {
        // Reads the volatile field, so a status written on another thread is seen here.
        return curRecordStatus;
    }

    public int getFocusFaceDetectCount() {
        return focusFaceDetectCount;
    }

    public long getHDR10BitDynamicRangeProfile() {
        return mHDR10BitDynamicRangeProfile;
    }

    public int getHwDecodeConfig() {
        return hwDecodeConfig;
    }

    public MicConfig getMicConfig() {
        return micConfig;
    }

    public boolean getNeedPostProcess() {
        return needPostProcess;
    }

    public long getPreviewInitStartTime() {
        return previewInitStartTime;
    }

    public int getRecordContentType() {
        // The default is the ordinal of RecordFullContent, so the stored int depends on the
        // declaration order of VERecordContentType.
        return recordContentType;
    }

    public String getRecordDirPath() {
        return recordDirPath;
    }

    public long getRecordingSegmentTime() {
        // Returns -1 until recordingSegmentTime is assigned, which differs from a segment that
        // measured 0.
        return recordingSegmentTime;
    }

    /**
     * 获取最终渲染的图像大小
     */
    public VESize getRenderSize() {
        // Returns the field's own reference, 720 by 1280 until reassigned; no copy is made here.
        return renderSize;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTotalRecordingTime() {
        return totalRecordingTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isAudioRecordClosed() {
        return isAudioRecordClosed;
    }

    public boolean isEnable2DEngineEffect() {
        return enable2DEngineEffect;
    }

    public boolean isEnableAudioGraphRefactor() {
        return enableAudioGraphRefactor;
    }

    public boolean isEnableDynamicRecordContentType() {
        return enableDynamicRecordContentType;
    }

    public boolean isEnableEffectAmazingEngine() {
        return enableEffectAmazingEngine;
    }

    public boolean isEnableEncodeBinGLContextReuse() {
        // Passes true as the second argument to the lookup, and the result replaces the field each
        // time, so callers never see its false initializer through this getter.
        enableEncodeBinGLContextReuse = LogUtils.getConfigValue("ve_enable_recorder_encode_glcontext_reuse", true);

        return enableEncodeBinGLContextReuse ;
    }

    public boolean isEnableFollowShotIndependentThread() {
        return enableFollowShotIndependentThread;
    }

    public boolean isEnableHDR10BitRecordType() {
        return mEnableHDR10BitRecordType;
    }

    public boolean isEnableModelHotUpdate() {
        return enableModelHotUpdate;
    }

    public boolean isEnablePassEffectWhenNoEffect() {
        return enablePassEffectWhenNoEffect;
    }

    public boolean isEnablePlayAVSyncOpt() {
        return enablePlayAVSyncOpt;
    }

    public boolean isEnableRecordEffectContentHighSpeed() {
        return enableRecordEffectContentHighSpeed;
    }

    public boolean isEnableReleaseGPUResource() {
        return enableReleaseGPUResource;
    }

    public boolean isEnableRenderLayer() {
        return enableRenderLayer;
    }

    public boolean isEnableSmallWindowDoubleThreadOpt() {
        // The current field value is passed as the second argument and the result is stored back,
        // so each lookup's result feeds the next call.
        enableSmallWindowDoubleThreadOpt = VEConfigCenter.getInstance().getValue("ve_small_window_double_thread_decode", enableSmallWindowDoubleThreadOpt);
        return enableSmallWindowDoubleThreadOpt;
    }

    public boolean isEnableTitanAudioOpt() {
        return enableTitanAudioOpt;
    }

    public boolean isEnableTitanVideoDecodeOpt() {
        // Both flags must be true to skip the lookup; for example true with false falls through to
        // the config query with false as its second argument.
        if (enableRenderLayer && enableModelHotUpdate) {
            return true;
        }

        // Unlike the other two config-backed getters, this stores nothing, so repeated calls query
        // again.
        return LogUtils.getConfigValue("ve_enable_titan_video_decode_opt",false);
    }

    public boolean isPreventTextureRender() {
        return preventTextureRender;
    }

    public boolean isRecordInAsyncMode() {
        return recordInAsyncMode;
    }

    public boolean isUseAudioGraphOutput() {
        // Returns useAudioGraph, whose name differs from this getter's.
        return useAudioGraph;
    }

    public boolean isUseMusic() {
        return isUseMusic;
    }

    public boolean isUsePreSurfaceCreated() {
        return usePreSurfaceCreated;
    }

    public boolean isVideoDecodeUseSetMultiTrackStatus() {
        return setVideoDecodeUseSetMultiTrackStatus;
    }

    public boolean isVideoRecordClosed() {
        return isVideoRecordClosed;
    }
}
