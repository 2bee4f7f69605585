/*
 * Mutable holder for one idle button state's colors and sizes, all starting at zero. copy()
 * returns a new instance with the same five values, so the video state can be derived from the
 * picture state and then recolored.
 */
package com.volcengine.effectone.recorderui.widget

internal class NoRecordConfig {
    var borderColor: Int = 0
    var borderRadius: Float = 0f
    var borderWidth: Float = 0f
    var innerPanelColor: Int = 0
    var innerPanelRadius: Float = 0f

    fun copy(): NoRecordConfig {
        return NoRecordConfig().apply {
            this.innerPanelColor = this@NoRecordConfig.innerPanelColor
            this.innerPanelRadius = this@NoRecordConfig.innerPanelRadius
            this.borderColor = this@NoRecordConfig.borderColor
            this.borderWidth = this@NoRecordConfig.borderWidth
            this.borderRadius = this@NoRecordConfig.borderRadius
        }
    }
}
