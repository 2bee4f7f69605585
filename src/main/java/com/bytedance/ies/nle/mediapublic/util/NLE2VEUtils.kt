/*
 * Converts values between two parallel video-editing object models: the VEEditor-side types
 * (encode settings, MV beans, watermark params, player states and enums) and their NLE
 * counterparts from the editor_jni package. Each conversion is a Kotlin extension function. It
 * either maps one enum constant to its twin through a when expression, or builds a fresh target
 * object with also and copies fields across, calling the other converters here for nested
 * settings. Most enum mappings fall back to a fixed default for unmatched values. Several VE
 * settings store enums as Int ordinals, which are turned back into constants by indexing values().
 * The functions hold no state of their own, so they can be called in any order.
 */
package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEClipAlgorithmParam
import com.bytedance.ies.nle.editor_jni.NLEMVAudioInfo
import com.bytedance.ies.nle.editor_jni.NLEMVInfoBean
import com.bytedance.ies.nle.editor_jni.NLEMVResourceBean
import com.bytedance.ies.nle.editor_jni.NLEPlayerState
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEVideoCompileEncodeSettings
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.NLEVideoHWEncodeSettings
import com.bytedance.ies.nle.editor_jni.NLEVideoInvisibleWatermark
import com.bytedance.ies.nle.editor_jni.NLEVideoSWEncodeSettings
import com.bytedance.ies.nle.editor_jni.NLEWaterMarkPosition
import com.bytedance.ies.nle.editor_jni.NLEWatermarkEntity
import com.bytedance.ies.nle.editor_jni.NLEWatermarkMask
import com.bytedance.ies.nle.editor_jni.NLEWatermarkParam
import com.bytedance.ies.nle.editor_jni.NLE_COMPILE_TYPE
import com.bytedance.ies.nle.editor_jni.NLE_ENCODE_BITRATE_MODE
import com.bytedance.ies.nle.editor_jni.NLE_ENCODE_PRESET
import com.bytedance.ies.nle.editor_jni.NLE_ENCODE_PROFILE
import com.bytedance.ies.nle.editor_jni.NLE_ENCODE_STANDARD
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.bytedance.ies.nle.editor_jni.PlayerScene
import com.bytedance.ies.nle.editor_jni.VecInt
import com.bytedance.ies.nle.editor_jni.VecNLEMVResourceBean
import com.bytedance.ies.nle.editor_jni.VecNLEWatermarkEntity
import com.bytedance.ies.nle.editor_jni.VecString
import com.ss.android.ttve.model.MVInfoBean
import com.ss.android.ttve.model.MVResourceBean
import com.ss.android.vesdk.ROTATE_DEGREE
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEMVAudioInfo
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.VEWaterMarkPosition
import com.ss.android.vesdk.VEWatermarkParam
import com.ss.android.vesdk.clipparam.VEClipAlgorithmParam
import com.ss.android.vesdk.settings.VEVideoCompileEncodeSettings
import com.ss.android.vesdk.settings.VEVideoEncodePreset
import com.ss.android.vesdk.settings.VEVideoEncodeProfile
import com.ss.android.vesdk.settings.VEVideoHWEncodeSettings
import com.ss.android.vesdk.settings.VEVideoSWEncodeSettings
import com.ss.android.vesdk.settings.VideoInvisibleWatermarkSettings

import java.util.ArrayList

import kotlin.ranges.a_2

/**
 * Widens range, trimIn and trimOut to Long for the NLE param. toVEClipAlgorithmParam narrows them
 * back with toInt, so a round trip keeps every value that started as an Int.
 */
fun VEClipAlgorithmParam.toNLEClipAlgorithmParam() = NLEClipAlgorithmParam().also {
    it.index = index
    it.bingoEffect = bingoEffect
    it.range = range.toLong()
    it.rotate = rotate
    it.trimIn = trimIn.toLong()
    it.trimOut = trimOut.toLong()
}

/**
 * Maps the four known bitrate modes one to one, and any other constant becomes ABR.
 * toVEBitrateMode uses the same fallback, so unknown modes settle on ABR in either direction.
 */
fun VEVideoEncodeSettings.ENCODE_BITRATE_MODE.toNLEEncodeBitrateMode() = when(this) {
    VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR -> NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR
    VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF -> NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF
    VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP -> NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP
    VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_VBR -> NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_VBR
    else -> NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR
}

/**
 * Converts a VEVideoEncodePreset to the NLE preset of the same name, with ULTRAFAST as the
 * fallback. toNLEVideoSWEncodeSettings uses this overload, while toNLEVideoEncodeSettings goes
 * through the one that takes VEVideoEncodeSettings.ENCODE_PRESET.
 */
