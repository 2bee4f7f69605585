/*
 * Renders an encode-settings object as one line per field for logging, reading most values
 * directly and the hardware-encoder flags from its nested compile setting.
 */
package com.volcengine.effectone.editorui.external.impl

import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings

fun NLEVideoEncodeSettings.toLog():String{
    var str = "NLEVideoEncodeSettings"
    str+="fps:${fps}\n"
    str+="outputSize:${outputSize}\n"
    str+="resizeMode:${resizeMode}\n"
    str+="enableUploadingWhileCompile:${enableUploadingWhileCompile}\n"
    str+="isSupportHWEncoder:${isSupportHWEncoder}\n"
    str+="useHWEncoder:${mVideoCompileEncodeSetting.useHWEncoder}\n"
    // Reuses the earlier label but reads the nested compile setting, so the two lines can differ.
    str+="isSupportHWEncoder:${mVideoCompileEncodeSetting.isSupportHWEncoder}\n"
    str+="swMaxrate:${swMaxrate}\n"
    str+="swCRF:${swCRF}\n"
    str+="swQPOffset:${swQPOffset}\n"
    str+="bitrateMode:${bitrateMode}\n"
    str+="softwareDecode:${softwareDecode}\n"
    str+="encodeProfile:${encodeProfile}\n"
    return str
}
