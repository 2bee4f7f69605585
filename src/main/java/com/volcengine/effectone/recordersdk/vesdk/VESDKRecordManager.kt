/*
 * Drives camera preview, segmented video recording, photo capture and effect composition through a
 * camera capture object and a recorder. initRecorder must run first: it sizes the output, adds a
 * full-size SurfaceView to the host container and builds both the capture and the recorder, and
 * the surface callbacks then start, swap and stop preview. Long-press recording moves through
 * startRecord and stopRecord, which are guarded by the isRecording flag; when a stop finishes, the
 * newest clip's duration and speed go into the maps that getRecordedVideoPath reads. Camera and
 * recorder events are forwarded to the UI thread, and lifecycle events open, close and release the
 * camera.
 */
package com.volcengine.effectone.recordersdk.vesdk

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bef.effectsdk.message.MessageCenter
import com.ss.android.ttve.model.VEFrame
import com.ss.android.ttvecamera.TECameraSettings
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VECameraCapture
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VEDisplaySettings
import com.ss.android.vesdk.VEDuetSettings
import com.ss.android.vesdk.VEFocusSettings
import com.ss.android.vesdk.VEGetFrameSettings
import com.ss.android.vesdk.VEImageUtils
import com.ss.android.vesdk.VEInfo
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEPreviewSettings
import com.ss.android.vesdk.VERecordMode
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESDK
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.VETouchPointer
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.camera.ICameraCapture
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.recordersdk.RecordManager
import com.volcengine.effectone.recordersdk.api.EOPictureCallback
import com.volcengine.effectone.recordersdk.api.EORecordStateListener
import com.volcengine.effectone.recordersdk.base.EORecorderSDKConfig
import com.volcengine.effectone.recordersdk.base.RecordMediaItem
import com.volcengine.effectone.recordersdk.base.RecordMediaType
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.utils.runOnUiThread

import java.io.File

/**
 * Implements RecordManager; every recorder call goes through a safe call, so if initialization
 * failed and no recorder was stored, those methods do nothing and the getters return 0, an empty
 * array or an empty list.
 */
@Suppress("DEPRECATION")
open class VESDKRecordManager : RecordManager {

    // record
    lateinit var veSize: VESize
    private var recorderSDKConfig: EORecorderSDKConfig? = null
    /**
     * Stays null until initCapture completes a successful recorder init.
     */
    var recorder: VERecorder? = null
    /**
     * Replaced by the instance that initCapture creates and opens, so any code holding the first
     * instance would be working with a capture that was never initialized.
     */
    var capture = VECameraCapture()

    // preview
    private var surface: Surface? = null
    /**
     * Together with surfaceWidth, remembers the last surface size handed to the recorder so that
     * surfaceChanged can skip calls that change nothing.
     */
    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0
    private var previewRenderFrameTime = 0 // 渲染引擎时间戳
    private var isDuet = false

    // 长按录制中
    private var isRecording = false

    // callback
    var recordStateListener: EORecordStateListener? = null
    /**
     * Runs on the UI thread each time the camera reports a successful open.
     */
    var openCameraAction: (() -> Unit)? = null

    // camera
    var vesdkCameraECInfo: TECameraSettings.ExposureCompensationInfo? = null
    /**
     * The last exposure value computed by setExposureValue, in the range of the camera's min and
     * max.
     */
    private var curExposureValueValue: Float = 0f
    /**
     * Set only from a non-zero maximum reported by the zoom listener.
     */
    private var maxZoomValue = 0f
    private val startZoomValue = 1.0f
    private var currentZoomValue = 1.0f

    // 素材路径
    private var duetVideoPath = ""
    private var duetAudioPath = ""

    // photo
    private val vesdkWorkSpace by lazy {
        // Created lazily once per manager and named by the current time in milliseconds, so photos
        // taken later in the same session share this folder.
        val file = File(EOUtils.pathUtil.getRecorderPath(), System.currentTimeMillis().toString())
        if (!file.exists()) {
            file.mkdirs()
        }
        file
    }