fun VEVideoEncodePreset.toNLEEncodePreset() = when(this) {
    VEVideoEncodePreset.ENCODE_LEVEL_FAST -> NLE_ENCODE_PRESET.ENCODE_LEVEL_FAST
    VEVideoEncodePreset.ENCODE_LEVEL_FASTER -> NLE_ENCODE_PRESET.ENCODE_LEVEL_FASTER
    VEVideoEncodePreset.ENCODE_LEVEL_MEDIUM -> NLE_ENCODE_PRESET.ENCODE_LEVEL_MEDIUM
    VEVideoEncodePreset.ENCODE_LEVEL_PLACEBO -> NLE_ENCODE_PRESET.ENCODE_LEVEL_PLACEBO
    VEVideoEncodePreset.ENCODE_LEVEL_SLOW -> NLE_ENCODE_PRESET.ENCODE_LEVEL_SLOW
    VEVideoEncodePreset.ENCODE_LEVEL_SLOWER -> NLE_ENCODE_PRESET.ENCODE_LEVEL_SLOWER
    VEVideoEncodePreset.ENCODE_LEVEL_SUPERFAST -> NLE_ENCODE_PRESET.ENCODE_LEVEL_SUPERFAST
    VEVideoEncodePreset.ENCODE_LEVEL_ULTRAFAST -> NLE_ENCODE_PRESET.ENCODE_LEVEL_ULTRAFAST
    VEVideoEncodePreset.ENCODE_LEVEL_VERYFAST -> NLE_ENCODE_PRESET.ENCODE_LEVEL_VERYFAST
    VEVideoEncodePreset.ENCODE_LEVEL_VERYSLOW -> NLE_ENCODE_PRESET.ENCODE_LEVEL_VERYSLOW
    else -> NLE_ENCODE_PRESET.ENCODE_LEVEL_ULTRAFAST
}

/**
 * Unmatched encode standards default to H264, mirroring toVEEncodeStandard.
 */
fun VEVideoEncodeSettings.ENCODE_STANDARD.toNLEEncodeStandard() = when(this) {
    VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_H264 -> NLE_ENCODE_STANDARD.ENCODE_STANDARD_H264
    VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_ByteVC1 -> NLE_ENCODE_STANDARD.ENCODE_STANDARD_ByteVC1
    VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_MPEG4 -> NLE_ENCODE_STANDARD.ENCODE_STANDARD_MPEG4
    else -> NLE_ENCODE_STANDARD.ENCODE_STANDARD_H264
}

@Throws(Exception::class)
fun VEEditor.GET_FRAMES_FLAGS.toNLEGetFrameFlags() = when(this) {
    VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL -> NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NORMAL
    VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NOEFFECT -> NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NOEFFECT
    else -> {
        throw Exception("NLE not support this flag")
    }
}

/**
 * A null path is skipped, so the NLE object keeps the path it was constructed with. Trim points
 * pass through millisToMicros, and toVEMVAudioBean reverses them with microsToMillis.
 */
fun VEMVAudioInfo.toNLEMVAudioBean() = NLEMVAudioInfo().also {
    path?.let { p -> it.path = p }
    it.trimIn = trimIn.millisToMicros()
    it.trimOut = trimOut.millisToMicros()
}

/**
 * When resources is null, the NLE bean's resource vector is left as constructed. Otherwise each
 * MVResourceBean is converted and wrapped in a VecNLEMVResourceBean in the same order as the
 * source list.
 */
fun MVInfoBean.toNLEMVInfoBean() = NLEMVInfoBean().also {
    it.width = width
    it.height = height
    resources?.let { r -> it.resources = VecNLEMVResourceBean(r.map { element -> element.toNLEMVResourceBean() }) }
    it.fps = fps
}

/**
 * The four time fields are narrowed with toInt before millisToMicros, so only millisecond values
 * within the Int range convert faithfully. Content, type, rid, track and clip indices and the loop
 * and mute flags are copied unchanged.
 */
fun MVResourceBean.toNLEMVResourceBean() = NLEMVResourceBean().also {
    it.trimIn = trimIn.toInt().millisToMicros()
    it.trimOut = trimOut.toInt().millisToMicros()
    it.seqIn = seqIn.toInt().millisToMicros()
    it.seqOut = seqOut.toInt().millisToMicros()
    it.content = content
    it.type = type
    it.rid = rid
    it.trackIndex = trackIndex
    it.clipIndex = clipIndex
    it.isLoop = isLoop
    it.isMute = isMute
}

/**
 * Accepts a nullable state. Null and any state outside the six named ones both map to
 * NLEPlayerState.ANY, matching toVEState, which maps null back to VEState.ANY.
 */
fun VEEditor.VEState?.toNLEPlayerState() = when(this) {
    VEEditor.VEState.PREPARED -> NLEPlayerState.PREPARED
    VEEditor.VEState.STARTED -> NLEPlayerState.STARTED
    VEEditor.VEState.PAUSED -> NLEPlayerState.PAUSED
    VEEditor.VEState.SEEKING -> NLEPlayerState.SEEKING
    VEEditor.VEState.STOPPED -> NLEPlayerState.STOPPED
    VEEditor.VEState.IDLE -> NLEPlayerState.IDLE
    null -> NLEPlayerState.ANY
    else -> NLEPlayerState.ANY
}

/**
 * Turns a VIDEO_RATIO into a width-to-height float. If either dimension is 0, it calls a_2.k with
 * a message and returns 0f without looking at the ratio. The five fixed ratios ignore the
 * dimensions, so VIDEO_OUT_RATIO_4_3 yields about 1.3333 whatever the sizes. Any other ratio
 * divides the given sizes: 1080 by 1920 gives 0.5625, which toVEVideoRatio maps to
 * VIDEO_OUT_RATIO_9_16 because 9f / 16 is exactly 0.5625.
 */
fun VEEditor.VIDEO_RATIO.toNLERatio(vWidth: Long, vHeight: Long) = if (vWidth == 0L || vHeight == 0L) 0f.also {
    a_2.k("vWidth or vHeight can not be null")
} else when(this) {
    VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_1_1 -> 1f
    VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_4_3 -> 4f / 3
    VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_3_4 -> 3f / 4
    VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_16_9 -> 16f / 9
    VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_9_16 -> 9f / 16
    else -> vWidth.toFloat() / vHeight
}

