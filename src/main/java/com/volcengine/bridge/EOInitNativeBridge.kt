/*
 * Turns JSON configuration strings into EffectOne SDK settings, and opens the SDK's screens.
 * initEOSDK parses each string into a map with one shared Gson instance and applies the maps in a
 * fixed order: resources, then SDK and album, then recorder, then editor, then music. After that
 * it calls EOQuickInitHelper.prepareAndInit. The recorder step reads the album config and album
 * count that the SDK step stored, and the music step reads the flags that the recorder and editor
 * steps stored, so this order must be kept. Every value is read through the getSafe helpers, so a
 * value of the wrong type counts as absent and a default applies.
 */
package com.volcengine.bridge

import android.app.ActivityOptions
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.volcengine.bridge.initHelper.DefaultImageLoader
import com.volcengine.bridge.initHelper.DefaultImmersionBar
import com.volcengine.bridge.initHelper.DefaultNetWorker
import com.volcengine.bridge.initHelper.EOQuickInitHelper
import com.volcengine.bridge.initHelper.StartEditorFinishImpl
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.highlight.ext.hlm.HLMEntrance
import com.volcengine.ck.logkit.DebugLogger
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaType
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.api.EffectOneConfigList
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.data.EORemoteAddressConfig
import com.volcengine.effectone.editorui.EditorMainActivity
import com.volcengine.effectone.editorui.draft.EditorDraftActivity
import com.volcengine.effectone.editorui.menu.EditorMenuUIConfig
import com.volcengine.effectone.editorui.ratio.RatioConfig
import com.volcengine.effectone.music.base.EOBaseMusicUIConfig
import com.volcengine.effectone.recordersdk.base.CameraFacingId
import com.volcengine.effectone.recordersdk.base.RecordMediaType
import com.volcengine.effectone.recordersdk.base.ResolutionId
import com.volcengine.effectone.recorderui.EORecordActivity
import com.volcengine.effectone.recorderui.api.duetAudioPath
import com.volcengine.effectone.recorderui.api.duetVideoPath
import com.volcengine.effectone.recorderui.api.isDuet
import com.volcengine.effectone.recorderui.base.RecorderInitConfig
import com.volcengine.effectone.recorderui.menu.RecorderMenuUIConfig
import com.volcengine.effectone.resource.api.EOResourceConfig
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.resource.impl.DefaultLocalResourceLoader
import com.volcengine.effectone.resource.impl.DomainRequestBuilder
import com.volcengine.effectone.utils.EOUtils

import java.util.Locale

import com.google.gson.Gson

object EOInitNativeBridge {

    /**
     * Used for every parse in this object, including the resource header string that is nested
     * inside the resource config.
     */
    private val gson = Gson()

    /**
     * Any argument may be null, since Gson returns null for a null string and each setter then
     * uses its defaults. The stored album config and music flags are only assigned when their keys
     * are present, so a later call keeps the earlier values for any keys it omits.
     */
    fun initEOSDK(
        sdkConfigJson: String? = null,
        resourceConfigJson: String? = null,
        eboxConfigJson: String? = null,
        recorderSDKConfigJson: String? = null,
        editorSDKConfigJson: String? = null,
        callback: ((isSuccess: Boolean, message: String) -> Unit)? = null,
    ) {
        // Runs first, so that EOResourceManager is initialised before setSDKConfig reads its model
        // root path.
        setResourceConfig(gson.fromJson(resourceConfigJson, Map::class.java))
        EOQuickInitHelper.extendResourceConfig()
        // Must come before the recorder step, which reads the album config and
        // EffectOneSdk.albumMaxSelectedCount set here.
        setSDKConfig(gson.fromJson(sdkConfigJson, Map::class.java))
        setEboxConfig(gson.fromJson(eboxConfigJson, Map::class.java))
        setRecorderSDKConfig(gson.fromJson(recorderSDKConfigJson, Map::class.java))
        setEditorSDKConfig(gson.fromJson(editorSDKConfigJson, Map::class.java))
        // Runs after the recorder and editor steps, because it only acts on the music flags those
        // steps store.
        setMusicConfig()
        // The helper's result goes to the caller's callback; when no callback is given, the result
        // is dropped.
        EOQuickInitHelper.prepareAndInit { isSuccess, message ->
            callback?.invoke(isSuccess, message)
        }
    }

