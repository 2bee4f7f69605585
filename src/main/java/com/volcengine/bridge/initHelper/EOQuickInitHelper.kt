package com.volcengine.bridge.initHelper

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import androidx.fragment.app.FragmentActivity
import com.talnenor.ui.TalneNorEntrance
import com.volcengine.auth.api.EOAuthErrCode
import com.volcengine.auth.api.EOAuthorization
import com.volcengine.auth.core.EOAuthConfig
import com.volcengine.ck.highlight.ext.hlm.HLMEntrance
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.api.EffectOneConfigList
import com.volcengine.effectone.editorui.audiofilter.AudioFilterUIConfig
import com.volcengine.effectone.editorui.sticker.infosticker.InfoStickerUIConfig
import com.volcengine.effectone.editorui.transition.TransitionUIConfig
import com.volcengine.effectone.filter.FilterUIConfig
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.recorderui.beauty.BeautyUIConfig
import com.volcengine.effectone.resource.impl.DefaultLocalResourceLoader
import com.volcengine.effectone.resource.api.CopyResourceListener
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.utils.PathUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each stage applies its option only when the matching field is set. An unset field leaves the
 * options as they were.
 */
fun ImageOption.toGlideRequestOption(): RequestOptions {
    val options = RequestOptions()
            .let {
                if (skipDiskCached) {
                    it.diskCacheStrategy(DiskCacheStrategy.NONE)
                } else it
            }.skipMemoryCache(false)
            .let {
                // Both dimensions must be non-zero. If either is 0, no size is applied at all.
                if (width != 0 && height != 0) {
                    it.override(width, height)
                } else it
            }.let {
                if (placeHolder != 0) {
                    it.placeholder(placeHolder)
                } else it
            }.let {
                // Scale types other than these three add nothing.
                when (scaleType) {
                    ImageView.ScaleType.CENTER_CROP -> it.centerCrop()
                    ImageView.ScaleType.CENTER_INSIDE -> it.centerInside()
                    ImageView.ScaleType.FIT_CENTER -> it.fitCenter()
                    else -> {
                        it
                    }
                }
            }
    // Only ARGB_8888 and RGB_565 set a decode preference (for bitmaps and gifs alike). Any other
    // config leaves it unset.
    return when (format) {
        Bitmap.Config.ARGB_8888 -> {
            options.format(DecodeFormat.PREFER_ARGB_8888)
        }

        Bitmap.Config.RGB_565 -> {
            options.format(DecodeFormat.PREFER_RGB_565)
        }

        else -> {
            options
        }
    }
}

/**
 * What initEOSDK runs once the configs are registered, and the entries the init channel opens.
 */
object EOQuickInitHelper {

    private const val TAG = "EOQuickInitHelper"

    /** The combined licence file shipped in the app's assets (License/); sdkConfig's "licenseName_android" replaces it. */
    private var licenseFileName = "eo_license.licbag"

    private val scope by lazy { provideDefault() }

    fun provideDefault() = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun setLicenseFileName(name: String) {
        licenseFileName = name
    }

    /**
     * A resource config without a request builder (the local one) reads its panel configs and resources from
     * the app's assets, served by the local asset HTTP server; the download pool then uses that net worker.
     */
    fun extendResourceConfig() {
        val config = EOResourceManager.resourceConfig
        if (config.requestBuilder == null) {
            config.requestBuilder = LocalHttpRequestBuilder(LocalAssetHttpServer.ensure().getBaseUrl())
            config.resourceLoader = DefaultNetWorker()
            EOResourceManager.resourceLoader = config.resourceLoader
        }
        EOResourceManager.extendConfigInit()
        // The editor's and the recorder's panels read their lists through the local loader (assets' Panel_configs).
        EffectOneConfigList.configure(FilterUIConfig()) { resourceLoader = DefaultLocalResourceLoader.instance }
            .configure(InfoStickerUIConfig()) { resourceLoader = DefaultLocalResourceLoader.instance }
            .configure(TransitionUIConfig()) { resourceLoader = DefaultLocalResourceLoader.instance }
            .configure(AudioFilterUIConfig()) { resourceLoader = DefaultLocalResourceLoader.instance }
            .configure(BeautyUIConfig()) { resourceLoader = DefaultLocalResourceLoader.instance }
    }

    /**
     * Authorizes with the licence file from the assets, then copies the offline resources and loads the
     * default ones. [callback] runs on the main thread with the outcome and its message.
     */
    fun prepareAndInit(callback: (isSuccess: Boolean, message: String) -> Unit) {
        scope.launch {
            val (isSuccess, message) = prepare()
            LogKit.i(TAG, "prepareAndInit: $isSuccess $message")
            withContext(Dispatchers.Main) { callback(isSuccess, message) }
        }
    }

    private suspend fun prepare(): Pair<Boolean, String> {
        val netWorker = DefaultNetWorker()
        EOAuthorization.setNetWorker(netWorker)
        val licenseFile = File(EOUtils.pathUtil.internalLicense(), licenseFileName)
        try {
            AppSingleton.instance.assets.open("${PathUtil.assetsLicensePath}/$licenseFileName").use { EOUtils.fileUtil.writeInputStreamToNewFile(it, licenseFile) }
        } catch (e: IOException) {
            LogKit.e(TAG, "no licence file $licenseFileName in the assets", e)
        }
        val auth = EOAuthorization.makeAuthWithConfig(EOAuthConfig(offlineLicensePath = licenseFile.absolutePath))
        if (auth.resCode != EOAuthErrCode.EO_AUTH_SUCCESS) {
            return false to "${auth.resCode}: ${auth.resMsg}"
        }
        var copyError: String? = null
        EOResourceManager.copyOfflineResource(object : CopyResourceListener {
            override fun onSuccess() {}
            override fun onFail(errMsg: String) { copyError = errMsg }
        })
        copyError?.let { return false to it }
        EOResourceManager.loadDefaultResources()
        return true to auth.resMsg
    }

    fun startTalneNor(activity: FragmentActivity) {
        TalneNorEntrance.startTalneNor(activity)
    }

    fun startHLM(activity: FragmentActivity) {
        HLMEntrance.startHLM(activity)
    }
}
