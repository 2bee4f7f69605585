/*
 * Config entry holding the canvas ratio that RatioViewModel takes as its starting value.
 */
package com.volcengine.effectone.editorui.ratio

import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.effectone.data.IUIConfig

class RatioConfig : IUIConfig {

    override val name: String = "RatioConfig"

    override val id: String = "RatioConfig"

// 默认画布比例
    var defaultRatio = CanvasAspectRatio.RATIO_9_16

}
