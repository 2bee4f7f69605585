/*
 * Loads talnenor panel resources through EOResourceManager, seeding it with panel config JSON read
 * from app assets. A list request first checks whether the manager already holds local config JSON
 * for the panel. If not, the private asset-backed loader supplies it, and only then is the config
 * loaded synchronously and its tabs returned. Item loads turn on the manager's shared asset mode
 * before loading synchronously.
 */
package com.talnenor.ui.config

import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.resource.api.EOResourcePanelKey
import com.volcengine.effectone.resource.impl.LocalConfigsLoader
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils

class TalneNorLocalResourceLoader : ResourceLoader {

    companion object {
        val instance: TalneNorLocalResourceLoader = TalneNorLocalResourceLoader()
    }

    private val localConfigsLoader = object : LocalConfigsLoader {

        private val configsPathMap: Map<String, String> = mapOf(
            EOResourcePanelKey.TALNENOR_TEMPLATES.value to "Panel_configs/eo_talnenor.json",
        )

        override fun loadConfigs(panelKey: String, filter: String): String? {
            // Only the talnenor templates key maps to a file, so any other panel key yields null
            // and nothing is seeded.
            val configPath = configsPathMap[panelKey] ?: return null
            val fileUtil = EOUtils.fileUtil
            val application = AppSingleton.instance
            EOUtils.pathUtil
            // Resolves to EffectResource/Panel_configs/eo_talnenor.json under the app assets.
            return fileUtil.readJsonFromAssets(application, "EffectResource/$configPath")
        }
    }

    override fun checkResourceExist(resourceItem: IEOResourceItem): Boolean {
        return EOResourceManager.resourceLoaded(resourceItem)
    }

    override fun loadResourceItem(resourceItem: IEOResourceItem): IEOResourceItem? {
        // This sets the manager-wide useAssets flag and never restores it here, so it affects
        // every later load as well.
        if (!EOResourceManager.resourceConfig.useAssets) {
            EOResourceManager.resourceConfig.useAssets = true
        }
        val data = EOResourceManager.syncLoadResourceByItem(resourceItem)
        if (data != null) {
            return data.resourceItem
        }
        return null
    }

    override fun loadResourceList(
        panelKey: String,
        filter: String
    ): List<IEOResourceItem> {
        // Seeding is skipped once JSON exists for the key. If the asset read returns null, the
        // config load below still runs without seeded JSON.
        if (!EOResourceManager.hasLocalConfigJson(panelKey)) {
            localConfigsLoader.loadConfigs(panelKey, filter)?.let {
                EOResourceManager.setLocalConfigJson(panelKey, it)
            }
        }
        val resourceConfig =
            EOResourceManager.syncLoadConfigByPanelKey(panelKey, true)
        return resourceConfig.tabs
    }
}
