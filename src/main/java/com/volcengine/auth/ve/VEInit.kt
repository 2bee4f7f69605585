/*
 * Sets up the VE SDK once and checks its licenses. init claims the isInitialized flag, lets
 * initVESDK configure resources, logging, config switches and editor options, then runs VEAuth on
 * the VE license and, when a SAMI buffer is given, on the audio license. The VE result is kept in
 * authRet for getAuthReadableTips. The no-argument init reads AuthInfo from
 * EOAuthorizationInternal and needs AppSingleton to be bound first.
 */
package com.volcengine.auth.ve

import android.content.Context
import android.util.Log
import com.bef.effectsdk.FileResourceFinder
import com.ss.android.vesdk.VEAuth
import com.ss.android.vesdk.VEConfigCenter
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VESDK
import com.volcengine.auth.api.EOAuthorizationInternal
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.singleton.AppSingleton
import java.util.concurrent.atomic.AtomicBoolean

/**
 * VeSDK初始化
 */
object VEInit {

  private const val TAG = "VEInit"

  /**
   * Set to true before any SDK work starts. Only an exception thrown during init puts it back to
   * false, so after a failed license check any later init call does nothing.
   */
  private val isInitialized = AtomicBoolean(false)


  /**
   * 授权结果
   */
  private var authRet: Int = -1

  /**
   * Turns the last VEAuth.init code in authRet into a Chinese hint. The starting value -1 and any
   * code not listed fall through to the generic support message.
   */
  private fun getAuthReadableTips(): String {
    return when (authRet) {
      -605 -> {
        "非法授权文件，请检查授权文件是否正确"
      }

      -606 -> {
        "授权文件过期，请检查授权文件是否正确，是否需要更新"
      }


      -602 -> {
        "鉴权类型不匹配"
      }

      -603 -> {
        "无效的版本，请检查是否用了旧版本的授权文件"
      }


      -604 -> {
        "无效的数据块，请检查授权文件是否正确，是否损坏"

      }

      -607 -> {
        "请求功能不匹配，请检查是否购买对应功能"
      }

      -608 -> {
        "授权包类型不匹配，请检查授权文件是否正确，是否损坏"

      }

      -609 -> {
        "包名不匹配，请检查申请授权文件和应用的包名是否一致"

      }


      -600 -> {
        "鉴权失败"
      }

      -601 -> {
        "文件解析失败,请检查文件是否存在或损坏"
      }

      else -> {
        "鉴权不通过，请联系技术支持"
      }
    }
  }

  /**
   * 根据内部授权配置生成默认鉴权信息
   */
  private fun getDefaultAuthInfo(): AuthInfo {
    // Null license data from EOAuthorizationInternal becomes an empty buffer or an empty path. An
    // empty buffer later makes init skip the audio license check.
    return AuthInfo(
      EOAuthorizationInternal.getSamiLicenseBuffer() ?: ByteArray(0),
      EOAuthorizationInternal.getVELicensePath() ?: "",
      EOAuthorizationInternal.licenseLoadOnline()
    )
  }