    fun bindApplication(application: Application) {
        AppSingletonSafe.bind(application)
    }

    // 设置 EO 初始化的配置
    private fun setSDKConfig(sdkConfigData: Map<*, *>?) {
        val licenseName = sdkConfigData?.getSafeString("licenseName_android")
        val isPhotoEditing = sdkConfigData?.getSafeBoolean("isPhotoEditing")
        val albumMaxSelectedCount = sdkConfigData?.getSafeInt("albumMaxSelectedCount")
        val enableSaveDraft = sdkConfigData?.getSafeBoolean("enableSaveDraft")

        // setLicenseFileName is called only for a name that is present and is a string.
        if (licenseName !== null) {
            EOQuickInitHelper.setLicenseFileName(licenseName)
        }
        // Only an explicit false selects non-picture mode; a missing value or true gives picture
        // mode.
        EffectOneSdk.photoEditingMode = if (isPhotoEditing == false) PhotoEditingMode.MODE_NON_PICTURE else PhotoEditingMode.MODE_PICTURE
        // Defaults to 35 when the key is missing or not a number; a JSON 12 arrives as 12.0 and
        // becomes 12.
        EffectOneSdk.albumMaxSelectedCount = albumMaxSelectedCount ?: 35
        EffectOneSdk.enableSaveDraftBtn = enableSaveDraft ?: true
        // These helpers and the model path are set on every call, whatever the config holds.
        EffectOneSdk.imageLoader = DefaultImageLoader()
        EffectOneSdk.immersionBar = DefaultImmersionBar()
        EffectOneSdk.logger = DebugLogger()
        EffectOneSdk.modelPath = EOResourceManager.getModelRootPath()

        val albumConfigData = sdkConfigData?.getSafeMap("albumConfig")
        // Built only when an albumConfig object is present. Each field is set only when its key
        // has the right type, so the other fields keep AlbumConfig's defaults.
        albumConfigData?.let {
            val config = AlbumConfig()
            // 自定义页面提示语
            it.getSafeString("hintText")?.let { config.hintText = it }
            // 是否单选
            it.getSafeBoolean("singleSelect")?.let { config.singleSelect = it }
            // 是否可以直接confirm
            it.getSafeBoolean("confirmDirectly")?.let { config.confirmDirectly = it }
            // 是否可重复选择
            it.getSafeBoolean("canRepeat")?.let { config.canRepeat = it }
            // 是否展示gif
            it.getSafeBoolean("showGif")?.let { config.showGif = it }

            // 是否所有item可选
            it.getSafeBoolean("allEnable")?.let { config.allEnable = it }

            // 图片是否可选
            it.getSafeBoolean("imageEnable")?.let { config.imageEnable = it }

            // 视频是否可选
            it.getSafeBoolean("videoEnable")?.let { config.videoEnable = it }

            // 最小可选数量
            it.getSafeInt("minSelectCount")?.let { config.minSelectCount = it }

            // 视频最大时长
            it.getSafeLong("maxDuration")?.let { config.maxDuration = it }

            // 视频最小时长
            it.getSafeLong("minDuration")?.let { config.minDuration = it }
            // Always set, whatever the config says.
            config.finishClazz = StartEditorFinishImpl::class.java

            // 最大可选数量，优先取相册的，相册无则取全局sdk的
            config.maxSelectCount = it.getSafeInt("maxSelectCount") ?: EffectOneSdk.albumMaxSelectedCount
            // Stored so that setRecorderSDKConfig can pass it to RecorderInitConfig.
            albumConfig = config
        }
    }

    // 配置 ebox
    private fun setEboxConfig(eboxConfigData: Map<*, *>?) {

    }

