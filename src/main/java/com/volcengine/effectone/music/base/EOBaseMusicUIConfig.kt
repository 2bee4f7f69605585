/*
 * Holds music UI flags for export looping, off by default, and for showing in the recorder and
 * editor, both on; name and id are fixed.
 */
package com.volcengine.effectone.music.base

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig

class EOBaseMusicUIConfig : AsyncResourceConfig(), IUIConfig {
    var exportMusicLooped = false
    var showInRecorder = true
    var showInEditor = true

    override val name: String = "none"
    override val id: String = "none"
    override var resourceLoader: ResourceLoader? = null
}
