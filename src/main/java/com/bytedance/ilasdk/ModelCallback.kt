package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.ILASDKError

/** The app's hook into the SDK's model loading (ILAConfig.modelCallback): the local check's code, then completion or failure. */
interface ModelCallback {
    fun onModelDownloadCheck(code: ILASDKError)

    fun onModelDownloadComplete()

    fun onModelDownloadFail()
}
