/*
 * Holds mutable geometry and paint settings for a recording panel, defaulting to zero sizes and
 * opaque white; copy returns a separate instance carrying the same values.
 */
package com.volcengine.effectone.recorderui.widget

import android.graphics.Color

class RecordingConfig {
	var borderWidth: Float = 0f
	var innerPanelCorners: Float = 0f
	var innerPanelRadius: Float = 0f
	var panelRadius: Float = 0f
	var recordingBgPanelPaintColor: Int = Color.WHITE
	/**
	 * Alpha uses Android's 0–255 range, so 255 starts fully opaque.
	 */
	var recordingBgPanelPaintAlpha: Int = 255

	/**
	 * Each property is assigned by hand, so a property added later keeps its default in copies
	 * unless it is also set here.
	 */
	fun copy(): RecordingConfig {
		return RecordingConfig().apply {
			this.panelRadius = this@RecordingConfig.panelRadius
			this.innerPanelRadius = this@RecordingConfig.innerPanelRadius
			this.innerPanelCorners = this@RecordingConfig.innerPanelCorners
			this.borderWidth = this@RecordingConfig.borderWidth
			this.recordingBgPanelPaintColor = this@RecordingConfig.recordingBgPanelPaintColor
			this.recordingBgPanelPaintAlpha = this@RecordingConfig.recordingBgPanelPaintAlpha
		}
	}
}