/**
 * Swaps 90 and 270: ROTATE_90 becomes 270f and ROTATE_270 becomes 90f. ROTATE_180 stays 180f, and
 * anything else, including ROTATE_NONE, becomes 0f. toVERotate applies the same swap, so
 * converting there and back returns the original constant.
 */
fun ROTATE_DEGREE.toNLERotate() = when(this) {
    ROTATE_DEGREE.ROTATE_90 -> 270f
    ROTATE_DEGREE.ROTATE_180 -> 180f
    ROTATE_DEGREE.ROTATE_270 -> 90f
    else -> 0f
}

/**
 * Copies the hardware flags and converts both nested settings objects. mHWEncodeSetting and
 * mSWEncodeSetting are passed as non-null extension receivers, so both must be non-null here.
 */
fun VEVideoCompileEncodeSettings.toNLEVideoCompileEncodeSettings() = NLEVideoCompileEncodeSettings().also {
    it.useHWEncoder = useHWEncoder
    it.enableHwBufferEncode = enableHwBufferEncode
    it.isSupportHWEncoder = isSupportHWEncoder
    it.mHWEncodeSetting = mHWEncodeSetting.toNLEVideoHWEncodeSettings()
    it.mSWEncodeSetting = mSWEncodeSetting.toNLEVideoSWEncodeSettings()
}

/**
 * Maps VEVideoEncodeProfile by name, with UNKNOWN as the fallback. It shares its name with the
 * overloads for VEVideoEncodeSettings.ENCODE_PROFILE and NLE_ENCODE_PROFILE, and the receiver type
 * decides which one runs.
 */
fun VEVideoEncodeProfile.toNLEVideoEncodeProfile() = when(this) {
    VEVideoEncodeProfile.ENCODE_PROFILE_UNKNOWN -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_UNKNOWN
    VEVideoEncodeProfile.ENCODE_PROFILE_BASELINE -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_BASELINE
    VEVideoEncodeProfile.ENCODE_PROFILE_HIGH -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_HIGH
    VEVideoEncodeProfile.ENCODE_PROFILE_MAIN -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_MAIN
    else -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_UNKNOWN
}

/**
 * Builds an NLEVideoEncodeSettings field by field. Nullable strings, lists and nested objects are
 * copied only when present, so the NLE defaults remain for absent values. Preset, standard and
 * profile are stored as Int ordinals on the VE side and are turned into enum constants by indexing
 * values(). Those Ints must be valid positions in the enum's declaration order, or the lookup
 * throws ArrayIndexOutOfBoundsException.
 */
fun VEVideoEncodeSettings.toNLEVideoEncodeSettings() = NLEVideoEncodeSettings().also {
    // Six compile types map by name, and anything else is encoded as MP4.
    it.compileType = when(this.compileType) {
        VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4 -> NLE_COMPILE_TYPE.COMPILE_TYPE_MP4
        VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_GIF -> NLE_COMPILE_TYPE.COMPILE_TYPE_GIF
        VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_HIGH_GIF -> NLE_COMPILE_TYPE.COMPILE_TYPE_HIGH_GIF
        VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_PNG -> NLE_COMPILE_TYPE.COMPILE_TYPE_PNG
        VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_JPEG -> NLE_COMPILE_TYPE.COMPILE_TYPE_JPEG
        VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_WEBP -> NLE_COMPILE_TYPE.COMPILE_TYPE_WEBP
        else -> NLE_COMPILE_TYPE.COMPILE_TYPE_MP4
    }
    it.rotate = rotate
    it.resizeMode = resizeMode
    it.resizeX = resizeX
    it.resizeY = resizeY
    it.speed = speed
    // Output and watermark sizes are packed into PairIntInt as width first and height second.
    // toVEVideoEncodeSettings reads them back as first and second.
    it.outputSize = PairIntInt(videoRes.width, videoRes.height)
    it.watermarkSize = PairIntInt(watermarkVideoRes.width, watermarkVideoRes.height)
    externalSettingsJsonStr?.let { s -> it.externalSettingsJsonStr = s }
    it.bitrateMode = bitrateMode.toNLEEncodeBitrateMode()
    it.bps = bps
    it.swCRF = swCRF
    it.swQP = swQP
    it.fps = fps
    it.gopSize = gopSize
    // swPreset is an ordinal into VEVideoEncodeSettings.ENCODE_PRESET, so 0 selects the first
    // declared preset. The result goes through the ENCODE_PRESET overload of toNLEEncodePreset,
    // not the VEVideoEncodePreset one.
    it.swPreset = VEVideoEncodeSettings.ENCODE_PRESET.values()[swPreset].toNLEEncodePreset()
    it.encodeStandard = VEVideoEncodeSettings.ENCODE_STANDARD.values()[encodeStandard].toNLEEncodeStandard()
    // Uses the ENCODE_PROFILE overload of toNLEVideoEncodeProfile declared near the end of this
    // file.
    it.encodeProfile = VEVideoEncodeSettings.ENCODE_PROFILE.values()[encodeProfile].toNLEVideoEncodeProfile()
    it.swMaxrate = swMaxRate.toLong()
    it.isSupportHWEncoder = isSupportHwEnc
    it.enableHwBufferEncode = isEnableHwBufferEncode
    it.enableByteVCRemuxVideo = isEnableByteVCRemuxVideo
    it.enableRemuxVideo = isEnableRemuxVideo
    it.enableRemuxVideoForRotation = isEnableRemuxVideoForRotation
    it.enableRemuxVideoForShoot = isEnableRemuxVideoForShoot
    it.enableRemuxVideoRes = isEnableRemuxVideoRes
    it.enableInterLeave = isEnableInterLeave
    // The watermark param and both compile encode settings are converted only when non-null;
    // otherwise the NLE fields keep their constructed values.
    watermarkParam?.let { p -> it.mWatermarkParam = p.toNLEWatermarkParam() }
    watermarkCompileEncodeSetting?.let { s -> it.mVideoWatermarkCompileEncodeSetting = s.toNLEVideoCompileEncodeSettings() }
    videoCompileEncodeSetting?.let { s -> it.mVideoCompileEncodeSetting = s.toNLEVideoCompileEncodeSettings() }
    it.mOptRemuxWithCopy = isOptRemuxWithCopy
    description?.let { s -> it.mDescription = s }
    comment?.let { s -> it.mComment = s }
    it.mCompileSoftInfo = isCompileSoftInfo
    it.mRecordingMp4 = isRecordingMp4
    it.mReEncodeOpt = isReEncodeOpt
    it.mResolutionAlign = resolutionAlignment
    // Key frame points are wrapped in a VecInt only when the list exists.
    keyFramePoints?.let { f ->  it.mKeyFramePoints = VecInt(f) }
    it.enableAvInterleave = isEnableAvInterLeave
    it.enableHdr10BitEncode = isEnableHdr10BitEncode
    it.imageQuality = imageCompileQuality
    it.enableInvisibleWatermark = enableInvisibleWatermark
    // Unlike the optional fields above, this one is assigned even when null, because
    // toNLEVideoInvisibleWatermark accepts a null receiver and returns null for it.
    it.mVideoInvisibleWatermark = videoInvisibleWatermarkSettings.toNLEVideoInvisibleWatermark()
    it.nremuxBitrate = enableRemuxVideoBitrate
    it.ignoreJsonBitrate = IsIgnoreJsonBitrate()
    it.hw_video_bps = hwBps
    it.softwareDecode = useSoftwareDecode
    it.enableUploadingWhileCompileCancelWriteFile = getUploadingWithSynthesisCancelWritefile()
    it.colorSpace = mVideoTrc
}

