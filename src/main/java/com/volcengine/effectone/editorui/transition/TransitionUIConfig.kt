/*
 * Registers the track-editor transition panel as an asynchronously loaded resource config. Name
 * and id both use the same panel key, and resourceLoader stays null until something assigns it.
 */
package com.volcengine.effectone.editorui.transition

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

class TransitionUIConfig : AsyncResourceConfig(), IUIConfig {

    override val name: String = EOResourcePanelKey.TRACK_EDITOR_TRANSITION.value
    override val id: String = EOResourcePanelKey.TRACK_EDITOR_TRANSITION.value
    override var resourceLoader: ResourceLoader? = null

}
