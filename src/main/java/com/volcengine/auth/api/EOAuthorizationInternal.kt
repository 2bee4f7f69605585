/*
 * Gates EffectOne features by license. Each EOFunctionId entry is checked through
 * EOAuthManager.isFunctionSupported. In debug builds, the editor and recorder checks test fixed
 * groups of entries on Dispatchers.IO in the caller's scope. Each missing entry is logged; then a
 * toast is shown, the activity is finished on the UI thread and the coroutine fails. The object
 * also chooses a bundle id according to whether an online license is loaded. It exposes license
 * buffers and file paths per license type.
 */
package com.volcengine.auth.api

import android.app.Activity
import android.content.Context
import android.widget.Toast

import com.effectsar.labcv.effectsdk.OnlineLicense
import com.volcengine.auth.core.EOAuthManager
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.auth.R
import com.volcengine.effectone.utils.runOnUiThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 内部权限控制接口，EffectOne 内部使用
object EOAuthorizationInternal {

    /**
     * Entry order matters. The editor and recorder checks choose their groups by ordinal slices,
     * so adding, removing or reordering entries changes which features they check.
     */
    enum class EOFunctionId(val id: Long) {
        BASIC(0xDD3EA412),                    // 基础 full
        REC_CREATE(0x998695A2),               // 相机拍摄
        SAMI_OFFLINE_PROCESSOR(0x67539162),   // 变声
        SAMI_OFFLINE_PROCESSOR_CONTEXTWITHFILENAME(0xFFEEDC52), // long 类型的 ContextId
        SAMI_OFFLINE_PROCESSOR_CONTEXTWITHBINARYRES(0xBD866ACE),// String 类型的 ContextId
        SAMI_OFFLINE_PROCESSOR_CHORUS(0x379BE24F),
        SAMI_OFFLINE_PROCESSOR_DISTORTION(0x5C16EE35),
        SAMI_OFFLINE_PROCESSOR_ECHO(0x9D11B186),
        SAMI_OFFLINE_PROCESSOR_FILTER(0x53CF9528),
        SAMI_OFFLINE_PROCESSOR_GAINANDPAN(0x84216457),
        SAMI_OFFLINE_PROCESSOR_LIMITER(0x577EEA15),
        SAMI_OFFLINE_PROCESSOR_REVERB(0xFE53900F),
        SAMI_OFFLINE_PROCESSOR_VIBRATO(0xB908B4E6),
        SAMI_OFFLINE_PROCESSOR_TIMEDOMAINPITCHSHIFTER(0x41E7E4FF),
        SAMI_OFFLINE_PROCESSOR_COMPRESSOR(0xE04D6778),
        SAMI_OFFLINE_PROCESSOR_GAIN(0xAD6C5C56),
        SAMI_OFFLINE_TIMESCALER(0xBEC1BF54),
        VE_BASIC(0x8C94A19B),                 // 基础 light
        EDIT_BASIC(0x1FE8254A),               // 剪辑基础功能
        EDIT_CREATE(0x998695B3),              // 素材添加
        EDIT_WATERMARK(0x9AA8D2AE),           // 水印
        EDIT_VIDEO(0x9079B489),               // 视频编辑
        EDIT_AUDIO(0x9862A9F9),               // 音频编辑
        EDIT_AUDIO_EFF(0x3A8AC62B),
        EDIT_AUDIO_FADE(0x85EF01A1),          // 音频淡入淡出
        EDIT_VOICE_CHANGE(0x8C8F8BA4),        // 音频变声
        EXPORT_VIDEO(0xF5CD83EE),
        BACH_C3(0x968F88CC)
    }

    /**
     * 获取 bundleId
     * licenseLoad 在线 -> 返回 deviceId
     * 否则 -> 返回 packageName
     */
    fun getBundleId(context: Context): String {
        // The online case returns the device ID from OnlineLicense and the offline case returns
        // the package name, so the same app reports different ids depending on the loaded license
        // mode.
        return if (licenseLoadOnline()) {
            OnlineLicense.GetDeviceID()
        } else {
            context.packageName
        }
    }

