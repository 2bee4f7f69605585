/*
 * Describes the preview editor's font resource panel: its name and id both take the
 * PREVIEW_EDITOR_FONT key, and its settable resource loader starts as null.
 */
package com.volcengine.effectone.editorui.sticker.text.data

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

class TextStickerUIConfig : AsyncResourceConfig(), IUIConfig {
    override val name = EOResourcePanelKey.PREVIEW_EDITOR_FONT.value
    override val id= EOResourcePanelKey.PREVIEW_EDITOR_FONT.value
    override var resourceLoader: ResourceLoader? = null

}