    // duration
    internal var videoDurationMap = mutableMapOf<String, Long>()
    /**
     * Both maps are keyed by clip path: the duration map holds milliseconds, and this one holds
     * the speed passed to startRecord.
     */
    internal var videoSpeedMap = mutableMapOf<String, Float>()

    private var recordSpeed = 1.0f

    /**
     * Holds the pending photo callback so that onCloseCamera can fail it if the camera closes
     * before the frame arrives; it is cleared on success or on failure.
     */
    internal var pictureCallBack: EOPictureCallback? = null

    /**
     * Overwritten from the config in initRecorder before initCapture reads it.
     */
    var defaultFrontCamera = true

    /**
     * Builds the camera, encoder and preview settings from veSize, so it needs initRecorder to
     * have set veSize first; it opens the camera before the recorder exists and stores the
     * recorder only if init returns 0.
     */
    private fun initCapture() {
        VESDK.enableGLES3(true)
        VESDK.enableNewRecorder(true)
        VESDK.enableRefactorRecorder(true)
        VESDK.enableAudioCapture(true)

        // The config flag decides whether the camera opens front- or back-facing.
        val cameraFacingType = if (defaultFrontCamera) {
            VECameraSettings.CAMERA_FACING_ID.FACING_FRONT
        } else {
            VECameraSettings.CAMERA_FACING_ID.FACING_BACK
        }
        val cameraSettings = VECameraSettings.Builder()
            .setCameraType(VECameraSettings.CAMERA_TYPE.TYPE2)
            .setCameraFacing(cameraFacingType)
            .setCameraModeType(VECameraSettings.CAMERA_MODE_TYPE.IMAGE_MODE)
            .setUseMaxWidthTakePicture(false)
            .setPreviewSize(veSize.width, veSize.height)
            .build()
        // Video resolution matches the preview size, so recorded clips have the same dimensions as
        // veSize.
        val videoEncodeSettings =
            VEVideoEncodeSettings.Builder(1)
                .setVideoRes(veSize.width, veSize.height)
                .setSupportHwEnc(true)
                .enableRecordingMp4(true)
                .build()
        val audioEncodeSettings = VEAudioEncodeSettings.Builder().Build()
        // Preview renders at veSize with effect content included in the recording.
        val previewSettings = VEPreviewSettings.Builder()
            .setRenderSize(veSize)
            .blockRenderExit(true)
            .enableCheckStatusWhenStopPreview(true)
            .enable3buffer(true)
            .enableEffectRT(true)
            .setRecordContentType(VEPreviewSettings.VERecordContentType.RecordEffectContent)
            .build()
        val cameraCapture = VECameraCapture()
        cameraCapture.init(AppSingleton.getInstance(), cameraSettings)
        // This listener fires off the UI thread, so the success path moves its work to the UI
        // thread before it reads exposure info and starts the zoom query.
        cameraCapture.setCameraStateListener(object : VEListener.VECameraStateExtListener {
            override fun cameraOpenSuccess() {
                LogKit.d(TAG, "cameraOpenSuccess")
                runOnUiThread {
                    vesdkCameraECInfo = this@VESDKRecordManager.capture.cameraECInfo
                    openCameraAction?.invoke()
                    vesdkQueryZoomAbility()
                }
            }

            override fun cameraOpenFailed(cameraType: Int) {
            }

            override fun onInfo(infoType: Int, ext: Int, msg: String) {
            }

            override fun onError(ret: Int, msg: String) {
                LogKit.d(TAG, "onError: ret:$ret msg:$msg")
            }
        })
        // The camera opens here, before the recorder is built, but the recorder only starts
        // preview from the capture once its own callback reports type 1000.
        cameraCapture.open()
        this.capture = cameraCapture

        // Goes through getWorkSpace, so the lazy timestamped folder is created here if it did not
        // already exist.
        val workSpace = getWorkSpace()
        if (!workSpace.exists()) {
            workSpace.mkdir()
        }
        val recorder = VERecorder(workSpace.absolutePath, AppSingleton.getInstance())

        if (isDuet) {
            // KEY-POINT:合拍模式下必须传音频。
            recorder.changeRecordMode(VERecordMode.DUET)
            recorder.enableAudio(true)
            val duet = VEDuetSettings(duetVideoPath, duetAudioPath, 0.0f, 0.0f, 1f, true)
            duet.setEnableV2(false)
            recorder.initDuet(duet)
        }

        // The common callback below reads the capture field when it fires, and that field already
        // points at the new capture assigned above.
        recorder.enableEffectAmazing(true)
        // 1000 starts the camera preview on the recorder, 1001 stops it
        recorder.addCommonCallback { type, _, _, _ ->
            if (type == 1000) {
                recorder.setComposerMode(1, 0)
                recorder.startCameraPreview(capture)
            } else if (type == 1001) {
                capture.stopPreview()
            } else if (type == VEInfo.TET_CAMERA_PREVIEW) {
            }
        }
        // The recorder is initialized without a camera; frames reach it later through
        // startCameraPreview in the callback.
        val ret = recorder.init(null as ICameraCapture?, videoEncodeSettings, audioEncodeSettings, previewSettings)
        if (ret != 0) {
            LogKit.e(TAG, "recorder init failed", null)
            return
        }

        // Center-inside fit scales the render to fit the view without cropping.
        val displaySettings = VEDisplaySettings.Builder()
            .setFlipX(false)
            .setFlipY(false)
            .setRenderSize(veSize)
            .setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_INSIDE)
            .build()
        recorder.displaySettings = displaySettings
        // For clip timestamp events, reports the total end frame time and the current segment time
        // converted from microseconds to milliseconds, for example 2,500,000 µs becomes 2500 ms.
        recorder.setOnInfoListener { type, _, _, _ ->
            runOnUiThread {
                if (type == VEInfo.TE_RECORD_INFO_RECORDING_CLIP_TIMESTAMP) {
                    recordStateListener?.let {
                        it.onRecording(recorder.endFrameTime)
                        it.onCurrentRecording(recorder.segmentFrameTimeUS / 1000)
                    }
                }
            }
        }

