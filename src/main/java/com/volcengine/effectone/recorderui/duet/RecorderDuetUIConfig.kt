package com.volcengine.effectone.recorderui.duet

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.data.IUIConfig
import com.volcengine.effectone.resource.api.EOResourcePanelKey

/**
 * Configures the duet panel. Its name and id both use the RECORDER_DUET panel key, and the
 * resource loader starts unset. DuetViewModel reads the optional default index and the callback
 * that supplies the default resource items.
 */
class RecorderDuetUIConfig : AsyncResourceConfig(), IUIConfig {
    override val name: String = EOResourcePanelKey.RECORDER_DUET.value

    override var resourceLoader: ResourceLoader? = null
    override val id: String = EOResourcePanelKey.RECORDER_DUET.value

    //设置默认选中的index
    var defaultDuetIndex: Int? = null

    var defaultDuetAction: (() -> List<IEOResourceItem>)? = null
}
