/*
 * Configures the info-sticker panel: name and id both take the PREVIEW_EDITOR_INFO_STICKER key
 * value, and resourceLoader stays null until something assigns one.
 */
package com.volcengine.effectone.editorui.sticker.infosticker

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

class InfoStickerUIConfig : AsyncResourceConfig(), IUIConfig {
    override var resourceLoader: ResourceLoader? = null
    override val name: String = EOResourcePanelKey.PREVIEW_EDITOR_INFO_STICKER.value
    override val id: String = EOResourcePanelKey.PREVIEW_EDITOR_INFO_STICKER.value
}
