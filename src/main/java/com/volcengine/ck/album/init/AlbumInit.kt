/*
 * Configures Cukaie with the application context and debug mode, then launches it, at most once
 * per process.
 */
package com.volcengine.ck.album.init

import android.app.Application

import com.ss.android.ugc.tools.launcher.Cukaie

import java.util.concurrent.atomic.AtomicBoolean

object AlbumInit {

    private var isInitialized = AtomicBoolean(false)

    fun init(application: Application) {
        if (isInitialized.get()) {
            return
        }
        // Only one racing caller can win this swap.
        if (!isInitialized.compareAndSet(false, true)) {
            return
        }

        Cukaie.app {
            it.appContext(application)
            it.debug(true)
        }
        Cukaie.launch()
    }
}
