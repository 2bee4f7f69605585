/*
 * Subclasses NLEVideoEncodeSettings so that constructing one gives an export preset: 30 fps,
 * 720x1280 output, hardware encoding enabled, CRF bitrate mode, baseline profile and software
 * decoding.
 */
package com.volcengine.easyeditor.data

import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.NLE_ENCODE_BITRATE_MODE
import com.bytedance.ies.nle.editor_jni.NLE_ENCODE_PROFILE
import com.bytedance.ies.nle.editor_jni.PairIntInt

class DefaultVideoEncodeSettings : NLEVideoEncodeSettings() {
    companion object {
        const val DEFAULT_FPS = 30
        const val DEFAULT_HW_SUPPORT = true
        const val DEFAULT_OUTPUT_WIDTH = 720
        const val DEFAULT_OUTPUT_HEIGHT = 1280
        const val DEFAULT_RESIZE_MODE = 2
        /**
         * 6 * 1024 * 1024 = 6,291,456 bits per second.
         */
        const val DEFAULT_BPS: Int = 6 * 1024 * 1024 // 6M
        /**
         * A Long: 30 * 1024 * 1024 = 31,457,280.
         */
        const val DEFAULT_SW_MAX_RATE = (30L * 1024 * 1024) // 30M
        const val DEFAULT_SW_CRF = 17
        const val DEFAULT_GOP_SIZE = 35
        const val DEFAULT_SW_QP_OFFSET = 0F
        const val DEFAULT_SOFTWARE_DECODE = true
    }

    init {
        fps = DEFAULT_FPS
        outputSize = PairIntInt(DEFAULT_OUTPUT_WIDTH, DEFAULT_OUTPUT_HEIGHT)
        resizeMode = DEFAULT_RESIZE_MODE
        enableUploadingWhileCompile = false
        isSupportHWEncoder = DEFAULT_HW_SUPPORT
        // The hardware flag is set on the outer settings and on the nested compile setting, so the
        // two agree.
        mVideoCompileEncodeSetting.useHWEncoder = DEFAULT_HW_SUPPORT
        mVideoCompileEncodeSetting.isSupportHWEncoder = DEFAULT_HW_SUPPORT
        bps = DEFAULT_BPS
        swMaxrate = DEFAULT_SW_MAX_RATE
        swCRF = DEFAULT_SW_CRF
        gopSize = DEFAULT_GOP_SIZE
        swQPOffset = DEFAULT_SW_QP_OFFSET
        // CRF mode is selected, alongside the fixed bps and swCRF values set above.
        bitrateMode = NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF
        isSoftwareDecode = DEFAULT_SOFTWARE_DECODE
        encodeProfile = NLE_ENCODE_PROFILE.ENCODE_PROFILE_BASELINE
    }
}
