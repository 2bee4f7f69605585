/*
 * Builds an export exposed as a facade over an implementation object that is created from the
 * hosting activity's intent extras. Construction is private, so instances come only from init,
 * which builds the manager and then passes the surface, preview image, config and callback to the
 * exporter's own init. The manager registers itself and the cover picker as lifecycle observers
 * and routes back presses to the exporter's finish action until onDestroy removes both. It also
 * tracks the output path of exportVideo so that cancelExport can delete the file. The remaining
 * public methods forward to the exporter or the cover picker.
 */
package com.volcengine.effectone.editorui.external

import android.graphics.Bitmap
import android.os.Environment
import android.view.SurfaceView

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.volcengine.effectone.editorui.external.api.IEOExportInfoListener
import com.volcengine.effectone.editorui.external.api.IEOExportListener
import com.volcengine.effectone.editorui.external.data.EOExportModel
import com.volcengine.effectone.editorui.external.data.EOOutputVideoSettings
import com.volcengine.effectone.editorui.external.data.EOVideoSize
import com.volcengine.effectone.editorui.external.impl.EOCoverPicker
import com.volcengine.effectone.editorui.external.impl.EOExportManagerImpl
import com.volcengine.effectone.singleton.AppSingleton

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

import java.io.File

import kotlin.ranges.a_2

@Keep
class EOExportManager private constructor(private val activity: FragmentActivity) : LifecycleObserver {

    companion object {

        const val TAG = "EOEditorManager"

        /**
         * Constructing the manager throws NullPointerException when the activity intent has no
         * extras. In that case the exporter's init and the callback are never reached.
         */
        fun init(
            activity: FragmentActivity,
            surfaceView: SurfaceView? = null,
            previewSurfaceImage: Bitmap? = null,
            eoExportInitConfig: EOExportInitConfig = EOExportInitConfig(),
            callback: (Boolean) -> Unit
        ): EOExportManager {
            // By this point the back-press callback and the lifecycle observers are already
            // registered, before the exporter's own init runs.
            val eoEditorManager = EOExportManager(activity)
            eoEditorManager.eoExporter.init(
                surfaceView, previewSurfaceImage,eoExportInitConfig,callback)
            return eoEditorManager
        }
    }

    /**
     * T needs a public constructor taking only FragmentActivity, or getConstructor throws.
     * LifecycleObserver instances are bound to the activity lifecycle.
     */
    private inline fun <reified T> createAndInitApiInstance(activity: FragmentActivity): T {
        val instance = T::class.java.getConstructor(FragmentActivity::class.java).newInstance(activity)
        if (instance is LifecycleObserver) {
            activity.lifecycle.addObserver(instance)
        }
        return instance
    }

    /**
     * Set only by exportVideo and cleared by exportVideoWithNleSetting and cancelExport. While it
     * is null, cancelExport deletes nothing.
     */
    private var compileVideo: String? = null

