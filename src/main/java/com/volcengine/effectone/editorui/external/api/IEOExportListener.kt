/*
 * Reports progress, error codes and the finished output path; the encoder-data callback defaults
 * to doing nothing.
 */
package com.volcengine.effectone.editorui.external.api

interface IEOExportListener {
	fun onProgress(progress: Float)
	fun onError(error: Int, msg: String?)
	fun onDone(outputPath: String)
	fun onEncoderDataAvailable(
		data: ByteArray?,
		offset: Long,
		size: Int,
		isFinish: Boolean
	) {
	}
}
