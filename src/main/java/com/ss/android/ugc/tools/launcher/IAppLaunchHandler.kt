package com.ss.android.ugc.tools.launcher

import android.app.Application
import com.ss.android.ugc.tools.mob.IMob
import com.ss.android.ugc.tools.monitor.IMonitor
import com.ss.android.ugc.tools.view.widget.CukaieToast

/**
 * The app-level settings: each setter fills the property of the same name.
 */
interface IAppLaunchHandler {
    val appContext: Application?
    val debug: Boolean?
    val mob: IMob?
    val monitor: IMonitor?
    val toastHook: CukaieToast.ToastHook?

    fun appContext(context: Application)

    fun debug(debug: Boolean)

    fun mob(mob: IMob)

    fun monitor(monitor: IMonitor)

    fun toastHook(hook: CukaieToast.ToastHook)
}