    // 配置 录制SDK 以及 录制UI
    private fun setRecorderSDKConfig(recorderSDKConfigData: Map<*, *>?) {

        val menuUIConfig = recorderSDKConfigData?.getSafeMap("menuUIConfig")
        menuUIConfig?.let {

            // Keeps the given order and drops non-strings and unknown names, so ["flip", 3, "x",
            // "beauty"] becomes ["item_flip", "item_beauty"]. An empty list is still assigned,
            // while a missing list leaves the config's default.
            val menuList = it.getSafeList("menuList")?.filterIsInstance<String>()?.mapNotNull { item ->
                when (item) {
                    "beauty" -> "item_beauty"
                    "filter" -> "item_filter"
                    "flip" -> "item_flip"
                    "flash" -> "item_flash"
                    "speed" -> "item_speed"
                    "countdown" -> "item_countdown"
                    else -> null
                }
            }
            // Inside this block, `this` is the new menu config and `it` is the menuUIConfig map
            // read above.
            EffectOneConfigList.configure(RecorderMenuUIConfig()) {
                // 设置不同的按钮类型及其显示顺序
                menuList?.let { list -> this.menuList = list }
                // 默认是否展开录制界面上的多功能按钮栏
                it.getSafeBoolean("foldEnabled")?.let { this.foldEnabled = it }
                // 录制界面中不折叠的menu数量
                it.getSafeInt("unfoldCount")?.let { this.unfoldCount = it }
            }
        }

        // Also runs without a recorder config when an album config was built, so that the recorder
        // receives that album config.
        if (recorderSDKConfigData != null || albumConfig != null) {
            EffectOneConfigList.configure(RecorderInitConfig()) {
                // 设置默认前后置摄像头 0：后置；1:前置
                this.defaultCameraDirection = recorderSDKConfigData?.getSafeString("defaultCameraDirection")?.let {
                    // The direction must be the string "0" or "1". Any other string, a number, or
                    // a missing key gives the front camera.
                    when (it) {
                        "0" -> CameraFacingId.FACING_BACK
                        "1" -> CameraFacingId.FACING_FRONT
                        else -> CameraFacingId.FACING_FRONT
                    }
                } ?: CameraFacingId.FACING_FRONT

                // 设置分辨率，540、720、1080、2160
                this.defaultResolution = recorderSDKConfigData?.getSafeString("defaultResolution")?.let {
                    // Only these four strings are matched. A JSON number such as 720 is parsed as
                    // a Double, not a String, so it falls back to 1080.
                    when (it) {
                        "540" -> ResolutionId.RESOLUTION_540
                        "720" -> ResolutionId.RESOLUTION_720
                        "1080" -> ResolutionId.RESOLUTION_1080
                        "2160" -> ResolutionId.RESOLUTION_4K
                        else -> ResolutionId.RESOLUTION_1080
                    }
                } ?: ResolutionId.RESOLUTION_1080

                // 是否开启使用道具
                this.enableEffectStickerBtn = recorderSDKConfigData?.getSafeBoolean("enableStickerBtn") ?: true

                // 是否开启相册进去编辑页
                this.enableAlbumBtn = recorderSDKConfigData?.getSafeBoolean("enableAlbumBtn") ?: true

                // 相册config
                this.albumConfig = EOInitNativeBridge.albumConfig ?: AlbumConfig(
                    allEnable = true,
                    imageEnable = true,
                    videoEnable = true,
                    maxSelectCount = EffectOneSdk.albumMaxSelectedCount,
                    maxDuration = 3600000L,
                    finishClazz = StartEditorFinishImpl::class.java
                )

                // 录制完成后触发的回调，用于跳转到编辑页
                this.finishAction = { activity, mediaItemList, musicItem, musicEditParams ->
                    val activityOptions = ActivityOptions.makeCustomAnimation(activity, 0, 0)

                    EditorMainActivity.startEditorActivityFromRecord(
                        activity,
                        ArrayList(mediaItemList.map { item ->
                            MediaItem(
                                path = item.path,
                                type = if (item.type == RecordMediaType.VIDEO) MediaType.VIDEO else MediaType.IMAGE,
                                duration = item.duration,
                                speed = item.speed
                            )
                        }),
                        activityOptions.toBundle(),
                        musicItem,
                        musicEditParams
                    )
                }
            }
        }

        // Only the string "true" enables the button and any other string disables it. A JSON
        // boolean is not a String, so it leaves the flag unset.
        recorderSDKConfigData?.getSafeString("enableMusicBtn")?.let { enableRecorderMusicBtn = (it == "true") }
    }

    /**
     * Null means unset. setMusicConfig treats null as true and only configures music when at least
     * one flag is non-null.
     */
    private var enableRecorderMusicBtn: Boolean? = null

