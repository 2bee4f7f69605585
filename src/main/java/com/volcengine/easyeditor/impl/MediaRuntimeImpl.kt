/*
 * Exposes the session's runtime display controls through IMediaRuntimeApi by forwarding each call
 * unchanged to nleMediaSession.mediaRuntimeApi, and keeps no state of its own. Frame requests go
 * to getImages, and getVideoFrames also logs each request.
 */
package com.volcengine.easyeditor.impl

import android.graphics.Bitmap
import com.bytedance.ies.nle.editor_jni.INLEListenerEncoder
import com.bytedance.ies.nle.editor_jni.INLEListenerGetImage
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IMediaRuntimeApi

internal class MediaRuntimeImpl : BasicImpl(), IMediaRuntimeApi {
    override val currDisplayImage: Bitmap?
        get() = nleMediaSession.mediaRuntimeApi.currDisplayImage

    override fun getVideoFrames(
        timeStamp: VecLongLong?,
        width: Int,
        height: Int,
        flag: NLE_GET_FRAME_FLAGS?,
        listener: INLEListenerGetImage?
    ) {
        LogKit.i(TAG, "getVideoFrames called")
        // The nullable timestamps, flag and listener are passed through as given and are not
        // checked here; the method itself returns nothing.
        nleMediaSession.mediaRuntimeApi.getImages(timeStamp, width, height, flag, listener)
    }

    override fun setBackgroundColor(color: Int) {
        nleMediaSession.mediaRuntimeApi.setBackgroundColor(color)
    }

    override fun setDisplayPos(x: Int, y: Int, width: Int, height: Int) {
        nleMediaSession.mediaRuntimeApi.setDisplayPos(x, y, width, height)
    }

    override fun setDisplayState(scaleW: Float, scaleH: Float, degree: Float, transX: Int, transY: Int) {
        nleMediaSession.mediaRuntimeApi.setDisplayState(scaleW, scaleH, degree, transX, transY)
    }

    override fun setEncoderListener(encoderLisenter: INLEListenerEncoder) {
        nleMediaSession.mediaRuntimeApi.setEncoderListener(encoderLisenter)
    }
}
