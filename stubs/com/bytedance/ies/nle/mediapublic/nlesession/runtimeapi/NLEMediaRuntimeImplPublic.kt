// Stand-in for the NLE media SDK's media runtime API: it passes each call to the session's native media runtime.
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import android.graphics.Bitmap
import com.bytedance.ies.nle.editor_jni.INLEListenerEncoder
import com.bytedance.ies.nle.editor_jni.INLEListenerGetImage
import com.bytedance.ies.nle.editor_jni.INLEMediaRuntime
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.bytedance.ies.nle.mediapublic.NLEPlayerPublic
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl

class NLEMediaRuntimeImplPublic(
    session: NLEMediaSessionWrapper,
    private val mediaConfig: NLEMediaConfig,
    private val player: NLEPlayerPublic
) : NLERuntimeApiBaseImpl(session), INLEMediaRuntime {
    private val runtime get() = session.getMediaRuntimeApi()

    override fun getCurrDisplayImage(): Bitmap? = runtime?.currDisplayImage

    override fun getImages(timestamps: VecLongLong?, width: Int, height: Int, flags: NLE_GET_FRAME_FLAGS?, listener: INLEListenerGetImage?) {
        runtime?.getImages(timestamps, width, height, flags, listener)
    }

    override fun cancelGetVideoFrames() {
        runtime?.cancelGetVideoFrames()
    }

    override fun getCanvasSize(): PairIntInt = runtime?.canvasSize ?: PairIntInt(0, 0)

    override fun setCanvasSize(width: Int, height: Int) {
        runtime?.setCanvasSize(width, height)
    }

    override fun getVideoResolution(): PairIntInt = runtime?.videoResolution ?: PairIntInt(0, 0)

    override fun setBackgroundColor(color: Int) {
        runtime?.setBackgroundColor(color)
    }

    override fun setDisplayPos(x: Int, y: Int, width: Int, height: Int) {
        runtime?.setDisplayPos(x, y, width, height)
    }

    override fun setDisplayState(scaleW: Float, scaleH: Float, degree: Float, transX: Int, transY: Int) {
        runtime?.setDisplayState(scaleW, scaleH, degree, transX, transY)
    }

    override fun setEncoderListener(listener: INLEListenerEncoder?) {
        runtime?.setEncoderListener(listener)
    }

    override fun setPreviewSurfaceImage(image: Bitmap?, show: Boolean) {
        runtime?.setPreviewSurfaceImage(image, show)
    }

    override fun addMetadata(key: String?, value: String?) {
        runtime?.addMetadata(key, value)
    }

    override fun getKeyFrameParam(slotUUID: String?, time: Long): String = runtime?.getKeyFrameParam(slotUUID, time) ?: ""

    override fun resetFirstFrame() {
        runtime?.resetFirstFrame()
    }

    override fun destory() {
        runtime?.destory()
    }

    override fun delete() {
        runtime?.delete()
    }
}