/**
 * Copies the hardware bitrate, GOP and codec type, and converts each ratio field to Float.
 * mProfile is an Int ordinal into VEVideoEncodeProfile, so it must lie within that enum's range.
 */
fun VEVideoHWEncodeSettings.toNLEVideoHWEncodeSettings() = NLEVideoHWEncodeSettings().also {
    it.mBitrate = mBitrate
    it.mProfile = VEVideoEncodeProfile.values()[mProfile].toNLEVideoEncodeProfile()
    it.mHp_bitrate_ratio = mHp_bitrate_ratio.toFloat()
    it.mFullHd_bitrate_ratio = mFullHd_bitrate_ratio.toFloat()
    it.mSd_bitrate_ratio = mSd_bitrate_ratio.toFloat()
    it.mH_fps_bitrate_ratio = mH_fps_bitrate_ratio.toFloat()
    it.transition_bitrate_ratio = transition_bitrate_ratio.toFloat()
    it.m2K_bitrate_ratio = m2K_bitrate_ratio.toFloat()
    it.m4K_bitrate_ratio = m4K_bitrate_ratio.toFloat()
    it.mGop = mGop
    it.mCodecType = mCodecType
}

/**
 * Returns null for a null receiver, so callers can assign the result straight to a nullable field.
 * Otherwise it copies all ten watermark fields one to one, the same set that
 * toVEVideoInvisibleWatermark copies back.
 */
fun VideoInvisibleWatermarkSettings?.toNLEVideoInvisibleWatermark() = if (this == null)
    null
else NLEVideoInvisibleWatermark().also {
    it.watermarkStr = watermarkStr
    it.algorithmName = algorithmName
    it.watermarkInterval = watermarkInterval
    it.modelPath = modelPath
    it.modelPathSec = modelPathSec
    it.algoVersion = algoVersion
    it.endWaterDuration = endWaterDuration
    it.enableDelayInit = enableDelayInit
    it.pFlag = pFlag
    it.memLazyload = memLazyload
}

/**
 * All three enum-valued fields arrive as Int ordinals. mBitrateMode indexes
 * VEVideoEncodeSettings.ENCODE_BITRATE_MODE, mPreset indexes VEVideoEncodePreset, and mProfile
 * indexes VEVideoEncodeProfile. Each is then mapped by the matching converter above, and an
 * out-of-range ordinal throws.
 */
fun VEVideoSWEncodeSettings.toNLEVideoSWEncodeSettings() = NLEVideoSWEncodeSettings().also {
    it.mCrf = mCrf
    it.mQPOffset = mQPOffset
    it.mBps = mBps
    it.mBitrateMode = VEVideoEncodeSettings.ENCODE_BITRATE_MODE.values()[mBitrateMode].toNLEEncodeBitrateMode()
    it.mPreset = VEVideoEncodePreset.values()[mPreset].toNLEEncodePreset()
    it.mProfile = VEVideoEncodeProfile.values()[mProfile].toNLEVideoEncodeProfile()
}

/**
 * Five positions map by name, and any other position becomes TL_BR, the same fallback used by
 * toVEWaterMarkPosition.
 */
fun VEWaterMarkPosition.toNLEWaterMarkPosition() = when(this) {
    VEWaterMarkPosition.BL -> NLEWaterMarkPosition.BL
    VEWaterMarkPosition.BR -> NLEWaterMarkPosition.BR
    VEWaterMarkPosition.TL -> NLEWaterMarkPosition.TL
    VEWaterMarkPosition.TL_BR -> NLEWaterMarkPosition.TL_BR
    VEWaterMarkPosition.TR -> NLEWaterMarkPosition.TR
    else -> NLEWaterMarkPosition.TL_BR
}

