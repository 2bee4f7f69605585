// Stand-in for the VE SDK's export and record encode settings (the encoder is not rebuilt): what the builder
// sets is what the recorder, exporter and the NLE conversions read back. swPreset, encodeStandard and
// encodeProfile are ordinals of the enums below.
package com.ss.android.vesdk

import com.ss.android.vesdk.settings.VEVideoCompileEncodeSettings
import com.ss.android.vesdk.settings.VideoInvisibleWatermarkSettings

class VEVideoEncodeSettings internal constructor(val usage: Int) {
    enum class COMPILE_TYPE { COMPILE_TYPE_MP4, COMPILE_TYPE_GIF, COMPILE_TYPE_HIGH_GIF, COMPILE_TYPE_PNG, COMPILE_TYPE_JPEG, COMPILE_TYPE_WEBP }
    enum class ENCODE_BITRATE_MODE { ENCODE_BITRATE_ABR, ENCODE_BITRATE_CRF, ENCODE_BITRATE_QP, ENCODE_BITRATE_VBR }
    enum class ENCODE_STANDARD { ENCODE_STANDARD_H264, ENCODE_STANDARD_ByteVC1, ENCODE_STANDARD_MPEG4 }
    enum class ENCODE_PROFILE { ENCODE_PROFILE_UNKNOWN, ENCODE_PROFILE_BASELINE, ENCODE_PROFILE_MAIN, ENCODE_PROFILE_HIGH }
    enum class VEVideoEncodeMirrorMode { NO_MIRROR, X_MIRROR }
    enum class ENCODE_PRESET {
        ENCODE_LEVEL_ULTRAFAST, ENCODE_LEVEL_SUPERFAST, ENCODE_LEVEL_VERYFAST, ENCODE_LEVEL_FASTER, ENCODE_LEVEL_FAST,
        ENCODE_LEVEL_MEDIUM, ENCODE_LEVEL_SLOW, ENCODE_LEVEL_SLOWER, ENCODE_LEVEL_VERYSLOW, ENCODE_LEVEL_PLACEBO
    }

    var compileType = COMPILE_TYPE.COMPILE_TYPE_MP4
    var rotate = 0
    var resizeMode = 0
    var resizeX = 0
    var resizeY = 0
    var speed = 1f
    var videoRes = VESize(720, 1280)
    var watermarkVideoRes = VESize(0, 0)
    var externalSettingsJsonStr: String? = null
    var bitrateMode = ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR
    var bps = 4_000_000
    var swCRF = 0
    var swQP = 0
    var fps = 30
    var gopSize = 0
    var swPreset = 0
    var encodeStandard = 0
    var encodeProfile = 0
    var swMaxRate = 0L
    var isSupportHwEnc = false
    var isEnableHwBufferEncode = false
    var isEnableByteVCRemuxVideo = false
    var isEnableRemuxVideo = false
    var isEnableRemuxVideoForRotation = false
    var isEnableRemuxVideoForShoot = false
    var isEnableRemuxVideoRes = false
    var isEnableInterLeave = false
    var watermarkParam: VEWatermarkParam? = null
    var watermarkCompileEncodeSetting: VEVideoCompileEncodeSettings? = null
    var videoCompileEncodeSetting: VEVideoCompileEncodeSettings? = null
    var isOptRemuxWithCopy = false
    var description: String? = null
    var comment: String? = null
    var isCompileSoftInfo = false
    var isRecordingMp4 = false
    var isReEncodeOpt = false
    var resolutionAlignment = 0
    var keyFramePoints: List<Int>? = null
    var isEnableAvInterLeave = false
    var isEnableHdr10BitEncode = false
    var imageCompileQuality = 0
    var enableInvisibleWatermark = false
    var videoInvisibleWatermarkSettings: VideoInvisibleWatermarkSettings? = null
    var enableRemuxVideoBitrate = false
    var ignoreJsonBitrate = false
    var hwBps = 0
    var useSoftwareDecode = false
    var cancelWriteFileWhileUploading = false
    var mVideoTrc = 0
    var mirrorMode = VEVideoEncodeMirrorMode.NO_MIRROR

    fun getFrameRate() = fps

    fun getIFrameInterval() = gopSize

    fun setVideoRes(width: Int, height: Int) {
        videoRes = VESize(width, height)
    }

    fun IsIgnoreJsonBitrate() = ignoreJsonBitrate

    fun getUploadingWithSynthesisCancelWritefile() = cancelWriteFileWhileUploading

