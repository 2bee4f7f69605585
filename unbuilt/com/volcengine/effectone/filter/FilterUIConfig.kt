package com.volcengine.effectone.filter

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

/**
 * Both id and name are the recorder filter panel key. The resource loader is null until
 * setResourceLoader is called.
 */
class FilterUIConfig : AsyncResourceConfig(), IUIConfig {
    private val name = EOResourcePanelKey.RECORDER_FILTER.value
    private val id = EOResourcePanelKey.RECORDER_FILTER.value
    private var resourceLoader: ResourceLoader? = null

    override fun getId() = id

    override fun getName() = name

    override fun getResourceLoader() = resourceLoader

    override fun setResourceLoader(resourceLoader: ResourceLoader?) {
        this.resourceLoader = resourceLoader
    }
}