    /**
     * Being lazy, this is created on first access in init, and onDestroy removes that same
     * instance. Because it is enabled from creation, every back press goes to finishAction instead
     * of the default back behavior.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAction()
            }
        }
    }

    internal fun finishAction() {
        eoExporter.finishAction(activity)
    }

    val eoExporter: EOExportManagerImpl

    /**
     * The result is the public Movies directory plus the app label, for example Movies/MyApp. If
     * loading the label throws, the name "effectone" is used instead. The directory is only named
     * here and is not created.
     */
    private val defaultDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_MOVIES
    ).toString() + File.separator + runCatching {
        AppSingleton.getInstance().applicationInfo.loadLabel(AppSingleton.getInstance().packageManager)
    }.getOrElse { "effectone" }

    val coverPicker: EOCoverPicker

    /**
     * Back press is intercepted only after the bundle check, so a throw here leaves no callback
     * registered.
     */
    init {
        val bundle = activity.intent.extras
        if (bundle == null) {
            a_2.k("bundle is null")
            throw NullPointerException()
        }
        eoExporter = EOExportManagerImpl(bundle)
        activity.onBackPressedDispatcher.addCallback(onBackPressedCallback)

        coverPicker = EOCoverPicker(activity, eoExporter)

        with(activity.lifecycle) {
            addObserver(this@EOExportManager)
            addObserver(coverPicker)
        }
    }

    /**
     * Each call reads the clock, so a time of 123 ms would give defaultDir + "/eo-123.mp4".
     */
    private fun getDefaultExportFileName(): String = defaultDir + File.separator + "eo-" + System.currentTimeMillis() + ".mp4"

    /**
     * Each call adds a new wrapper that converts the time argument to Long before passing it to
     * the interface listener. No method here removes a wrapper.
     */
    fun addInfoLisenter(listener: IEOExportInfoListener) {
        eoExporter.addInfoLisenter { type, time, progress, message ->
            listener.onCallback(type, time.toLong(), progress, message)
        }
    }

    /**
     * The exporter is cancelled first, and only then is the file at the recorded path deleted, if
     * it exists.
     */
    fun cancelExport() {
        eoExporter.cancelExport()
        // The recorded path is cleared, so a later cancel does not touch the same file.
        compileVideo?.let {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
        compileVideo = null
    }

    fun checkPhotoEditingMode(): Boolean {
        return eoExporter.checkPhotoEditingMode()
    }

    fun exportImage(width: Int, height: Int,saveToDraft: Boolean = true,savedBlock: ((String?, Long?) -> Unit)? = null) {
        eoExporter.saveVideoFrame(EOVideoSize(width, height),saveToDraft,savedBlock)
    }

    /**
     * The default path is evaluated on every call, so each call without a path gets a new
     * timestamped file name.
     */
    fun exportVideo(
        outputPath: String = getDefaultExportFileName(),
        outputSetting: EOOutputVideoSettings = EOOutputVideoSettings(),
        exportListener: IEOExportListener? = null,
    ) {
        // The path is recorded before the export starts, so a cancel issued during the export can
        // delete the file.
        compileVideo = outputPath
        eoExporter.exportVideo(outputPath, outputSetting, exportListener)
    }

    fun exportVideoWithNleSetting(
        outputPath: String,
        nleVideoEncodeSettings: NLEVideoEncodeSettings,
        exportListener: IEOExportListener?,
    ) {
        // No path is tracked for this kind of export, so cancelExport leaves outputPath in place
        // and will not delete an older exportVideo file.
        compileVideo = null
        eoExporter.exportVideoWithNleSetting(outputPath, nleVideoEncodeSettings, exportListener)
    }

    fun getEOExportModel(): EOExportModel? {
        return eoExporter.getEOExportModel()
    }

    fun getTotalVideoDuration(): Long? {
        return eoExporter.getTotalVideoDuration()
    }

    fun getVideoCoverImage(
        videoSize: EOVideoSize = EOVideoSize(), completionBlock: (String?, Long?, Boolean) -> Unit
    ) {
        eoExporter.getVideoCoverImage(videoSize, completionBlock)
    }

    fun getVideoFrames(
        timestamps: MutableList<Long>,
        eoVideoSize: EOVideoSize,
        completionBlock: ((Bitmap?) -> Unit)? = null
    ) {
        // The Kotlin list is wrapped in a VecLongLong before it is handed to the exporter.
        eoExporter.getVideoFrames(VecLongLong(timestamps), eoVideoSize, completionBlock)
    }

    fun getVideoSize(): EOVideoSize? {
        return eoExporter.getVideoSize()
    }

    /**
     * This runs on every ON_PAUSE event, while pause() below lets callers trigger the same
     * exporter call by hand.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        eoExporter.pause()
    }

    fun pause() {
        eoExporter.pause()
    }

    fun pickAlbum(
        saveToDraft: Boolean = true,
        completionBlock: (String?, String?, Boolean) -> Unit
    ) {
        coverPicker.pickAlbum(saveToDraft, completionBlock)
    }

    private fun getCurrDisplayImage(
        videoSize: EOVideoSize, saveToDraft: Boolean = true, savedBlock: ((String?, Long?) -> Unit)? = null
    ) {
        eoExporter.getCurrDisplayImage(videoSize, saveToDraft, savedBlock)
    }

    /**
     * The public name leads to the exporter's current-display capture. exportImage, by contrast,
     * goes to the exporter's saveVideoFrame.
     */
    fun saveVideoFrame(videoSize: EOVideoSize, saveToDraft: Boolean = true, savedBlock: ((String?, Long?) -> Unit)? = null) {
        getCurrDisplayImage(videoSize,saveToDraft,savedBlock)
    }

    fun seekTo(position: Long, isSmooth: Boolean = false) {
        eoExporter.seekTo(position, isSmooth)
    }

    fun setCanvasColor(color: Int) {
        eoExporter.setCanvasColor(color)
    }

    fun setCanvasSize(videoSize: EOVideoSize) {
        eoExporter.setCanvasSize(videoSize)
    }

    fun setMetadata(metadata: Map<String, String>) {
        eoExporter.setMetadata(metadata)
    }

    fun setWaterMarkPath(waterMarkPath: String?) {
        eoExporter.setWaterMarkPath(waterMarkPath)
    }

    fun setWaterMarkSize(videoSize: EOVideoSize) {
        eoExporter.setWaterMarkSize(videoSize)
    }

    fun shouldAddWaterMark(shouldAddWaterMark: Boolean = true) {
        eoExporter.shouldAddWaterMark(shouldAddWaterMark)
    }

    /**
     * Removing this observer stops further events from reaching it, but coverPicker stays
     * registered on the lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        eoExporter.onDestroy()
        onBackPressedCallback.remove()
        activity.lifecycle.removeObserver(this)
    }
}
