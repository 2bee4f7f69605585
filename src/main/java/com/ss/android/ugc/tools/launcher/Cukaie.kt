/*
 * Entry point that stores one lazy initializer per component (app, style, log) and launches all
 * three together. Only the first launch call does anything, because the atomic flag lets a single
 * caller through even across threads.
 */
package com.ss.android.ugc.tools.launcher

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

object Cukaie : ILaunchComponent {

    private val launched = AtomicBoolean(false)

    private val appLaunch = AppLaunchComponent()

    private val styleLaunch = StyleLaunchComponent()

    private val logLaunch = LogLaunchComponent()

    @JvmStatic
    operator fun invoke(block: Cukaie.() -> Unit) {
        block()
    }

    @JvmStatic
    fun app(block: (IAppLaunchHandler) -> Unit) = appLaunch.setLazyInitializer(block)

    @JvmStatic
    fun style(block: (IStyleLaunchHandler) -> Unit) = styleLaunch.setLazyInitializer(block)

    @JvmStatic
    fun log(block: (ILogLaunchHandler) -> Unit) = logLaunch.setLazyInitializer(block)

    override fun launch(delay: Boolean) {
        if (launched.compareAndSet(false, true)) {
            appLaunch.launch(delay)
            styleLaunch.launch(delay)
            logLaunch.launch(delay)
        }
    }

    override fun launch() {
        launch(false)
    }
}
