/*
 * The log settings; CukaieManifest reads logger at launch unless delayed.
 */
package com.ss.android.ugc.tools.launcher

import com.ss.android.ugc.tools.utils.IToolsLogger

interface ILogLaunchHandler {
    val logger: IToolsLogger?

    fun logger(logger: IToolsLogger)
}
