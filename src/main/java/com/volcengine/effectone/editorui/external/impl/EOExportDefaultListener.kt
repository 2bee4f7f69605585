/*
 * Logs each export lifecycle event under one tag and carries the needNotifyAlbum switch that the
 * compile adapter reads before registering the file.
 */
package com.volcengine.effectone.editorui.external.impl

import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.editorui.external.api.IEOExportListener

/**
 * 默认实现，应用内拿来即用部分生命周期回调
 */
open class EOExportDefaultListener : IEOExportListener {

    companion object {
        const val TAG = "EOExportListenerAdapter"
    }

    /**
     * Defaults to true, so album registration happens unless a caller turns it off.
     */
    var needNotifyAlbum: Boolean = true

    override fun onDone(outputPath: String) {
        LogKit.d(TAG, "onDone()")
    }

    override fun onError(
        error: Int,
        msg: String?,
    ) {
        LogKit.d(TAG, "onError()  error = $error, msg = $msg")
    }

    override fun onProgress(progress: Float) {
        LogKit.d(TAG, "onProgress()  progress = $progress")
    }
}
