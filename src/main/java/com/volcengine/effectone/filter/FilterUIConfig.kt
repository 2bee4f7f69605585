/*
 * Configures the recorder filter panel: name and id both come from the RECORDER_FILTER panel key,
 * and resourceLoader starts null until something assigns it.
 */
package com.volcengine.effectone.filter

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

class FilterUIConfig : AsyncResourceConfig(), IUIConfig {
    override val name = EOResourcePanelKey.RECORDER_FILTER.value
    override val id = EOResourcePanelKey.RECORDER_FILTER.value
    override var resourceLoader: ResourceLoader? = null
}
