/*
 * Loads the highlight native libraries once through a replaceable loader and passes the logger and
 * log-level settings to HLLogger. Settings made before loading are stored and applied right after
 * the libraries load. Settings made afterwards go straight through to HLLogger. setLibraryLoader
 * must be called before loadLibrary to have any effect.
 */
package com.volcengine.effectone.highlight

import com.volcengine.effectone.highlight_jni.HLLogLevel
import com.volcengine.effectone.highlight_jni.HLLogger
import com.volcengine.effectone.highlight_jni.HLLoggerListener

object HighLight {

    private var libraryHasLoaded = false

    var logger: HLLoggerListener? = null
        set(value) {
            // A null listener is stored but not pushed to HLLogger, so an earlier delegate stays
            // in place there.
            if (libraryHasLoaded) value?.also { HLLogger.obtain().setDelegate(value) }
            field = value
        }

    var logLevel: HLLogLevel = HLLogLevel.LEVEL_INFO
        set(value) {
            if (libraryHasLoaded) HLLogger.obtain().setLogLevel(value)
            field = value
        }

    private var loader: IHighLightLibraryLoader = DefaultLibraryLoader

    @Synchronized
    fun loadLibrary() {
        if (!libraryHasLoaded) {
            loader.onLoadNativeLibs(listOf("EOHighlight", "EOHighlightJni"))
            libraryHasLoaded = true
            logger?.also { HLLogger.obtain().setDelegate(it) }
            HLLogger.obtain().setLogLevel(logLevel)
        }
    }

    fun setLibraryLoader(loader: IHighLightLibraryLoader) {
        HighLight.loader = loader
    }

}