    // 配置 编辑SDK 以及 编辑UI
    private fun setEditorSDKConfig(editorSDKConfigData: Map<*, *>?) {

        val menuUIConfig = editorSDKConfigData?.getSafeMap("menuUIConfig")
        menuUIConfig?.let {

            // Same filtering as the recorder list: order is kept and unknown names are dropped, so
            // ["filter", "pro"] becomes ["item_filter", "item_pro"].
            val menuList = it.getSafeList("menuList")?.filterIsInstance<String>()?.mapNotNull { item ->
                when (item) {
                    "pro" -> "item_pro"  // 设置专业编辑
                    "effect" -> "item_effect" // 设置特效
                    "faceEffect" -> "item_face_effect" // 设置人脸特效
                    "infoSticker" -> "item_info_sticker" // 设置贴纸
                    "textSticker" -> "item_text_sticker" // 设置文字贴纸
                    "audioFilter" -> "item_audio_filter" // 设置音效
                    "filter" -> "item_filter" // 设置滤镜
                    else -> null
                }
            }
            EffectOneConfigList.configure(EditorMenuUIConfig()) {
                // 设置不同的按钮类型及其显示顺序
                menuList?.let { list -> this.menuList = list }
                // 默认是否展开页面上的多功能按钮栏
                it.getSafeBoolean("foldEnabled")?.let { this.foldEnabled = it }
                // 页面中不折叠的menu数量
                it.getSafeInt("unfoldCount")?.let { this.unfoldCount = it }
            }
        }

        // The ratio is configured only when a string key is present; applyRatio turns an unknown
        // value such as "16:9" into 9:16.
        editorSDKConfigData?.getSafeString("ratioConfig")?.let { ratioConfig ->
            EffectOneConfigList.configure(RatioConfig()) { applyRatio(ratioConfig, this) }
        }

        // As with the recorder flag, only the string "true" counts as true.
        editorSDKConfigData?.getSafeString("enableMusicBtn")?.let { enableEditorMusicBtn = (it == "true") }

        editorSDKConfigData?.getSafeString("exportMusicLooped")?.let { exportMusicLooped = (it == "true") }
    }

    /** The ratio config's configure block: the default canvas ratio for its key. */
    fun applyRatio(ratioConfig: String, config: RatioConfig) {
        // 设置默认画布比例
        config.defaultRatio = when (ratioConfig) {
            "16_9" -> CanvasAspectRatio.RATIO_16_9
            "1_1" -> CanvasAspectRatio.RATIO_1_1
            "4_3" -> CanvasAspectRatio.RATIO_4_3
            "3_4" -> CanvasAspectRatio.RATIO_3_4
            "9_16" -> CanvasAspectRatio.RATIO_9_16
            "original" -> CanvasAspectRatio.RATIO_ORIGINAL
            else -> CanvasAspectRatio.RATIO_9_16
        }
    }

    // 配置 Music列表 以及 Music的UI
    private fun setMusicConfig() {
        // 只要有一项音乐配置被设置过才配置音乐UI
        if (listOf(enableEditorMusicBtn, enableRecorderMusicBtn, exportMusicLooped).any { it != null }) {
            // Example: with only the editor flag set to "false", music shows in the recorder, is
            // hidden in the editor, and export looping stays off.
            EffectOneConfigList.configure(EOBaseMusicUIConfig()) {
                // 设置是否在录制页开启音乐
                this.showInRecorder = EOInitNativeBridge.enableRecorderMusicBtn ?: true

                // 设置是否在编辑页开启音乐
                this.showInEditor = EOInitNativeBridge.enableEditorMusicBtn ?: true

                // 设置是否重复导出音乐
                this.exportMusicLooped = EOInitNativeBridge.exportMusicLooped ?: false

                // 默认的资源读取器
                this.resourceLoader = DefaultLocalResourceLoader.instance
            }
        }
    }

    /**
     * Assigned only by setSDKConfig when an albumConfig object is present, and never cleared
     * afterwards.
     */
    private var albumConfig: AlbumConfig? = null
    private var enableEditorMusicBtn: Boolean? = null
    private var exportMusicLooped: Boolean? = null

