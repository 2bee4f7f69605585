/*
 * Declares the recorder contract the UI drives: camera control with zoom, exposure and focus,
 * segmented recording with start and stop callbacks, picture capture, touch and pan forwarding,
 * and sticker and composer node effects. It extends LifecycleObserver, so an implementation can be
 * attached to a lifecycle owner. Only signatures are fixed here. Recorded items come back as
 * RecordMediaItem values, and the workspace comes back as a File.
 */
package com.volcengine.effectone.recordersdk

import androidx.lifecycle.LifecycleObserver
import com.bef.effectsdk.message.MessageCenter
import com.ss.android.vesdk.VETouchPointer
import com.volcengine.effectone.recordersdk.api.EOPictureCallback
import com.volcengine.effectone.recordersdk.api.EORecordStateListener
import com.volcengine.effectone.recordersdk.base.EORecorderSDKConfig
import com.volcengine.effectone.recordersdk.base.RecordMediaItem
import java.io.File

interface RecordManager : LifecycleObserver {

    fun initRecorder(recorderSDKConfig: EORecorderSDKConfig)

    fun getCurrentZoomValue(): Float

    fun getCurrentFps(): Int

    fun setZoomValue(value: Float)

    fun getCurrentExposureValueValue(): Float

    /**
     * Takes an Int, while getCurrentExposureValueValue reports a Float.
     */
    fun setExposureValue(value: Int)

    fun onOpenCamera()

    fun onCloseCamera()

    fun onRelease()

    /**
     * Passes the touch point together with the view size and screen density, leaving any
     * coordinate mapping to the implementation.
     */
    fun setFocusValue(x: Float, y: Float, viewWidth: Int, viewHeight: Int, displayDensity: Float)

    fun startRecord(speed: Float, flashOn: Boolean)

    /**
     * The success callback defaults to null, so callers may stop without being notified.
     */
    fun stopRecord(success: (() -> Unit)? = null)

    fun registerRecordListener(listener: EORecordStateListener)

    fun takePicture(flashOn: Boolean, callback: EOPictureCallback)

    fun switchCamera(action: () -> Unit)

    fun switchCameraById(cameraId: String)

    fun muteAudioRecording(needMute: Boolean)

    fun getRecordedVideoPath(): List<RecordMediaItem>

    fun getWorkSpace(): File

    fun onCameraOpen(action: () -> Unit)

    fun deleteLastVideo()

    fun getFrameRenderTime(): Long

    fun endFrameTime(): Long

    fun setSticker(path: String)

    fun processTouchEvent(touchPointer: VETouchPointer, pointerCount: Int)

    fun slamProcessTouchEventByType(
        type: Int, x: Float, y: Float, gestureType: Int
    )

    fun slamProcessPanEvent(
        x: Float, y: Float, dx: Float, dy: Float, factor: Float
    )

    fun setEffectMessageListener(messageListener: MessageCenter.Listener)

    fun setRenderCacheTexture(key: String, path: String)

    fun setComposerNodesWithTag(
        nodePaths: Array<out String>,
        nodeNum: Int, tag: Array<out String>
    )

    fun appendComposerNodesWithTag(
        nodePaths: Array<out String>,
        nodeNum: Int, tag: Array<out String>
    )

    fun checkComposerNodeExclusion(nodePath: String, nodeKey: String): IntArray

    fun removeComposerNodes(nodePaths: Array<out String>, nodeNum: Int)

    fun updateComposerNode(path: String, nodeTag: String, nodeValue: Float)
}
