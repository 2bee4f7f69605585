/*
 * Configures the recorder beauty panel, using the RECORDER_BEAUTY panel key's value as both name
 * and id. defaultBeautyAction and resourceLoader stay null until a caller assigns them.
 */
package com.volcengine.effectone.recorderui.beauty

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

class BeautyUIConfig : AsyncResourceConfig(), IUIConfig {
    var defaultBeautyAction: (()->List<IEOResourceItem>)? = null
    override var resourceLoader: ResourceLoader? = null
    override val name = EOResourcePanelKey.RECORDER_BEAUTY.value
    override val id = EOResourcePanelKey.RECORDER_BEAUTY.value
}