    /**
     * Must run before setSDKConfig, because it sets up the resource manager that provides the
     * model root path.
     */
    private fun setResourceConfig(configData: Map<*, *>?) {
        val language = configData?.getSafeString("language")
        val isOnline = configData?.getSafeBoolean("isOnline")

        val onlineConfigDomain = configData?.getSafeString("onlineConfigDomain")
        val onlineConfigPath = configData?.getSafeString("onlineConfigPath")

        val onlineItemDomain = configData?.getSafeString("onlineItemDomain")
        val onlineItemPath = configData?.getSafeString("onlineItemPath")

        val onlineModelDomain = configData?.getSafeString("onlineModelDomain")
        val onlineModelPath = configData?.getSafeString("onlineModelPath")

        val onlineVideoPrefix = configData?.getSafeString("onlineVideoPrefix")
        val onlineIconPrefix = configData?.getSafeString("onlineIconPrefix")
        val onlineResourceHeader = configData?.getSafeString("onlineResourceHeader")

        // Only a JSON boolean true selects the online setup; false, a missing key or the string
        // "true" all give the local-only builder.
        val resourceConfig = when (isOnline) {
            true -> {
                // Missing domains, paths and prefixes become empty strings. The header is a JSON
                // string that is parsed again here, and a missing header gives a null map.
                val addressConfig = EORemoteAddressConfig(
                    onlineConfigDomain ?: "",
                    onlineConfigPath ?: "",
                    onlineItemDomain ?: "",
                    onlineItemPath ?: "",
                    onlineModelDomain ?: "",
                    onlineModelPath ?: "",
                    gson.fromJson(onlineResourceHeader, Map::class.java) as Map<String, String>?,
                    onlineIconPrefix ?: "",
                    onlineVideoPrefix ?: ""
                )
                // The online builder adds a network worker and a request builder for the remote
                // addresses. The local builder sets only the save path and the language.
                EOResourceConfig.Builder()
                    .setResourceSavePath(EOUtils.pathUtil.internalResource())
                    .setSysLanguage(language ?: Locale.getDefault().language)  // 让资源配置自适应语言
                    .setNetWorker(DefaultNetWorker())
                    .setRequestBuilder(DomainRequestBuilder(addressConfig))
                    .build()
            }

            else -> EOResourceConfig.Builder()
                .setResourceSavePath(EOUtils.pathUtil.internalResource())
                .setSysLanguage(language ?: Locale.getDefault().language)
                .build()
        }
        // Called once for each initEOSDK call, with whichever config was built.
        EOResourceManager.init(resourceConfig)
    }

    fun startHLM(activity: FragmentActivity) {
        EOQuickInitHelper.startHLM(activity)
    }

    /** The recorder; a duet takes its video (and audio) from [params] under the recorder's own keys. */
    fun startRecord(activity: FragmentActivity, params: Map<*, *>?) {
        // Only keys whose values have the expected type are copied, so a non-duet call passes an
        // empty bundle.
        val extras = Bundle()
        // The recorder's own key constants are used both to read params and to write the bundle,
        // so the names stay the same on both sides.
        params?.getSafeBoolean(isDuet)?.let { extras.putBoolean(isDuet, it) }
        params?.getSafeString(duetVideoPath)?.let { extras.putString(duetVideoPath, it) }
        params?.getSafeString(duetAudioPath)?.let { extras.putString(duetAudioPath, it) }
        EORecordActivity.startRecord(activity, extras)
    }

    fun startDraft(activity: FragmentActivity) {
        EditorDraftActivity.startDraftActivity(activity)
    }

    /** The moments screen (highlight moments), behind the same licence check as startHLM. */
    fun startMoment(activity: FragmentActivity) {
        HLMEntrance.startMoment(activity)
    }

    fun startTalneNor(activity: FragmentActivity) {
        EOQuickInitHelper.startTalneNor(activity)
    }

    /**
     * These helpers return null for a missing key or a different runtime type. Gson reads every
     * JSON number of the configs as a Double, so the number helpers take any number (35.0 gives
     * 35); "35" gives null.
     */
    private fun Map<*, *>.getSafeBoolean(key: String): Boolean? {
        return this[key] as? Boolean
    }

    private fun Map<*, *>.getSafeInt(key: String): Int? {
        // toInt truncates a Double toward zero, so 2.9 gives 2.
        return (this[key] as? Number)?.toInt()
    }

    private fun Map<*, *>.getSafeLong(key: String): Long? {
        // Like getSafeInt, this truncates, so 1500.7 gives 1500.
        return (this[key] as? Number)?.toLong()
    }

    private fun Map<*, *>.getSafeString(key: String): String? {
        return this[key] as? String
    }

    private fun Map<*, *>.getSafeList(key: String): List<*>? {
        return this[key] as? List<*>
    }

    private fun Map<*, *>.getSafeMap(key: String): Map<*, *>? {
        return this[key] as? Map<*, *>
    }
}
