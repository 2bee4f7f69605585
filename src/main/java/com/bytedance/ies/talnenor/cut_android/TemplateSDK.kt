/*
 * Loads the native libraries the template code needs and holds the application context. On its
 * first call, init loads the NLE media library and then passes three library names to libsLoader.
 * If no loader was set, it falls back to DefaultTemplateNativeLibsLoader, so a custom loader has
 * to be assigned before that first call.
 */
package com.bytedance.ies.talnenor.cut_android

import android.content.Context

import com.bytedance.ies.nle.mediapublic.NLEMediaPublic
import com.ss.android.ugc.cut_log.LogUtil

object TemplateSDK {
    private const val TAG = "cut.TemplateSDK"

    private const val NLE_TEMPLATE_MODEL_LIB_NAME = "NLETemplateModelJni"
    private const val CUT_CONSUMER_LIB_NAME = "TalneNorConsumerJni"
    private const val CUT_LIB_NAME = "TalneNorJni"

    var applicationContext: Context? = null

    var libsLoader: ITemplateNativeLibsLoader? = null

    private var hasLoadedLibrary: Boolean = false

    private fun loadSo() {
        val libs = mutableListOf<String>()
        NLEMediaPublic.loadLibrary()
        libs.add(NLE_TEMPLATE_MODEL_LIB_NAME)
        libs.add(CUT_CONSUMER_LIB_NAME)
        libs.add(CUT_LIB_NAME)
        if (libsLoader == null) {
            libsLoader = DefaultTemplateNativeLibsLoader()
        }
        libsLoader?.loadLib(libs)
    }

    fun init() {
        LogUtil.w(TAG, "init hasLoadedTalneNorLibrary: $hasLoadedLibrary")
        if (hasLoadedLibrary) return
        loadSo()
        // The flag is set only after loadSo returns, so if loading throws, a later init tries
        // again.
        hasLoadedLibrary = true
    }

    fun initApplicationContext(context: Context) {
        applicationContext = context.applicationContext
    }
}
