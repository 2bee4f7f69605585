package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.ILASDKError

/** Tells how the download and check of the SDK's algorithm models went. */
interface ModelCallback {
    fun onModelDownloadComplete()

    fun onModelDownloadFail()

    fun onModelDownloadCheck(code: ILASDKError)
}