/**
 * The lambda parameter is named entity so the inner let can use it for the image list. Images are
 * copied into a VecString only when non-null. Every other field is copied directly, with position
 * going through toNLEWaterMarkPosition.
 */
fun VEWatermarkParam.VEWatermarkEntity.toNLEWatermarkEntity() = NLEWatermarkEntity().also { entity ->
    images?.let { entity.images = VecString(it) }
    entity.interval = interval
    entity.xOffset = xOffset
    entity.yOffset = yOffset
    entity.width = width
    entity.height = height
    entity.sequenceIn = sequenceIn
    entity.sequenceOut = sequenceOut
    entity.position = position.toNLEWaterMarkPosition()
    entity.rotation = rotation
}

/**
 * Copies the mask image and geometry one to one. toVEWatermarkMask copies the same five fields
 * back.
 */
fun VEWatermarkParam.VEWatermarkMask.toNLEWatermarkMask() = NLEWatermarkMask().also {
    it.maskImage = maskImage
    it.width = width
    it.height = height
    it.xOffset = xOffset
    it.yOffset = yOffset
}

/**
 * Converts a full watermark description. entities is mapped element by element without a null
 * check, so it must be present; an empty list yields an empty vector. extFile, both image lists
 * and the mask are written only when non-null.
 */
fun VEWatermarkParam.toNLEWatermarkParam() = NLEWatermarkParam().also {
    it.needExtFile = needExtFile
    extFile?.let { f -> it.extFile = f }
    it.entities = VecNLEWatermarkEntity(
        entities.map { entity -> entity.toNLEWatermarkEntity() })
    images?.let { i -> it.images = VecString(i) }
    secondHalfImages?.let { i -> it.secondHalfImages = VecString(i) }
    it.interval = interval
    it.xOffset = xOffset
    it.yOffset = yOffset
    it.width = width
    it.height = height
    it.duration = duration
    it.position = position.toNLEWaterMarkPosition()
    it.rotation = rotation
    mask?.let { m -> it.mask = m.toNLEWatermarkMask() }
}

/**
 * Reverse of toNLEEncodeBitrateMode, also falling back to ABR.
 */
fun NLE_ENCODE_BITRATE_MODE.toVEBitrateMode() = when(this) {
    NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR -> VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR
    NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF -> VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF
    NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP -> VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP
    NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_VBR -> VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_VBR
    else -> VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR
}

/**
 * Narrows range, trimIn and trimOut back to Int with toInt, which keeps only the low 32 bits.
 * Values above Int.MAX_VALUE therefore wrap around rather than clamp.
 */
fun NLEClipAlgorithmParam.toVEClipAlgorithmParam() = VEClipAlgorithmParam().also {
    it.index = index
    it.bingoEffect = bingoEffect
    it.range = range.toInt()
    it.rotate = rotate
    it.trimIn = trimIn.toInt()
    it.trimOut = trimOut.toInt()
}

/**
 * Unmatched NLE standards default to H264.
 */
fun NLE_ENCODE_STANDARD.toVEEncodeStandard() = when(this) {
    NLE_ENCODE_STANDARD.ENCODE_STANDARD_H264 -> VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_H264
    NLE_ENCODE_STANDARD.ENCODE_STANDARD_ByteVC1 -> VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_ByteVC1
    NLE_ENCODE_STANDARD.ENCODE_STANDARD_MPEG4 -> VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_MPEG4
    else -> VEVideoEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_H264
}

/**
 * Unmatched NLE frame flags default to NOEFFECT, rather than throwing as toNLEGetFrameFlags does.
 */
fun NLE_GET_FRAME_FLAGS.toVEGetFrameFlags() = when(this) {
    NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NORMAL -> VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL
    NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NOEFFECT -> VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NOEFFECT
    else -> VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NOEFFECT
}

/**
 * Mirrors toNLEMVAudioBean: a null path is skipped, and trim points go back through
 * microsToMillis.
 */
fun NLEMVAudioInfo.toVEMVAudioBean() = VEMVAudioInfo().also {
    path?.let { bean -> it.path = bean }
    it.trimIn = trimIn.microsToMillis()
    it.trimOut = trimOut.microsToMillis()
}

/**
 * Resources are converted without a null check and copied into a new java.util.ArrayList, so the
 * VE bean receives its own mutable list. An empty vector gives an empty list.
 */
fun NLEMVInfoBean.toVEMVInfoBean() = MVInfoBean().also {
    it.width = width
    it.height = height
    it.resources = ArrayList(resources.map { resource -> resource.toVEMVResourceBean() })
    it.fps = fps
}

/**
 * Reverse of toNLEMVResourceBean. Time fields go through microsToMillis, and the rest is copied
 * unchanged.
 */
fun NLEMVResourceBean.toVEMVResourceBean() = MVResourceBean().also {
    it.trimIn = trimIn.microsToMillis()
    it.trimOut = trimOut.microsToMillis()
    it.seqIn = seqIn.microsToMillis()
    it.seqOut = seqOut.microsToMillis()
    it.content = content
    it.type = type
    it.rid = rid
    it.trackIndex = trackIndex
    it.clipIndex = clipIndex
    it.isLoop = isLoop
    it.isMute = isMute
}

/**
 * Compares the float exactly, so only 90f, 180f and 270f match; values such as 89.9f or -90f fall
 * to ROTATE_NONE. As in toNLERotate, 90 and 270 are swapped.
 */
