/*
 * Wraps a native media session so that its sub-APIs stop being handed out once teardown begins.
 * Each API is fetched from the session and cached lazily on first use. Every getter first checks
 * that the session is still present and that isDestroying is false. destroyNativeSession raises
 * the flag, deletes the cached APIs, the config and the session, and then clears the reference.
 * When the session config enables lockSetDataSourceAndDestroy, setDataSource and destruction take
 * the same lock so they cannot interleave.
 */
package com.bytedance.ies.nle.mediapublic.nlesession

import android.content.Context

import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.editor_jni.NLEAlgorithmController
import com.bytedance.ies.nle.editor_jni.NLEBrushRuntimeController
import com.bytedance.ies.nle.editor_jni.NLEEffectRuntimeController
import com.bytedance.ies.nle.editor_jni.NLEExporterController
import com.bytedance.ies.nle.editor_jni.NLEFilterRuntimeController
import com.bytedance.ies.nle.editor_jni.NLEMVInfoController
import com.bytedance.ies.nle.editor_jni.NLEMattingRuntimeController
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEMediaRuntimeController
import com.bytedance.ies.nle.editor_jni.NLEMediaSession
import com.bytedance.ies.nle.editor_jni.NLEMediaSettingsController
import com.bytedance.ies.nle.editor_jni.NLEMetricsRuntimeController
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEPlayer
import com.bytedance.ies.nle.editor_jni.NLEStickerController
import com.bytedance.ies.nleeditor.NLE

import java.util.concurrent.atomic.AtomicBoolean

/**
 * mediaSession is set to null after destruction, which makes every mediaSession?.let getter return
 * null from then on.
 */
class NLEMediaSessionWrapper(private var mediaSession: NLEMediaSession?) {

    /**
     * 当前设置的数据源
     */
    private var dataSource : NLEModel? = null

    /**
     * 是否正在销毁，销毁后不再返回各 api
     */
    private val isDestroying = AtomicBoolean(false)

    /**
     * lockSetDataSourceAndDestroy 开启时，setDataSource 与销毁共用此锁
     */
    private val setDataSourceAndDestroyLock = Any()

