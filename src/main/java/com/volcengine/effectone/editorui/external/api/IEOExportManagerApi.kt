/*
 * Declares the contract for a preview and export engine. It sets up with an optional surface view
 * or preview bitmap, then controls the canvas, watermark, seeking and pausing. It grabs frames or
 * cover images and exports a video to a path. Frame and image results arrive through completion
 * blocks rather than return values. The getters at the end are all nullable.
 */
package com.volcengine.effectone.editorui.external.api

import android.graphics.Bitmap
import android.view.SurfaceView
import com.bytedance.ies.nle.editor_jni.INLEListenerCommon
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.volcengine.effectone.editorui.external.EOExportInitConfig
import com.volcengine.effectone.editorui.external.data.EOExportModel
import com.volcengine.effectone.editorui.external.data.EOOutputVideoSettings
import com.volcengine.effectone.editorui.external.data.EOVideoSize

interface IEOExportManagerApi {

	fun checkPhotoEditingMode(): Boolean

	/**
	 * Initialisation reports its outcome asynchronously through callback. The surface view and the
	 * preview bitmap are both optional, and the config defaults to a fresh EOExportInitConfig.
	 */
	fun init(
		surfaceView: SurfaceView? = null,
		previewSurfaceImage: Bitmap? = null,
		eoExportInitConfig: EOExportInitConfig = EOExportInitConfig(),
		callback: ((success: Boolean) -> Unit)
	)

	fun pause()
	fun seekTo(position: Long, isSmooth: Boolean = false)
	fun setCanvasColor(color: Int)
	fun release()

	fun setWaterMarkSize(videoSize: EOVideoSize)

	fun setWaterMarkPath(waterMarkPath: String?)

	fun shouldAddWaterMark(shouldAddWaterMark: Boolean = true)

	/**
	 * Saves the current frame of the video
	 */
	fun saveVideoFrame(
		videoSize: EOVideoSize,
		saveToDraft: Boolean = true,
		savedBlock: ((String?, Long?) -> Unit)? = null
	)

	fun getVideoCoverImage(
		videoSize: EOVideoSize,
		completionBlock: ((uri: String?, framePosition: Long?, saveToDraft: Boolean) -> Unit)
	)

	/**
	 * Asks for frames at the listed timestamps; completionBlock receives one nullable bitmap and
	 * may itself be null.
	 */
	fun getVideoFrames(
		timestamps: VecLongLong,
		eoVideoSize: EOVideoSize,
		completionBlock: ((bitmap: Bitmap?) -> Unit)?
	)

	fun setCanvasSize(videoSize: EOVideoSize)

	fun setMetadata(metadata: Map<String, String>)

	fun cancelExport()

	fun exportVideo(
		outputPath: String,
		outputVideoSettings: EOOutputVideoSettings,
		exportListener: IEOExportListener? = null
	)


	fun addInfoLisenter(listener: INLEListenerCommon)

	/**
	 * This variant of exportVideo takes NLEVideoEncodeSettings instead of EOOutputVideoSettings;
	 * the listener is optional in both.
	 */
	fun exportVideoWithNleSetting(
		outputPath: String,
		nleVideoEncodeSettings: NLEVideoEncodeSettings,
		exportListener: IEOExportListener? = null
	)

	/**
	 * Unlike saveVideoFrame, saveToDraft and savedBlock have no defaults here.
	 */
	fun getCurrDisplayImage(
		videoSize: EOVideoSize,
		saveToDraft: Boolean,
		savedBlock: ((String?, Long?) -> Unit)?
	)

	fun getCurrentAddedMediasPath(): List<String>?
	fun getVideoSize(): EOVideoSize?
	fun getTotalVideoDuration(): Long?
	fun getAddEffectsInfo(): Map<String, Boolean>?

	fun getEOExportModel(): EOExportModel?
}
