package com.ss.android.ugc.tools

import android.app.Application
import android.content.Context
import com.ss.android.ugc.tools.launcher.IAppLaunchHandler
import com.ss.android.ugc.tools.launcher.ILogLaunchHandler
import com.ss.android.ugc.tools.mob.DummyMob
import com.ss.android.ugc.tools.mob.IMob

/**
 * The settings Cukaie's launch hands to the tools: the application, the debug flag, the event
 * reporter and the logger. With delay, the handler's values are read on first use.
 */
object CukaieManifest {

    private var appLaunchHandler: IAppLaunchHandler? = null

    private var logLaunchHandler: ILogLaunchHandler? = null

    val debug: Boolean
        get() = appLaunchHandler?.debug ?: false

    val mob: IMob
        get() = appLaunchHandler?.mob ?: DummyMob()

    @JvmStatic
    fun getApplication(): Application =
        checkNotNull(appLaunchHandler?.appContext) { "Cukaie is not launched with an app context" }

    @JvmStatic
    fun getAppContext(): Context = getApplication()

    internal fun setAppLaunchHandler(handler: IAppLaunchHandler, delay: Boolean) {
        appLaunchHandler = handler
        if (!delay) {
            handler.appContext
        }
    }

    internal fun setLogLaunchHandler(handler: ILogLaunchHandler, delay: Boolean) {
        logLaunchHandler = handler
        if (!delay) {
            handler.logger
        }
    }
}
