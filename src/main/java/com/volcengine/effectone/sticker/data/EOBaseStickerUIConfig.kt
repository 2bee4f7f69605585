/*
 * Declares the recorder sticker panel's config, whose name and id both take the same panel key
 * value, while the resource loader starts null until set.
 */
package com.volcengine.effectone.sticker.data

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

class EOBaseStickerUIConfig : AsyncResourceConfig(), IUIConfig {

    override val name: String = EOResourcePanelKey.RECORDER_STICKER.value
    override val id: String = EOResourcePanelKey.RECORDER_STICKER.value
    override var resourceLoader: ResourceLoader? = null
}
