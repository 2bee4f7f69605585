/*
 * Configures the effect panel. Its name and id both take the PREVIEW_EDITOR_EFFECT panel key's
 * value, and resourceLoader stays null until something assigns it.
 */
package com.volcengine.effectone.editorui.effect

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

class EffectPanelUIConfig : AsyncResourceConfig(), IUIConfig {

    override var resourceLoader: ResourceLoader? = null

    override val name: String = EOResourcePanelKey.PREVIEW_EDITOR_EFFECT.value

    override val id: String = EOResourcePanelKey.PREVIEW_EDITOR_EFFECT.value

}
