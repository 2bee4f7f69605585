/*
 * Adapts EOResourceManager to the ResourceLoader interface by passing existence checks,
 * single-item loads and panel list loads to the manager's synchronous calls, through one shared
 * instance.
 */
package com.volcengine.effectone.resource.impl

import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.resource.api.EOResourceManager

class OnlineResourceLoader : ResourceLoader {
    companion object {
        val instance = OnlineResourceLoader()
    }

    override fun checkResourceExist(resourceItem: IEOResourceItem): Boolean {
        return EOResourceManager.resourceLoaded(resourceItem)
    }

    override fun loadResourceItem(resourceItem: IEOResourceItem): IEOResourceItem? {
        return EOResourceManager.let { resourceManager ->
            val response = resourceManager.syncLoadResourceByItem(resourceItem)
            // A null response or any resValue other than 0 gives null. On 0, the item is requested
            // a second time and that second response's resourceItem is returned, which may itself
            // be null.
            if (response?.resValue == 0) {
                resourceManager.syncLoadResourceByItem(resourceItem)?.resourceItem
            } else null
        }
    }

    override fun loadResourceList(
        panelKey: String,
        bizTag: String
    ): List<IEOResourceItem> {
        // bizTag is not used; the result is the tabs of the config loaded for panelKey with the
        // flag false.
        EOResourceManager.syncLoadConfigByPanelKey(panelKey, false).let {
            return it.tabs
        }
    }


}
