/*
 * Holds the tools logger behind a deferred configuration block. The first read of logger runs the
 * block set by setLazyInitializer, which calls logger(...) on this object, and the block is then
 * discarded. launch registers this handler with CukaieManifest and passes the delay flag through.
 */
package com.ss.android.ugc.tools.launcher

import com.ss.android.ugc.tools.CukaieManifest
import com.ss.android.ugc.tools.utils.IToolsLogger

internal class LogLaunchComponent : ILogLaunchHandler, ILaunchComponent {

    private var _logger: IToolsLogger? = null
        get() {
            initialize()
            return field
        }
    override val logger: IToolsLogger?
        get() = _logger

    private var _block: ((ILogLaunchHandler) -> Unit)? = null

    fun setLazyInitializer(block: (ILogLaunchHandler) -> Unit) {
        _block = block
    }

    override fun logger(logger: IToolsLogger) {
        _logger = logger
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

    override fun launch(delay: Boolean) {
        CukaieManifest.setLogLaunchHandler(this, delay)
    }

    override fun launch() {
        launch(false)
    }
}