fun Float.toVERotate() = when(this) {
    90f -> ROTATE_DEGREE.ROTATE_270
    180f -> ROTATE_DEGREE.ROTATE_180
    270f -> ROTATE_DEGREE.ROTATE_90
    else -> ROTATE_DEGREE.ROTATE_NONE
}

/**
 * A null flag and any unlisted flag both become EDITOR_SEEK_FLAG_LastSeek.
 */
fun NLESeekFlag?.toVESeekFlag() = when(this) {
    NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek -> VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek
    NLESeekFlag.EDITOR_SEEK_FLAG_OnGoing -> VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing
    NLESeekFlag.EDITOR_SEEK_FLAG_LAST_UpdateInOut -> VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateInOut
    NLESeekFlag.EDITOR_SEEK_FLAG_LAST_UpdateIn -> VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateIn
    NLESeekFlag.EDITOR_SEEK_FLAG_LAST_UpdateOut -> VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateOut
    null -> VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek
    else -> VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek
}

/**
 * Null or unmatched states become VEEditor.VEState.ANY, mirroring toNLEPlayerState.
 */
fun NLEPlayerState?.toVEState() = when(this) {
    NLEPlayerState.PREPARED -> VEEditor.VEState.PREPARED
    NLEPlayerState.STARTED -> VEEditor.VEState.STARTED
    NLEPlayerState.PAUSED -> VEEditor.VEState.PAUSED
    NLEPlayerState.SEEKING -> VEEditor.VEState.SEEKING
    NLEPlayerState.STOPPED -> VEEditor.VEState.STOPPED
    NLEPlayerState.IDLE -> VEEditor.VEState.IDLE
    null -> VEEditor.VEState.ANY
    else -> VEEditor.VEState.ANY
}

/**
 * Returns an Int? rather than an enum. VIDEO gives 0, AUDIO gives 1, and every other track type
 * gives null, which callers must handle.
 */
fun NLETrackType.toVETrackType() = when(this) {
    NLETrackType.VIDEO -> 0
    NLETrackType.AUDIO -> 1
    else -> null
}

/**
 * Maps to VEVideoEncodePreset, with ULTRAFAST for unmatched presets. toVEVideoEncodeSettings uses
 * toVEVideoEncodeSettingsPreset instead, which targets VEVideoEncodeSettings.ENCODE_PRESET.
 */
fun NLE_ENCODE_PRESET.toVEVideoEncodePreset() = when(this) {
    NLE_ENCODE_PRESET.ENCODE_LEVEL_FAST -> VEVideoEncodePreset.ENCODE_LEVEL_FAST
    NLE_ENCODE_PRESET.ENCODE_LEVEL_FASTER -> VEVideoEncodePreset.ENCODE_LEVEL_FASTER
    NLE_ENCODE_PRESET.ENCODE_LEVEL_MEDIUM -> VEVideoEncodePreset.ENCODE_LEVEL_MEDIUM
    NLE_ENCODE_PRESET.ENCODE_LEVEL_PLACEBO -> VEVideoEncodePreset.ENCODE_LEVEL_PLACEBO
    NLE_ENCODE_PRESET.ENCODE_LEVEL_SLOW -> VEVideoEncodePreset.ENCODE_LEVEL_SLOW
    NLE_ENCODE_PRESET.ENCODE_LEVEL_SLOWER -> VEVideoEncodePreset.ENCODE_LEVEL_SLOWER
    NLE_ENCODE_PRESET.ENCODE_LEVEL_SUPERFAST -> VEVideoEncodePreset.ENCODE_LEVEL_SUPERFAST
    NLE_ENCODE_PRESET.ENCODE_LEVEL_ULTRAFAST -> VEVideoEncodePreset.ENCODE_LEVEL_ULTRAFAST
    NLE_ENCODE_PRESET.ENCODE_LEVEL_VERYFAST -> VEVideoEncodePreset.ENCODE_LEVEL_VERYFAST
    NLE_ENCODE_PRESET.ENCODE_LEVEL_VERYSLOW -> VEVideoEncodePreset.ENCODE_LEVEL_VERYSLOW
    else -> VEVideoEncodePreset.ENCODE_LEVEL_ULTRAFAST
}

/**
 * Rebuilds VE encode settings through VEVideoEncodeSettings.Builder(2), chaining one setter per
 * field and calling build at the end. When curScene is PlayerScene.CANVAS, the resize mode is
 * forced to 4; with the default null scene, the stored resizeMode is used. mWatermarkParam must be
 * non-null because toVEWatermarkParam takes a non-null receiver, whereas a null invisible
 * watermark simply passes null to the builder.
 */
