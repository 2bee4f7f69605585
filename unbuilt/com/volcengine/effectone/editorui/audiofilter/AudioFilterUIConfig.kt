package com.volcengine.effectone.editorui.audiofilter

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

/**
 * Name and id are the same panel key value. The loader stays null until one is set.
 */
class AudioFilterUIConfig : AsyncResourceConfig(), IUIConfig {

    override var resourceLoader: ResourceLoader? = null
    override val name = EOResourcePanelKey.PREVIEW_EDITOR_VOICE.value
    override val id = EOResourcePanelKey.PREVIEW_EDITOR_VOICE.value
}
