/*
 * Forwards model download callbacks to an optional ModelCallback, so each call does nothing when
 * none is given.
 */
package com.bytedance.ilasdk.internal

import android.util.Log
import com.bytedance.ilasdk.ModelCallback
import com.bytedance.ilasdk.jni.ILASDKError

class ModelCallbackProxy(val impl: ModelCallback? = null) : ModelCallback {
    companion object {
        const val TAG = "ModelCallbackProxy"
    }

    override fun onModelDownloadComplete() {
        // Only completion is also written to logcat before forwarding.
        Log.d(TAG, "onModelDownloadComplete ---> ")
        impl?.onModelDownloadComplete()
    }

    override fun onModelDownloadFail() {
        impl?.onModelDownloadFail()
    }

    override fun onModelDownloadCheck(code: ILASDKError) {
        // The check code is passed through unchanged.
        impl?.onModelDownloadCheck(code)
    }
}