fun NLEVideoEncodeSettings.toVEVideoEncodeSettings(curScene: PlayerScene? = null) = VEVideoEncodeSettings.Builder(2).run {
    // Maps the same six compile types as toNLEVideoEncodeSettings, with MP4 for anything else.
    setCompileType(when(compileType) {
        NLE_COMPILE_TYPE.COMPILE_TYPE_MP4 -> VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4
        NLE_COMPILE_TYPE.COMPILE_TYPE_GIF -> VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_GIF
        NLE_COMPILE_TYPE.COMPILE_TYPE_HIGH_GIF -> VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_HIGH_GIF
        NLE_COMPILE_TYPE.COMPILE_TYPE_PNG -> VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_PNG
        NLE_COMPILE_TYPE.COMPILE_TYPE_JPEG -> VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_JPEG
        NLE_COMPILE_TYPE.COMPILE_TYPE_WEBP -> VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_WEBP
        else -> VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4
    }).setRotate(rotate)
            .setResizeMode(if (curScene == PlayerScene.CANVAS) 4 else resizeMode)
            .setResizeX(resizeX)
            .setResizeY(resizeY)
            .setSpeed(speed)
            .setVideoRes(outputSize.first, outputSize.second)
            .setWatermarkVideoRes(watermarkSize.first, watermarkSize.second)
            .apply {
                // Exactly one rate control value reaches the builder. QP mode sends swQP, CRF mode
                // sends swCRF, and ABR, VBR and any other mode send bps. The mode itself is set
                // right after by setVideoBitrateMode.
                when (bitrateMode) {
                    NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP -> setQP(swQP)
                    NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF -> setSWCRF(swCRF)
                    else -> setBps(bps)
                }
            }
            .setVideoBitrateMode(bitrateMode.toVEBitrateMode())
            .setFps(fps)
            .setGopSize(gopSize)
            .setEncodePreset(swPreset.toVEVideoEncodeSettingsPreset())
            .setEncodeStandard(encodeStandard.toVEEncodeStandard())
            .setEncodeProfile(encodeProfile.toNLEVideoEncodeProfile())
            .setSwMaxrate(swMaxrate)
            .setSupportHwEnc(isSupportHWEncoder)
            .setHwBufferEnc(enableHwBufferEncode)
            .setEnableRemuxVideoForByteVC(enableByteVCRemuxVideo)
            .setEnableRemuxVideo(enableRemuxVideo)
            .setEnableRemuxVideoForRotation(enableRemuxVideoForRotation)
            .setEnableRemuxVideoForShoot(enableRemuxVideoForShoot)
            .setWatermarkParam(mWatermarkParam.toVEWatermarkParam())
            .opRemuxWithCopying(mOptRemuxWithCopy)
            .setMetaDescription(mDescription)
            .setMetaComment(mComment)
            .setCompileSoftInfo(mCompileSoftInfo)
            .enableRecordingMp4(mRecordingMp4)
            .enableReEncodeOpt(mReEncodeOpt)
            .setResolutionAlignment(mResolutionAlign)
            .setKeyFramePoints(mKeyFramePoints.toList())
            .setExternalSettings(externalSettingsJsonStr)
            .setEnableAvInterLeave(enableAvInterleave)
            .enableHdr10BitEncode(enableHdr10BitEncode)
            .setVideoInvisibleWatermarkSettings(mVideoInvisibleWatermark.toVEVideoInvisibleWatermark())
            .build().also {
                // These three fields are assigned on the built VEVideoEncodeSettings rather than
                // through the builder. The labelled this makes the reads come from the NLE
                // receiver rather than from the Builder, which is the nearer implicit receiver
                // inside run.
                it.isEnableRemuxVideoRes = this@toVEVideoEncodeSettings.enableRemuxVideoRes
                it.isEnableInterLeave = this@toVEVideoEncodeSettings.enableInterLeave
                it.imageCompileQuality = this@toVEVideoEncodeSettings.imageQuality
            }
}

/**
 * Maps to VEVideoEncodeSettings.ENCODE_PRESET for the builder's setEncodePreset. Unmatched presets
 * become ULTRAFAST, the same fallback as every preset mapping here.
 */
fun NLE_ENCODE_PRESET.toVEVideoEncodeSettingsPreset() = when(this) {
    NLE_ENCODE_PRESET.ENCODE_LEVEL_FAST -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_FAST
    NLE_ENCODE_PRESET.ENCODE_LEVEL_FASTER -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_FASTER
    NLE_ENCODE_PRESET.ENCODE_LEVEL_MEDIUM -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_MEDIUM
    NLE_ENCODE_PRESET.ENCODE_LEVEL_PLACEBO -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_PLACEBO
    NLE_ENCODE_PRESET.ENCODE_LEVEL_SLOW -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_SLOW
    NLE_ENCODE_PRESET.ENCODE_LEVEL_SLOWER -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_SLOWER
    NLE_ENCODE_PRESET.ENCODE_LEVEL_SUPERFAST -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_SUPERFAST
    NLE_ENCODE_PRESET.ENCODE_LEVEL_ULTRAFAST -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_ULTRAFAST
    NLE_ENCODE_PRESET.ENCODE_LEVEL_VERYFAST -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_VERYFAST
    NLE_ENCODE_PRESET.ENCODE_LEVEL_VERYSLOW -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_VERYSLOW
    else -> VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_ULTRAFAST
}

/**
 * Returns null for null input; otherwise it copies the same ten fields as
 * toNLEVideoInvisibleWatermark.
 */
fun NLEVideoInvisibleWatermark?.toVEVideoInvisibleWatermark() = if (this == null)
    null
else VideoInvisibleWatermarkSettings().also {
    it.watermarkStr = watermarkStr
    it.algorithmName = algorithmName
    it.watermarkInterval = watermarkInterval
    it.modelPath = modelPath
    it.modelPathSec = modelPathSec
    it.algoVersion = algoVersion
    it.endWaterDuration = endWaterDuration
    it.enableDelayInit = enableDelayInit
    it.pFlag = pFlag
    it.memLazyload = memLazyload
}

/**
 * Matches by exact float equality against the same expressions toNLERatio returns, so those five
 * values round-trip. Any other value, such as 0f from toNLERatio's zero-size path or 1.5f, becomes
 * VIDEO_OUT_RATIO_ORIGINAL. A computed ratio that exactly equals a preset, such as 1080 / 1920 =
 * 0.5625, maps to that preset.
 */
fun Float.toVEVideoRatio() = when(this) {
    1f -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_1_1
    4f / 3 -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_4_3
    3f / 4 -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_3_4
    16f / 9 -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_16_9
    9f / 16 -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_9_16
    else -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL
}

