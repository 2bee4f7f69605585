/*
 * Bootstraps the SDK. init stores the application and license config, builds the editor workspace
 * path from the lazily built WorkSpaceConfig, loads the SDK, routes NLE logging into LogUtil and
 * runs license authorization, then sets the init flag. The factory methods check that flag before
 * building players and sources from the stored application and workspace path. release shuts down
 * VESDK, turns NLE logging off and releases LicenseManager, then clears the flag. License failures
 * reach the caller only through the authority listener, and init sets the flag whether or not
 * authorization succeeded.
 */
package com.talnenor.solution

import android.app.Application
import android.content.Context
import android.view.SurfaceView

import com.bytedance.ies.talnenor.cut_android.TemplateFilesManager
import com.bytedance.ies.talnenor.cut_android.TemplateSDK
import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.editor_jni.NLELogger
import com.bytedance.ies.nle.editor_jni.NLELoggerListener
import com.bytedance.ies.nle.mediapublic.NLEMediaPublic
import com.bytedance.ies.nleeditor.NLE
import com.talnenor.solution.gameplay.TalneNorGamePlay
import com.talnenor.solution.player.TalneNorPlayer
import com.talnenor.solution.player.MediaPlayer
import com.talnenor.solution.player.config.TalneNorPlayerInitConfig
import com.talnenor.solution.source.TalneNorSource
import com.talnenor.solution.source.SourceInfo
import com.talnenor.solution.tob.LicenseManager
import com.ss.android.ugc.cut_log.LogIF
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_log.LogWrapper
import com.ss.android.vesdk.VESDK

import java.io.File

import app.common.FileExistenceChecker

/**
 * Singleton entry point. init() must run before createTalneNorPlayer, createTalneNorSource or
 * createMediaPlayer(surfaceView), or they fail.
 */
object TalneNorSolution {
    private const val VERSION = "4.0.3"
    const val TAG: String = "TalneNorSolution"
    /**
     * Read by initAuth during init, so reading it before the first init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authorityConfig: AuthorityConfig
    private lateinit var veEditorWorkSpace: String
    internal lateinit var application: Application
        private set
    /**
     * Gates the factory methods. It is true only between a completed init and the next release.
     */
    private var init = false

    /**
     * The builder reads application, so the first access must come after init has assigned it.
     * Once built, the value is kept across release and later init calls.
     */
    internal val workSpaceConfig: WorkSpaceConfig by lazy {
        WorkSpaceConfig.Builder(application).build()
    }

    internal val talneNorGamePlay: TalneNorGamePlay by lazy {
        TalneNorGamePlay()
    }

    fun getSDKVersion(): String = VERSION

    fun init(context: Application, authorityConfig: AuthorityConfig) {
        LogUtil.i(TAG, "TalneNorSolution init authorityConfig: $authorityConfig")
        application = context
        TalneNorSolution.authorityConfig = authorityConfig
        // Joins the workspace directory and the editor subdirectory, for example "<workSpaceDir>/"
        // followed by the VEEDITOR directory name.
        veEditorWorkSpace =
            "${workSpaceConfig.workSpaceDir}/${TemplateFilesManager.Directory.VEEDITOR}"
        loadSdk()
        registerLog()
        initAuth(authorityConfig.onlineLicense)
        // This runs even when initAuth returned early after reporting an error.
        init = true
    }

    /**
     * 释放
     */
    fun release() {
        releaseVESDK()
        unRegisterLog()
        LicenseManager.release()
        // After this, createTalneNorPlayer and createTalneNorSource throw and
        // createMediaPlayer(surfaceView) returns null until init runs again.
        init = false
    }

    fun releaseLogIf() {
        val tempLogIf = LogUtil.getLogIF()
        // Only a LogWrapper is released. Any other LogIF implementation stays installed untouched.
        if (tempLogIf != null && tempLogIf is LogWrapper) {
            LogUtil.i(TAG, "releaseLogIF")
            tempLogIf.release()
        }
    }

    fun setLogIf(logIf: LogIF) {
        LogUtil.setLogIF(logIf)
    }

    fun createTalneNorPlayer(
        surfaceView: SurfaceView,
        talneNorSource: TalneNorSource?,
        config: TalneNorPlayerInitConfig? = null
    ): TalneNorPlayer {
        LogUtil.d(
            TAG,
            "createTalneNorPlayer sourceInfo: ${talneNorSource?.sourceInfo}, talneNorSource: $talneNorSource"
        )
        // When init has not run, this throws instead of returning, unlike
        // createMediaPlayer(surfaceView).
        return if (init) {
            TalneNorPlayer(
                application,
                veEditorWorkSpace,
                surfaceView,
                talneNorSource,
                config
            )
        } else {
            LogUtil.d(TAG, "createTalneNorPlayer fail, need call init()")
            throw IllegalArgumentException("createTalneNorPlayer fail, need call init()")
        }
    }

    fun createTalneNorSource(sourceInfo: SourceInfo): TalneNorSource {
        LogUtil.d(TAG, "createTalneNorSource sourceInfo: $sourceInfo")
        return if (init) {
            TalneNorSource(application, sourceInfo)
        } else {
            LogUtil.d(TAG, "createTalneNorSource fail ,need call init()")
            throw IllegalArgumentException("createTalneNorSource fail, need call init()")
        }
    }

    fun createMediaPlayer(surfaceView: SurfaceView): MediaPlayer? {
        // Returns null instead of throwing when init has not run.
        return if (init) {
            MediaPlayer(application, surfaceView)
        } else {
            LogUtil.d(TAG, "createMediaPlayer fail, need call init()")
            null
        }
    }

