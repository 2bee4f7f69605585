/*
 * Receives model loading callbacks from the SDK and logs their outcome.
 */
package com.volcengine.ck.highlight.ila.impl

import android.util.Log
import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils
import com.bytedance.ilasdk.ModelCallback
import com.bytedance.ilasdk.jni.ILASDKError

class LoadModelCompleteCallbackImpl : ModelCallback {

    companion object {
        private const val TAG = "ModelCallback"
    }

    /**
     * A non-success code is logged through LogUtils with its numeric swig value and the method
     * stops there, so only kILASucc reaches the info log below.
     */
    override fun onModelDownloadCheck(code: ILASDKError) {
        if (code != ILASDKError.kILASucc) {
            LogUtils.logErrorValue(code.swigValue(), "onModelDownloadCheck error ---> code: ", TAG)
            return
        }
        try {
            Log.i(TAG, "InitComplete, PreLoadModel Complete, cost ms")
        } catch (_: Throwable) {

        }
    }

    override fun onModelDownloadComplete() {
        Log.e(TAG, "onModelDownloadComplete")
    }

    override fun onModelDownloadFail() {

    }
}