/**
 * Five positions map by name, and others become TL_BR.
 */
fun NLEWaterMarkPosition.toVEWaterMarkPosition() = when(this) {
    NLEWaterMarkPosition.BL -> VEWaterMarkPosition.BL
    NLEWaterMarkPosition.BR -> VEWaterMarkPosition.BR
    NLEWaterMarkPosition.TL -> VEWaterMarkPosition.TL
    NLEWaterMarkPosition.TL_BR -> VEWaterMarkPosition.TL_BR
    NLEWaterMarkPosition.TR -> VEWaterMarkPosition.TR
    else -> VEWaterMarkPosition.TL_BR
}

/**
 * images is converted with toTypedArray without a null check, so the NLE entity must carry an
 * image vector, which may be empty.
 */
fun NLEWatermarkEntity.toVEWatermarkEntity() = VEWatermarkParam.VEWatermarkEntity().also {
    it.images = images.toTypedArray()
    it.interval = interval
    it.xOffset = xOffset
    it.yOffset = yOffset
    it.width = width
    it.height = height
    it.sequenceIn = sequenceIn
    it.sequenceOut = sequenceOut
    it.position = position.toVEWaterMarkPosition()
    it.rotation = rotation
}

/**
 * Copies the mask image and geometry one to one.
 */
fun NLEWatermarkMask.toVEWatermarkMask() = VEWatermarkParam.VEWatermarkMask().also {
    it.maskImage = maskImage
    it.width = width
    it.height = height
    it.xOffset = xOffset
    it.yOffset = yOffset
}

/**
 * All lists and the mask are converted unconditionally here, so entities, images, secondHalfImages
 * and mask must be non-null. Entities are passed to setEntities as an array built with
 * toVEWatermarkEntity, preserving their order.
 */
fun NLEWatermarkParam.toVEWatermarkParam() = VEWatermarkParam().also { param ->
    param.needExtFile = needExtFile
    param.extFile = extFile
    param.setEntities(entities.map { it.toVEWatermarkEntity() }.toTypedArray())
    param.images = images.toTypedArray()
    param.secondHalfImages = secondHalfImages.toTypedArray()
    param.interval = interval
    param.xOffset = xOffset
    param.yOffset = yOffset
    param.width = width
    param.height = height
    param.duration = duration
    param.position = position.toVEWaterMarkPosition()
    param.rotation = rotation
    param.mask = mask.toVEWatermarkMask()
}

/**
 * Overload for VEVideoEncodeSettings.ENCODE_PROFILE, used by toNLEVideoEncodeSettings. Unmatched
 * profiles become UNKNOWN.
 */
fun VEVideoEncodeSettings.ENCODE_PROFILE.toNLEVideoEncodeProfile() = when(this) {
    VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_UNKNOWN -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_UNKNOWN
    VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_BASELINE -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_BASELINE
    VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_HIGH
    VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_MAIN -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_MAIN
    else -> NLE_ENCODE_PROFILE.ENCODE_PROFILE_UNKNOWN
}

/**
 * This overload goes from NLE to VE: it turns an NLE_ENCODE_PROFILE into
 * VEVideoEncodeSettings.ENCODE_PROFILE. toVEVideoEncodeSettings passes its result to
 * setEncodeProfile, and unmatched profiles become UNKNOWN.
 */
fun NLE_ENCODE_PROFILE.toNLEVideoEncodeProfile() = when(this) {
    NLE_ENCODE_PROFILE.ENCODE_PROFILE_UNKNOWN -> VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_UNKNOWN
    NLE_ENCODE_PROFILE.ENCODE_PROFILE_BASELINE -> VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_BASELINE
    NLE_ENCODE_PROFILE.ENCODE_PROFILE_HIGH -> VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH
    NLE_ENCODE_PROFILE.ENCODE_PROFILE_MAIN -> VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_MAIN
    else -> VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_UNKNOWN
}

/**
 * Overload for VEVideoEncodeSettings.ENCODE_PRESET, reached from toNLEVideoEncodeSettings once
 * swPreset is turned into a constant. Unmatched presets become ULTRAFAST.
 */
fun VEVideoEncodeSettings.ENCODE_PRESET.toNLEEncodePreset() = when(this) {
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_FAST -> NLE_ENCODE_PRESET.ENCODE_LEVEL_FAST
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_FASTER -> NLE_ENCODE_PRESET.ENCODE_LEVEL_FASTER
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_MEDIUM -> NLE_ENCODE_PRESET.ENCODE_LEVEL_MEDIUM
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_PLACEBO -> NLE_ENCODE_PRESET.ENCODE_LEVEL_PLACEBO
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_SLOW -> NLE_ENCODE_PRESET.ENCODE_LEVEL_SLOW
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_SLOWER -> NLE_ENCODE_PRESET.ENCODE_LEVEL_SLOWER
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_SUPERFAST -> NLE_ENCODE_PRESET.ENCODE_LEVEL_SUPERFAST
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_ULTRAFAST -> NLE_ENCODE_PRESET.ENCODE_LEVEL_ULTRAFAST
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_VERYFAST -> NLE_ENCODE_PRESET.ENCODE_LEVEL_VERYFAST
    VEVideoEncodeSettings.ENCODE_PRESET.ENCODE_LEVEL_VERYSLOW -> NLE_ENCODE_PRESET.ENCODE_LEVEL_VERYSLOW
    else -> NLE_ENCODE_PRESET.ENCODE_LEVEL_ULTRAFAST
}