    fun createMediaPlayer(application: Application, surfaceView: SurfaceView): MediaPlayer? {
        // Skips the init check and uses the caller's application instead of the stored one.
        return MediaPlayer(application, surfaceView)
    }

    /**
     * 获取cutsame License存储路径
     */
    private fun getTalneNorTargetPath(context: Context): String {
        val targetDir = context.filesDir.toString()
        // For example, filesDir "/data/x/files" gives "/data/x/files/talnenor.licbag". Any file
        // already at that path is deleted before the path is returned.
        val talneNorTargetPath =
            "${targetDir}/talnenor.licbag"
        LogUtil.d(TAG, "talneNorTargetPath: $talneNorTargetPath")
        val veLicense = File(talneNorTargetPath)
        if (veLicense.exists()) {
            veLicense.delete()
        }
        return talneNorTargetPath
    }

    /**
     * 获取VE SDK LIcense 存储路径
     */
    private fun getVELicensePath(context: Context): String {
        val veLicensePath = "${context.filesDir}/ve.licbag"
        if (!FileExistenceChecker.exists(veLicensePath)) {
            LogUtil.e(TAG, "veLicensePath no exists")
            return ""
        }
        return veLicensePath
    }

    /**
     * 获取VE SDK License位置
     */
    private fun getVETargetPath(context: Context): String {
        val targetDir = context.filesDir.toString()
        // Same pattern as getTalneNorTargetPath: builds "<filesDir>/ve.licbag" and deletes any
        // file already there.
        val veTargetPath = "${targetDir}/ve.licbag"
        LogUtil.d(TAG, "VETargetPath is ${veTargetPath}")
        val veLicense = File(veTargetPath)
        if (veLicense.exists()) {
            veLicense.delete()
        }
        return veTargetPath
    }

    /**
     * 加载SDK
     */
    private fun loadSdk() {
        TemplateSDK.init()
        LogUtil.e(TAG, "TalneNorIF set hasLoadedLibrary to true")
        // Marks the media library as loaded, right after TemplateSDK.init.
        NLEMediaPublic.setHasLoadedLibrary(true)
    }

    /**
     * 注册SDK日志
     */
    private fun registerLog() {
        NLE.setLogLevel(LogLevel.LEVEL_DEBUG)
        NLE.setLogger(object : NLELoggerListener() {
            override fun onLog(level: LogLevel?, message: String?) {
                // A null level, or any level not listed (such as LEVEL_OFF), is logged as a
                // warning. A null message is logged as the text "null".
                when (level) {
                    LogLevel.LEVEL_VERBOSE -> LogUtil.v("NLE", message.toString())
                    LogLevel.LEVEL_DEBUG -> LogUtil.d("NLE", message.toString())
                    LogLevel.LEVEL_INFO -> LogUtil.i("NLE", message.toString())
                    LogLevel.LEVEL_WARNING -> LogUtil.w("NLE", message.toString())
                    LogLevel.LEVEL_ERROR -> LogUtil.e("NLE", message.toString())
                    else -> LogUtil.w("NLE", message.toString())
                }
            }
        })
        // Points NLELogger at the same listener and debug level, so both logging paths end up in
        // LogUtil.
        NLELogger.obtain().setDelegate(NLE.getLogger())
        NLELogger.obtain().setLogLevel(NLE.getLogLevel())
    }

    /**
     * License 鉴权初始化
     */
    private fun initAuth(online: Boolean) {
        // Authorization runs in three stages: path check, license info setup, then authority
        // check. Each failure reports its own code through the listener, which may be null, and
        // the first two stop further stages.
        val licensePath = authorityConfig.licensePath
        if (!File(licensePath).exists()) {
            LogUtil.e(TAG, "initAuth fail, licensePath no exists ${authorityConfig.licensePath}")
            authorityConfig.authorityListener?.onError(
                LicenseManager.State.INVALID_PATH.value(),
                "${application.getString(R.string.talnenor_file_not_found)}"
            )
            return
        }
        // Both target paths are cleared of any existing file before LicenseManager receives them.
        val talneNorLicenseTargetPath = getTalneNorTargetPath(application)
        val veLicenseTargetPath = getVETargetPath(application)
        val initLicenseInfoResult =
            LicenseManager.initLicenseInfo(
                authorityConfig.licensePath,
                talneNorLicenseTargetPath,
                veLicenseTargetPath,
                application.packageName,
                online
            )
        // Any non-zero result counts as a format failure and stops before the authority check.
        if (initLicenseInfoResult != 0) {
            LogUtil.e(TAG, "initAuth fail initLicenseInfo: $initLicenseInfoResult")
            authorityConfig.authorityListener?.onError(
                LicenseManager.State.INIT_LICENSE_INFO_ERROR.value(),
                "${application.getString(R.string.talnenor_authentication_file_format_error)}"
            )
            return
        }
        val initAuthResult = LicenseManager.checkInitAuthority()
        // Any state other than SUCCESS is passed to the listener with that state's own value.
        if (initAuthResult != LicenseManager.State.SUCCESS) {
            LogUtil.e(TAG, "initAuth fail checkInitAuthority: $initAuthResult")
            authorityConfig.authorityListener?.onError(
                initAuthResult.value(),
                "${application.getString(R.string.talnenor_authentication_failed)}"
            )
        }
    }

    /**
     * 释放SDK
     */
    private fun releaseVESDK() {
        VESDK.deInit()
    }

    /**
     * 关闭SDK日志
     */
    private fun unRegisterLog() {
        // Only the level is switched off. The delegate set in registerLog stays installed, so a
        // later init re-enables it.
        NLELogger.obtain().setLogLevel(LogLevel.LEVEL_OFF)
    }
}