        // Stored only after every step has succeeded; an early return leaves the previous value,
        // which is null on a first init.
        this.recorder = recorder
    }

    override fun registerRecordListener(listener: EORecordStateListener) {
        recordStateListener = listener
    }

    /**
     * Entry point: it copies the config into fields, attaches the preview view and builds the
     * capture and recorder, and only then registers the surface callbacks that drive preview.
     */
    override fun initRecorder(recorderSDKConfig: EORecorderSDKConfig) {
        // record
        this.recorderSDKConfig = recorderSDKConfig
        val defaultResolution = recorderSDKConfig.defaultResolution
        // The height is the width times the 16:9 ratio, truncated; for example a resolution of 720
        // gives 720 × 1.7777778 ≈ 1280.00002, which becomes 1280, so veSize is 720×1280.
        veSize = VESize(defaultResolution, (defaultResolution * FIX_RATIO_SIZE).toInt())
        defaultFrontCamera = recorderSDKConfig.defaultFrontCamera

        isDuet = recorderSDKConfig.isDuet
        duetVideoPath = recorderSDKConfig.duetVideoPath
        duetAudioPath = recorderSDKConfig.duetAudioPath

        // If the container is null the view gets a null context, and the addView call is skipped
        // because of the safe call.
        val previewView = SurfaceView(recorderSDKConfig.surfaceViewContainer?.context)
        previewView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        // Index 0 places the preview beneath any views the container already holds; the -1, -1
        // layout params above are MATCH_PARENT in both directions.
        recorderSDKConfig.surfaceViewContainer?.addView(previewView, 0)
        initCapture()

        previewView.holder?.apply {
            addCallback(object : SurfaceHolder.Callback {
                // Preview can start only once a surface exists, so the recorder is first given a
                // surface here.
                override fun surfaceCreated(holder: SurfaceHolder) {
                    this@VESDKRecordManager.surface = holder.surface
                    surfaceWidth = previewView.width
                    surfaceHeight = previewView.height
                    recorder?.startPreview(this@VESDKRecordManager.surface)
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int,
                ) {
                    // Calls changeSurface only when the surface object or its size actually
                    // differs from the last one recorded.
                    if (this@VESDKRecordManager.surface != holder.surface ||
                        surfaceWidth != width ||
                        surfaceHeight != height
                    ) {
                        recorder?.changeSurface(holder.surface)
                        this@VESDKRecordManager.surface = holder.surface
                        surfaceWidth = width
                        surfaceHeight = height
                    }
                }

                // Closes the camera and then stops the recorder's preview; onOpenCamera or a new
                // surfaceCreated brings them back.
                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    capture.close()
                    recorder?.stopPreview(true)
                }
            })
        }
    }

    /**
     * Returns the lazily created timestamped folder, which is shared by the recorder and by
     * photos.
     */
    override fun getWorkSpace(): File {
        return vesdkWorkSpace
    }

    override fun updateComposerNode(path: String, key: String, value: Float) {
        recorder?.updateComposerNode(path, key, value)
    }

    override fun appendComposerNodesWithTag(
        nodePathsPre: Array<out String>,
        length: Int,
        composerTag: Array<out String>
    ) {
        // Each composer call logs its node paths one per line before forwarding them to the
        // recorder.
        LogKit.i(TAG, "append: ${nodePathsPre.joinToString(separator = "\n")}")
        recorder?.let {
            it.appendComposerNodesWithTag(nodePathsPre, length, composerTag)
        }
    }

    override fun setComposerNodesWithTag(
        nodePathsPre: Array<out String>,
        length: Int,
        composerTag: Array<out String>
    ) {
        LogKit.i(TAG, "set: ${nodePathsPre.joinToString(separator = "\n")}")
        recorder?.let {
            it.setComposerNodesWithTag(nodePathsPre, length, composerTag)
        }
    }

    override fun removeComposerNodes(nodePathsPre: Array<out String>, length: Int) {
        LogKit.i(TAG, "remove: ${nodePathsPre.joinToString(separator = "\n")}")
        recorder?.let {
            it.removeComposerNodes(nodePathsPre, length)
        }
    }

    /**
     * Forwards a texture key and its image data to the recorder's render cache.
     */
    override fun setRenderCacheTexture(texKey: String, imgData: String) {
        recorder?.setRenderCacheTexture(texKey, imgData)
    }

    /**
     * The onSwitched callback is not invoked here.
     */
    override fun switchCamera(onSwitched: () -> Unit) {
        capture.switchCamera()
    }

    /**
     * Switches to a specific camera id using the back-facing type, with the same preview size and
     * image mode as initCapture.
     */
    override fun switchCameraById(cameraId: String) {
        val cameraSettingBuilder = VECameraSettings.Builder()
            .setCameraType(VECameraSettings.CAMERA_TYPE.TYPE2)
            .setPreferOpenCameraByCameraId(true)
            .setCameraModeType(VECameraSettings.CAMERA_MODE_TYPE.IMAGE_MODE)
            .setUseMaxWidthTakePicture(false)
            .setPreviewSize(veSize.width, veSize.height)
            .setCameraFacing(VECameraSettings.CAMERA_FACING_ID.FACING_BACK, cameraId)
        capture.switchCamera(cameraSettingBuilder.build())
    }

    /**
     * Sequence: optionally turn on the torch, store the callback, capture a camera frame, render
     * it with full effects at veSize using center crop, then save it through savePictureFrame.
     */
    @SuppressLint("[ByDesign6.4]UnsafeFile")
    override fun takePicture(enableFlash: Boolean, pictureCallback: EOPictureCallback) {

        // The file name includes the current time in milliseconds, inside the session workspace.
        val fileName = "eo_${System.currentTimeMillis()}.png"
        val newFile = File(vesdkWorkSpace, fileName)
        val imagePath = newFile.absolutePath

        if (enableFlash) {
            capture.switchTorch(true)
        }
        // Kept so that onCloseCamera can report failure while the capture is still in progress.
        pictureCallBack = pictureCallback
        capture.takePicture(object : VECameraSettings.PictureCallback {
            override fun onPictureTaken(frame: VEFrame?) {
                val vesdkGetFrameSettings = VEGetFrameSettings.Builder()
                    .setGetFrameType(VEGetFrameSettings.VEGetFrameType.RENDER_PICTURE_MODE)
                    .setEffectType(VEGetFrameSettings.VEGetFrameEffectType.FULL_EFFECT)
                    .setFitMode(VEGetFrameSettings.VEGetFrameFitMode.CENTER_CROP)
                    .setTargetResolution(veSize)
                    .setRotation(0)
                    .setGetFrameCallback { data, width, height ->
                        savePictureFrame(imagePath, this@VESDKRecordManager, pictureCallback, data, width, height)
                    }
                    .build()
                // If the recorder is null, the elvis branch sends the frame to the failure path,
                // which turns the torch off and notifies the caller.
                recorder?.renderFrame(frame, vesdkGetFrameSettings)
                    ?: onTakenFail(IllegalStateException("recorder is not available"))
            }

            // Turns the torch off only if this call turned it on, clears the pending callback and
            // reports the failure on the UI thread.
            override fun onTakenFail(e: Exception) {
                LogKit.e(TAG, "takePhoto takePicture onTakenFail: $e", null)
                if (enableFlash) {
                    capture.switchTorch(false)
                }
                pictureCallBack = null
                runOnUiThread {
                    pictureCallback.onTakenFailed()
                }
            }
        })
    }

    /**
     * Both SLAM methods forward touch and pan input straight to the recorder.
     */
    override fun slamProcessTouchEventByType(type: Int, x: Float, y: Float, bizType: Int) {
        recorder?.slamProcessTouchEventByType(type, x, y, bizType)
    }

    override fun slamProcessPanEvent(velocityX: Float, velocityY:Float, distanceX: Float, distanceY: Float, scale: Float) {
        recorder?.slamProcessPanEvent(velocityX, velocityY, distanceX, distanceY, scale)
    }

    //############################解析录制视频#############################################

    /**
     * 解析录制视频是否损坏
     * */
    internal fun checkVideoFileValidity(videoFilePath: String?): Boolean {
        // Returns true only when the file has a video track, a MIME type and a duration above 0
        // ms; any other case returns false.
        if (null == videoFilePath) return false
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoFilePath)
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val mimeType =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            // The duration metadata is a string of milliseconds, and toLong throws on a
            // non-number, which the catch below turns into false.
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) != null &&
                mimeType != null && duration != null && duration.toLong() > 0
            ) {
                return true
            }
            LogKit.e(TAG, "Check Video File Validity failed videoFilePath:$videoFilePath", null)
        } catch (e: Exception) {
            LogKit.e(TAG, "Check Video File Validity failed.", e)
            return false
        } finally {
            // The retriever is released on every path, including the early returns inside try.
            retriever.release()
        }
        return false
    }

    //############################  长按录制 ################################

    override fun startRecord(
        speed: Float,
        lightState: Boolean,
    ) {
        // A second start while a recording is running is ignored.
        if (isRecording) {
            return
        }
        if (lightState) {
            capture.switchTorch(true)
        }
        // The speed is stored so that onRecordStopped can tag the clip that this recording
        // produces.
        isRecording = true
        recordSpeed = speed

        recorder?.startRecord(1.0f)
        recordStateListener?.onStartRecord()
    }

    /* last frame */
    override fun getFrameRenderTime(): Long {
        // Returns the preview render timestamp widened to Long.
        return previewRenderFrameTime.toLong()
    }

    /**
     * Lists the recorder's clips in its order; a path with no map entry gets a duration of 0 and a
     * speed of 1.0.
     */
    override fun getRecordedVideoPath(): List<RecordMediaItem> {
        return buildList {
            val paths = recorder?.recordedVideoPaths
            if (paths != null) {
                for (path in paths) {
                    val duration = videoDurationMap[path] ?: 0L
                    val speed = videoSpeedMap[path] ?: 1.0f
                    add(RecordMediaItem(path, RecordMediaType.VIDEO, duration, speed))
                }
            }
        }
    }

    fun getVERecorder(): VERecorder? {
        return recorder
    }

    /**
     * Returns 0 when there is no recorder.
     */
    override fun endFrameTime(): Long {
        return  recorder?.endFrameTime ?: 0
    }

    override fun setSticker(path: String) {
        recorder?.setStickerPath(path)
    }

    override fun getCurrentExposureValueValue(): Float {
        return curExposureValueValue
    }

    /**
     * Maps a 0–100 slider value linearly onto the camera's exposure range; for example 75 with min
     * -4 and max 4 gives 0.75 × 8 − 4 = 2.0. It does nothing until the camera has opened and
     * provided its range.
     */
    override fun setExposureValue(value: Int) {
        vesdkCameraECInfo?.let {
            val min = it.min
            curExposureValueValue = value * 1f / 100 * (it.max - min) + min
            capture.setExposureCompensation(curExposureValueValue.toInt())
        }
    }

    /**
     * Float coordinates are truncated to pixels before focusing.
     */
    override fun setFocusValue(x: Float, y: Float, viewWidth: Int, viewHeight: Int, scale: Float) {
        val mFocusSettings: VEFocusSettings = VEFocusSettings.Builder(
            x.toInt(),
            y.toInt(),
            viewWidth,
            viewHeight,
            scale
        ).build()
        capture.focusAtPoint(mFocusSettings)
    }

    /**
     * Runs on the UI thread after every successful camera open, replacing the zoom listener and
     * asking the camera for its zoom support.
     */
    fun vesdkQueryZoomAbility() {
        capture.setZoomListener(object : VERecorder.VECameraZoomListener {
            override fun onChange(cameraType: Int, zoomValue: Float, stopped: Boolean) {
                LogKit.d(
                    TAG,
                    "onChange:  + cameraType:$cameraType zoomValue:$zoomValue stopped:$stopped"
                )
                // Keeps the zoom reported by the camera so that setZoomValue can compute a
                // relative step.
                currentZoomValue = zoomValue
            }

            override fun onZoomSupport(
                cameraType: Int,
                supportZoom: Boolean,
                supportSmooth: Boolean,
                maxZoom: Float,
                ratios: MutableList<Int>
            ) {
                LogKit.d(
                    TAG,
                    "onZoomSupport: cameraType: $cameraType supportZoom: $supportZoom supportSmooth:$supportSmooth maxZoom:$maxZoom ratios:$ratios"
                )
                // A reported maximum of 0 is ignored, so the previous value stays.
                if (maxZoom == 0f) return
                maxZoomValue = maxZoom
            }

            override fun enableSmooth(): Boolean {
                return false
            }
        })
        capture.queryZoomAbility(true)
    }

    override fun checkComposerNodeExclusion(node: String, key: String): IntArray {
        // Returns an empty array when there is no recorder.
        return recorder?.checkComposerNodeExclusion(node, key) ?: intArrayOf()
    }

    /**
     * For example, factor 4 with a current zoom of 2 gives zoomV2(1.0), meaning no change; factor
     * 6 gives 1.5.
     */
    override fun setZoomValue(factor: Float) {
        // half the requested factor, relative to the current zoom
        capture.zoomV2((factor / 2) / currentZoomValue)
    }

    override fun getCurrentZoomValue(): Float {
        return currentZoomValue
    }

    /**
     * The camera fps is truncated to Int, or 0 without a recorder.
     */
    override fun getCurrentFps(): Int {
        return recorder?.cameraFps?.toInt() ?: 0
    }

    override fun processTouchEvent(event: VETouchPointer, pointerCount: Int) {
        recorder?.processTouchEvent(event, pointerCount)
    }

    override fun setEffectMessageListener(listener: MessageCenter.Listener) {
        recorder?.setEffectMessageListener(listener)
    }

    /**
     * Ignored unless a recording is running; it turns the torch off whether or not startRecord
     * turned it on.
     */
    override fun stopRecord(success: (() -> Unit)?) {
        if (!isRecording) {
            return
        }
        isRecording = false
        capture.switchTorch(false)

        // When the stop finishes, it first calls onRecordStopped through b to record the clip's
        // metadata and notify the listener, and then calls success on the UI thread.
        recorder?.stopRecord { ret ->
            b(this, ret)
            runOnUiThread { success?.invoke() }
        }
    }

    /** The recorder's stop is done: the newest clip's duration and speed are kept and the listener told. */
    private fun onRecordStopped() {
            // Runs on the UI thread so that the maps and the listener are updated from one thread.
            runOnUiThread {
                val paths = recorder?.recordedVideoPaths
                var videoMaxPath = ""
                if (!paths.isNullOrEmpty()) {
                    videoMaxPath = paths.last()
                    // The segment time in microseconds is converted to milliseconds; for example
                    // 1,500,000 µs is stored as 1500.
                    videoDurationMap[videoMaxPath] = ((recorder?.segmentFrameTimeUS ?: 0L) / 1000f).toLong()
                    videoSpeedMap[videoMaxPath] = recordSpeed
                }
                // Reports the stop only when a recorder exists, passing whether the newest clip
                // passes checkVideoFileValidity.
                recorder?.endFrameTime?.let {
                    recordStateListener?.onStopRecord(it, checkVideoFileValidity(videoMaxPath))
                }
            }
    }

    /**
     * Replaces any earlier action; it runs on each later camera open.
     */
    override fun onCameraOpen(onCameraOpen: () -> Unit) {
        openCameraAction = onCameraOpen
    }

    /**
     * Rebuilds the video encode settings from the current ones, changing only the recording-mp4
     * flag to the opposite of mute.
     */
    override fun muteAudioRecording(mute: Boolean) {
        recorder?.let {
            val videoEncodeSettings = VEVideoEncodeSettings.Builder(
                it.videoEncodeSettings
            ).enableRecordingMp4(!mute).build()
            it.changeVideoEncodeSettings(videoEncodeSettings)
        }
    }

    /**
     * Deleting a fragment while a recording is running is ignored.
     */
    override fun deleteLastVideo() {
        if (!isRecording) {
            recorder?.deleteLastFrag()
        }
    }

    /**
     * Clears the callbacks first so that no events reach the host during teardown, then destroys
     * the capture and the recorder.
     */
    override fun onRelease() {
        recordStateListener = null
        openCameraAction = null
        capture.destroy()
        recorder?.onDestroy()
    }

    override fun onCloseCamera() {
        capture.close()
        // A photo still in progress is reported as failed, so the caller is not left waiting for a
        // frame that will not arrive.
        pictureCallBack?.let {
            it.onTakenFailed()
        }
        pictureCallBack = null
    }

    /**
     * A new surface texture is created before reopening the camera.
     */
    override fun onOpenCamera() {
        capture.newSurfaceTexture()
        capture.open()
    }

    /**
     * These lifecycle methods take effect only when the manager is registered as an observer:
     * resume opens the camera, stop closes it and fails any pending photo, and destroy releases
     * everything.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        onOpenCamera()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        onCloseCamera()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        onRelease()
    }

    companion object {
        const val TAG = "VESDKManager"
        /**
         * initRecorder uses this ratio to derive the output height from the configured width.
         */
        const val FIX_RATIO_SIZE = 1.7777778f // 16:9

        /** The stop listener's call (VECallListener.onDone). */
        @JvmStatic
        fun b(manager: VESDKRecordManager, ret: Int) = manager.onRecordStopped()

        /** The picture's rendered frame (the frame callback of takePicture). */
        fun savePictureFrame(imagePath: String, manager: VESDKRecordManager, pictureCallback: EOPictureCallback, data: IntArray, width: Int, height: Int) {
            // The pixel ints are treated as ARGB_8888 in row order for the given width and height.
            val bitmap = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888)
            // Written at quality 100 to the path chosen in takePicture.
            VEImageUtils.compressToJPEG(bitmap, 100, imagePath)
            // Turns the torch off whether or not flash was requested.
            manager.capture.switchTorch(false)
            runOnUiThread {
                pictureCallback.onPictureTaken(imagePath)
            }
            // Cleared after a successful save, so a later onCloseCamera will not report a failure
            // for this photo.
            manager.pictureCallBack = null
        }
    }
}