    /** Copies every value of [from] into this one. */
    private fun copyFrom(from: VEVideoEncodeSettings) = VEVideoEncodeSettings::class.java.declaredFields
        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && it.name != "usage" }
        .forEach { it.isAccessible = true; it.set(this, it.get(from)) }

    class Builder(usage: Int) {
        private val settings = VEVideoEncodeSettings(usage)

        constructor(usage: Int, from: VEVideoEncodeSettings) : this(usage) { settings.copyFrom(from) }
        constructor(from: VEVideoEncodeSettings) : this(from.usage, from)

        fun setCompileType(type: COMPILE_TYPE) = apply { settings.compileType = type }
        fun setRotate(rotate: Int) = apply { settings.rotate = rotate }
        fun setResizeMode(mode: Int) = apply { settings.resizeMode = mode }
        fun setResizeX(x: Int) = apply { settings.resizeX = x }
        fun setResizeY(y: Int) = apply { settings.resizeY = y }
        fun setSpeed(speed: Float) = apply { settings.speed = speed }
        fun setVideoRes(width: Int, height: Int) = apply { settings.videoRes = VESize(width, height) }
        fun setWatermarkVideoRes(width: Int, height: Int) = apply { settings.watermarkVideoRes = VESize(width, height) }
        fun setQP(qp: Int) = apply { settings.swQP = qp }
        fun setSWCRF(crf: Int) = apply { settings.swCRF = crf }
        fun setBps(bps: Int) = apply { settings.bps = bps }
        fun setVideoBitrateMode(mode: ENCODE_BITRATE_MODE) = apply { settings.bitrateMode = mode }
        fun setFps(fps: Int) = apply { settings.fps = fps }
        fun setGopSize(gop: Int) = apply { settings.gopSize = gop }
        fun setEncodePreset(preset: ENCODE_PRESET) = apply { settings.swPreset = preset.ordinal }
        fun setEncodeStandard(standard: ENCODE_STANDARD) = apply { settings.encodeStandard = standard.ordinal }
        fun setEncodeProfile(profile: ENCODE_PROFILE) = apply { settings.encodeProfile = profile.ordinal }
        fun setSwMaxrate(rate: Long) = apply { settings.swMaxRate = rate }
        fun setSupportHwEnc(support: Boolean) = apply { settings.isSupportHwEnc = support }
        fun setHwBufferEnc(enable: Boolean) = apply { settings.isEnableHwBufferEncode = enable }
        fun setEnableRemuxVideoForByteVC(enable: Boolean) = apply { settings.isEnableByteVCRemuxVideo = enable }
        fun setEnableRemuxVideo(enable: Boolean) = apply { settings.isEnableRemuxVideo = enable }
        fun setEnableRemuxVideoForRotation(enable: Boolean) = apply { settings.isEnableRemuxVideoForRotation = enable }
        fun setEnableRemuxVideoForShoot(enable: Boolean) = apply { settings.isEnableRemuxVideoForShoot = enable }
        fun setWatermarkParam(param: VEWatermarkParam?) = apply { settings.watermarkParam = param }
        fun opRemuxWithCopying(copy: Boolean) = apply { settings.isOptRemuxWithCopy = copy }
        fun setMetaDescription(description: String?) = apply { settings.description = description }
        fun setMetaComment(comment: String?) = apply { settings.comment = comment }
        fun setCompileSoftInfo(enable: Boolean) = apply { settings.isCompileSoftInfo = enable }
        fun enableRecordingMp4(enable: Boolean) = apply { settings.isRecordingMp4 = enable }
        fun enableReEncodeOpt(enable: Boolean) = apply { settings.isReEncodeOpt = enable }
        fun setResolutionAlignment(alignment: Int) = apply { settings.resolutionAlignment = alignment }
        fun setKeyFramePoints(points: List<Int>?) = apply { settings.keyFramePoints = points }
        fun setExternalSettings(json: String?) = apply { settings.externalSettingsJsonStr = json }
        fun setEnableAvInterLeave(enable: Boolean) = apply { settings.isEnableAvInterLeave = enable }
        fun enableHdr10BitEncode(enable: Boolean) = apply { settings.isEnableHdr10BitEncode = enable }
        fun setVideoInvisibleWatermarkSettings(watermark: VideoInvisibleWatermarkSettings?) =
            apply { settings.videoInvisibleWatermarkSettings = watermark }
        fun setMirrorMode(mode: VEVideoEncodeMirrorMode) = apply { settings.mirrorMode = mode }
        fun build() = settings
    }
}
