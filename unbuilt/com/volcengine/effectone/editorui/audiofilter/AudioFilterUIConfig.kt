package com.volcengine.effectone.editorui.audiofilter

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

/**
 * Name and id are the same panel key value. The loader stays null until one is set.
 */
class AudioFilterUIConfig : AsyncResourceConfig(), IUIConfig {

    private var resourceLoader : ResourceLoader? = null
    private val name = EOResourcePanelKey.PREVIEW_EDITOR_VOICE.getValue()
    private val id = EOResourcePanelKey.PREVIEW_EDITOR_VOICE.getValue()

    override fun getId() = id

    override fun getName() = name

    override fun getResourceLoader(): ResourceLoader? {
        return resourceLoader
    }

    override fun setResourceLoader(resourceLoader: ResourceLoader?) {
        this.resourceLoader = resourceLoader
    }


}
