/*
 * Keeps the app-level settings (application context, debug flag, IMob, IMonitor and toast hook)
 * that a deferred configuration block fills in. The block passed to setLazyInitializer does not
 * run until one of these properties is first read. Each private getter calls initialize(), which
 * invokes the block with this component as the target of its setter calls and then drops it.
 * launch hands this object to CukaieManifest and CukaieToast so they can read the values when they
 * need them.
 */
package com.ss.android.ugc.tools.launcher

import android.app.Application

import com.ss.android.ugc.tools.CukaieManifest
import com.ss.android.ugc.tools.mob.IMob
import com.ss.android.ugc.tools.monitor.IMonitor
import com.ss.android.ugc.tools.view.widget.CukaieToast

internal class AppLaunchComponent : IAppLaunchHandler, ILaunchComponent {

    /**
     * Only the getter is custom; the default setter writes the field without calling initialize(),
     * so the block's own setter calls do not start it again. The public property just forwards
     * here.
     */
    private var _appContext: Application? = null
        get() {
            initialize()
            return field
        }
    override val appContext: Application?
        get() = _appContext

    private var _debug: Boolean? = null
        get() {
            initialize()
            return field
        }
    override val debug: Boolean?
        get() = _debug

    private var _mob: IMob? = null
        get() {
            initialize()
            return field
        }
    override val mob: IMob?
        get() = _mob

    private var _monitor: IMonitor? = null
        get() {
            initialize()
            return field
        }
    override val monitor: IMonitor?
        get() = _monitor

    private var _hook: CukaieToast.ToastHook? = null
        get() {
            initialize()
            return field
        }
    override val toastHook: CukaieToast.ToastHook?
        get() = _hook

    override fun appContext(context: Application) {
        _appContext = context
    }

    override fun debug(debug: Boolean) {
        _debug = debug
    }

    override fun mob(mob: IMob) {
        _mob = mob
    }

    override fun monitor(monitor: IMonitor) {
        _monitor = monitor
    }

    override fun toastHook(hook: CukaieToast.ToastHook) {
        _hook = hook
    }

    override fun launch(delay: Boolean) {
        CukaieManifest.setAppLaunchHandler(this, delay)

        CukaieToast.setAppLaunchHandler(this, delay)
    }

    private var _block: ((IAppLaunchHandler) -> Unit)? = null

    fun setLazyInitializer(block: (IAppLaunchHandler) -> Unit) {
        _block = block
    }

    // Runs the pending initializer once; the block is re-read under the lock.
    private fun initialize() {
        if (_block != null) {
            synchronized(this) {
                _block?.invoke(this)
                _block = null
            }
        }
    }

    override fun launch() {
        launch(false)
    }
}