  /**
   * 初始化VESDK
   *
   * @param application 上下文
   */
  private fun initVESDK(application: Context) {

    com.ss.android.vesdk.VESDK.init(
      application,
      application.applicationContext.filesDir.absolutePath
    )
    VESDK.setEffectResourceFinder(FileResourceFinder(EffectOneSdk.modelPath))
    VESDK.setLogLevel(15.toByte())
    VESDK.setEffectLogLevel(3)
    VESDK.setEnableStickerAmazing(true)

    // Each switch is written as a boolean AB-type value with an empty extra field. None of them
    // reaches native code until syncConfigToNative runs below, so new switches must be set before
    // that call.
    val veConfigCenter = VEConfigCenter.getInstance()
    veConfigCenter.setValue(
      "ve_enable_render_encode_resolution_align4",
      VEConfigCenter.ValuePkt(
        VEConfigCenter.DataType.BOOLEAN,
        true,
        VEConfigCenter.ConfigType.CONFIG_TYPE_AB,
        ""
      )
    )
    veConfigCenter.setValue(
      "ve_enable_titan_audio_graph_refactor",
      VEConfigCenter.ValuePkt(
        VEConfigCenter.DataType.BOOLEAN,
        true,
        VEConfigCenter.ConfigType.CONFIG_TYPE_AB,
        ""
      )
    )
    veConfigCenter.setValue(
      "ve_enable_recorder_bitratio_calibrate",
      VEConfigCenter.ValuePkt(
        VEConfigCenter.DataType.BOOLEAN,
        true,
        VEConfigCenter.ConfigType.CONFIG_TYPE_AB,
        ""
      )
    )
    veConfigCenter.setValue(
      "ve_enable_adaptive_encode_level",
      VEConfigCenter.ValuePkt(
        VEConfigCenter.DataType.BOOLEAN,
        true,
        VEConfigCenter.ConfigType.CONFIG_TYPE_AB,
        ""
      )
    )
    veConfigCenter.syncConfigToNative()
    VEEditor.setMaxImageBufferCount(10)
    VEEditor.setOptConfig(13060256)
    VEEditor.setEnableEffectTransition(true)
    VEEditor.setEnableEffectCanvas(true)
    VEEditor.enableHighSpeed(true)
    VESDK.enableHDByteVC1HWDecoder(true, 1080)
    VESDK.enableHDH264HWDecoder(true, 700)
    // 按日志级别转发到 LogKit
    VESDK.registerLogger { level, s ->
      when (level) {
        // Levels 0 to 4 map to verbose through error. Any other level is dropped without being
        // logged.
        0 -> {
          LogKit.v(TAG, s)
        }

        1 -> {
          LogKit.d(TAG, s)

        }

        2 -> {
          LogKit.i(TAG, s)
        }

        3 -> {
          LogKit.w(TAG, s)
        }

        4 -> {
          LogKit.e(TAG, s, null)
        }
      }
    }

  }


  /**
   * 初始化VESDK
   * @param context 上下文
   * @param authInfo AuthInfo 鉴权信息
   *
   *
   */
  fun init(context: Context, authInfo: AuthInfo) {
    // The plain get gives a logged early exit for a repeat call. compareAndSet then lets only one
    // of two racing callers go on.
    if (isInitialized.get()) {
      LogKit.d(TAG, "VeSDK redundant initialization")
      return
    }
    if (!isInitialized.compareAndSet(false, true)) {
      return
    }
    try {
      // Initialize VESDK
      initVESDK(context.applicationContext)

      // 0 means the license passed. Any other code stays in authRet, is logged both raw and as a
      // hint, and init stops before the audio check.
      authRet = VEAuth.init(authInfo.licenseFilePath, authInfo.licenseLoadOnline);
      if (authRet != 0) {
        Log.e(TAG, "eo_auth VEAuth.init err:$authRet")
        LogKit.e(TAG, getAuthReadableTips(), null)
        return
      }


      // check Audio Sami Auth,如果sami授权文件是空的，则不检查
      if (authInfo.samiLicenseBuffer.isNotEmpty()
      ) {
        // The buffer is passed together with its length. A nonzero result is only logged, and the
        // VE setup done above stays in place.
        if (VEAuth.checkAudioSamiAuth(
            authInfo.samiLicenseBuffer,
            authInfo.samiLicenseBuffer.size
          ) != 0
        ) {
          LogKit.e(TAG, "audio auth failed", null)
          return
        }
      }
    } catch (e: Exception) {
      LogKit.e(TAG, "init vesdk failed", e)
      isInitialized.set(false)
    }

  }


  /**
   * 使用默认鉴权信息初始化VESDK
   */
  fun init() {
    // Initialize VESDK
    init(AppSingleton.instance, getDefaultAuthInfo())
  }
}
