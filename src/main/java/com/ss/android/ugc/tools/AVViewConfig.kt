/*
 * Hands a new AVViewConfig to the launch handler's viewConfig callback at once, unless delay is
 * set.
 */
package com.ss.android.ugc.tools

import com.ss.android.ugc.tools.launcher.IStyleLaunchHandler

/**
 * The view settings the style launch configures.
 */
class AVViewConfig {
    companion object {
        internal fun setStyleLaunchHandler(handler: IStyleLaunchHandler, delay: Boolean) {
            if (!delay) {
                handler.viewConfig?.invoke(AVViewConfig())
            }
        }
    }
}
