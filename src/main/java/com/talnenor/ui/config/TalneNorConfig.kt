/*
 * Configures the talnenor templates resource panel: name and id share one panel key, the resource
 * loader starts null and can be replaced, and the play-cache-server flag defaults on.
 */
package com.talnenor.ui.config

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

class TalneNorConfig : AsyncResourceConfig(), IUIConfig {

    override var resourceLoader: ResourceLoader? = null

    override val name: String = EOResourcePanelKey.TALNENOR_TEMPLATES.value

    override val id: String = EOResourcePanelKey.TALNENOR_TEMPLATES.value

    var usePlayCacheServer: Boolean = true
}