    /**
     * 懒加载各 native api，正在销毁时返回 null
     */
    private val innerMediaRuntimeApi: NLEMediaRuntimeController? by lazy {
        // The flag is checked only when the lazy value is first computed, and the result is cached
        // from then on.
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.mediaRuntimeApi
        }
    }
    private val innerPlayerApi : NLEPlayer? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.playerApi
        }
    }
    private val innerExporterApi : NLEExporterController? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.exporterApi
        }
    }
    private val innerMVApi : NLEMVInfoController? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.mvApi
        }
    }
    private val innerFilterApi : NLEFilterRuntimeController? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.filterApi
        }
    }
    private val innerMattingApi : NLEMattingRuntimeController? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.mattingApi
        }
    }
    private val innerAlgorithmApi : NLEAlgorithmController? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.algorithmApi
        }
    }
    private val innerBrushApi : NLEBrushRuntimeController? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.brushApi
        }
    }
    private val innerStickerApi : NLEStickerController? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.stickerApi
        }
    }
    private val innerEffectApi : NLEEffectRuntimeController? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.effectApi
        }
    }
    private val innerMediaSettingApi: NLEMediaSettingsController? by lazy {
        if (isDestroying.get()) {
            null
        } else {
            mediaSession?.mediaSettingApi
        }
    }

    private fun innerDestroyNativeSession() {
        NLE.getLogger()?.onLog(LogLevel.LEVEL_INFO, "NLEVEPublic2: destroy native media session")
        // The flag is raised before any lazy field is touched, so an API that was never requested
        // now initializes to null and is skipped. For example, if only getPlayerApi was ever
        // called, the player is the only lazy API deleted below.
        isDestroying.set(true)
        innerMediaRuntimeApi?.delete()
        innerPlayerApi?.delete()
        innerExporterApi?.delete()
        innerMVApi?.delete()
        innerFilterApi?.delete()
        innerMattingApi?.delete()
        innerAlgorithmApi?.delete()
        innerBrushApi?.delete()
        innerStickerApi?.delete()
        innerEffectApi?.delete()
        getMetricsApi()?.delete()
        innerMediaSettingApi?.delete()
        // The config is read straight from the session, because getMediaConfig would now return a
        // new default config instead of this one.
        mediaSession?.mediaConfig?.delete()
        mediaSession?.delete()
        // After this, every getter returns null, including getExporterApi, which does not check
        // the flag.
        mediaSession = null
    }

    fun destroyNativeSession() {
        val mediaSessionLocal = mediaSession
        // Whether to lock is decided from the config before teardown starts; when the option is
        // off, destruction runs without any lock.
        if (mediaSessionLocal != null && mediaSessionLocal.mediaConfig?.lockSetDataSourceAndDestroy == true) {
            synchronized(setDataSourceAndDestroyLock) {
                innerDestroyNativeSession()
            }
        } else {
            innerDestroyNativeSession()
        }
    }

    fun getAlgorithmApi(): NLEAlgorithmController? {
        // Returns null when there is no session or teardown has begun; otherwise the first call
        // creates and caches the API. The same pattern is used by the other getters.
        return mediaSession?.let {
            if (isDestroying.get()) {
                null
            } else {
                innerAlgorithmApi
            }
        }
    }

    fun getBrushApi(): NLEBrushRuntimeController? {
        return mediaSession?.let {
            if (isDestroying.get()) {
                null
            } else {
                innerBrushApi
            }
        }
    }

    fun getDataSource(): NLEModel? {
        return this.dataSource
    }

    fun getEffectApi(): NLEEffectRuntimeController? {
        return mediaSession?.let {
            if (isDestroying.get()) {
                null
            } else {
                innerEffectApi
            }
        }
    }

    fun getExporterApi(): NLEExporterController? {
        // 不检查 isDestroying
        return mediaSession?.let{
            innerExporterApi
        }
    }

    fun getFilterApi(): NLEFilterRuntimeController? {
        return mediaSession?.let {
            if (isDestroying.get()) {
                null
            } else {
                innerFilterApi
            }
        }
    }

    fun getIsDestroying(): Boolean {
        return isDestroying.get()
    }

    fun getMattingApi(): NLEMattingRuntimeController? {
        return mediaSession?.let {
            if (isDestroying.get()) {
                null
            } else {
                innerMattingApi
            }
        }
    }
    fun getMediaConfig(): NLEMediaConfig {
        // Never returns null: during teardown, or when there is no session, a newly constructed
        // NLEMediaConfig is returned instead of the session's config.
        return if (isDestroying.get()) {
            NLEMediaConfig()
        } else {
            mediaSession?.let { it.mediaConfig } ?: NLEMediaConfig()
        }
    }

    fun getMediaRuntimeApi(): NLEMediaRuntimeController? {
        return mediaSession?.let {
            if(isDestroying.get()) {
                null
            } else {
                innerMediaRuntimeApi
            }
        }
    }

    fun getMediaSettingApi(): NLEMediaSettingsController? {
        return mediaSession?.let {
            if (isDestroying.get()) {
                null
            } else {
                innerMediaSettingApi
            }
        }
    }

    fun getMetricsApi(): NLEMetricsRuntimeController? {
        return mediaSession?.let {
            if (isDestroying.get()) {
                null
            } else {
                // Unlike the other APIs, metrics is not cached in a lazy field; each call asks the
                // session again.
                mediaSession?.let { it.metricsApi }
            }
        }
    }

    fun getMvApi(): NLEMVInfoController? {
        return mediaSession?.let {
            if (isDestroying.get()) {
                null
            } else {
                innerMVApi
            }
        }
    }

    fun getPlayerApi(): NLEPlayer? {
        return mediaSession?.let {
            if (isDestroying.get()) {
                null
            } else {
                innerPlayerApi
            }
        }
    }

    fun getStickerApi(): NLEStickerController? {
        return mediaSession?.let {
            if(isDestroying.get()) {
                null
            } else {
                innerStickerApi
            }
        }
    }

    fun initVeBufferAuth(context: Context, packageName: String, jarray: ByteArray) {
        // Skipped when there is no session; the destroying flag is not consulted here.
        mediaSession?.initVeBufferAuth(context, packageName, jarray)
    }

    /**
     * dataSource is updated even when no session exists, so getDataSource returns the last value
     * passed here, even after destruction.
     */
    fun setDataSource(value: NLEModel?) {
        val mediaSessionLocal = mediaSession
        if (mediaSessionLocal != null && mediaSessionLocal.mediaConfig?.lockSetDataSourceAndDestroy == true) {
            synchronized(setDataSourceAndDestroyLock) {
                dataSource = value
                // mediaSession is re-read inside the lock, so if destruction won the race the
                // native call is skipped while the field is still updated.
                mediaSession?.let {
                    it.setDataSource(value)
                }
            }
        } else {
            dataSource = value
            mediaSession?.let {
                it.setDataSource(value)
            }
        }
    }

    fun updateMediaConfig(nleMediaConfig: NLEMediaConfig) {
        // Config changes are dropped once teardown starts; otherwise they are forwarded to the
        // live session.
        if (isDestroying.get()) {
            return
        }

        mediaSession?.let {
            it.updateMediaConfig(nleMediaConfig)
        }
    }
}