    /**
     * 检查初始化时是否缺少当前编辑器依赖的权限项
     */
    fun checkEditorFuncId(activity: Activity, scope: CoroutineScope) {
        // In release builds nothing is launched, so this check reports missing features only in
        // debug mode.
        if (!EffectOneSdk.isDebugMode) {
            return
        }

        scope.launch(Dispatchers.IO) {
            // 枚举排列中从 SAMI_OFFLINE_PROCESSOR 到 EXPORT_VIDEO 需要提示检查
            val allNeedFunction = EOFunctionId.values().sliceArray(2..26)
            var needFunctionHit = true

            // Every entry is tested even after a miss, so the log lists all missing ids rather
            // than only the first.
            allNeedFunction.forEach {
                if (!isFunctionSupported(it)) {
                    needFunctionHit = false
                    LogKit.e(
                        "eo_auth",
                        "EO_AUTH_NO_FUNC:checkEditorFuncId:$it not find in license file",
                        null
                    )
                }
            }
            if (!needFunctionHit) {
                runOnUiThread {
                    Toast.makeText(activity, R.string.eo_auth_fail, Toast.LENGTH_LONG).show()
                    activity.finish()
                }
                // error throws IllegalStateException, which fails this coroutine and passes the
                // exception to the launching scope's exception handling. The toast and finish were
                // handed to the UI thread just before this.
                error("EO_AUTH_NO_FUNC:checkEditorFuncId:  missing funcId in license file")
            }
        }
    }

    /**
     * 检查初始化时是否缺少拍摄 SDK 依赖的权限项
     */
    fun checkRecorderFuncId(activity: Activity, scope: CoroutineScope) {
        if (!EffectOneSdk.isDebugMode) {
            return
        }

        scope.launch(Dispatchers.IO) {
            // 枚举排列中从 BASIC 到 REC_CREATE 需要提示检查
            val allNeedFunction = EOFunctionId.values().sliceArray(0..1)
            var needFunctionHit = true

            allNeedFunction.forEach {
                if (!isFunctionSupported(it)) {
                    needFunctionHit = false
                    LogKit.e(
                        "eo_auth",
                        "checkRecorderFuncId:$it not find in license file",
                        null
                    )
                }
            }
            // return@launch exits only this coroutine, so when every id is present nothing further
            // happens.
            if (needFunctionHit) {
                return@launch
            }
            runOnUiThread {
                Toast.makeText(activity, R.string.eo_auth_fail, Toast.LENGTH_LONG).show()
                activity.finish()
            }
            error("EO_AUTH_NO_FUNC:checkRecorderFuncId:missing funcId in license file")
        }
    }

    /**
     * 检查是否支持 BACH_C3 权限项
     */
    fun checkBachFunId() = isFunctionSupported(EOFunctionId.BACH_C3)

    // region Internal API
    fun isFunctionSupported(functionId: EOFunctionId): Boolean =
        EOAuthManager.isFunctionSupported(functionId)

    // 标识为在线 license
    fun licenseLoadOnline() = EOAuthManager.useOnlineAuthFile()
    // endregion

    // region 获取 licenseBuffer API
    fun getSamiLicenseBuffer() = EOAuthManager.getLicenseBuffer(EOAuthManager.LicenseType.EO_SAMI)

    /**
     * The VE license is available both as a file path and, through getVELicenseBuffer, as a
     * buffer. Both come from EOAuthManager for LicenseType.EO_VE.
     */
    fun getVELicensePath() = EOAuthManager.getLicenseFilePath(EOAuthManager.LicenseType.EO_VE)

    fun getVELicenseBuffer() = EOAuthManager.getLicenseBuffer(EOAuthManager.LicenseType.EO_VE)

    fun getTalneNorLicensePath() = EOAuthManager.getLicenseFilePath(EOAuthManager.LicenseType.EO_TALNENOR)
    // endregion
}
