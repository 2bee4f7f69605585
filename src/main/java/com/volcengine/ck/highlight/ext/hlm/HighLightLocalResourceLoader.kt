/*
 * Serves the highlight template panel from bundled assets. The first time a panel id has no config
 * JSON in EOResourceManager, loadResourceList reads the JSON from assets and stores it there. It
 * then asks the manager to load that panel config and returns its tabs. loadResourceItem switches
 * the manager's shared config to asset mode before loading one item, and leaves it on for later
 * callers.
 */
package com.volcengine.ck.highlight.ext.hlm

import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.resource.api.EOResourcePanelKey
import com.volcengine.effectone.resource.impl.LocalConfigsLoader
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils

class HighLightLocalResourceLoader : ResourceLoader {

    companion object {
        /**
         * Single shared instance; HLMTemplateProvider loads its templates through it.
         */
        val instance: HighLightLocalResourceLoader = HighLightLocalResourceLoader()
    }

    private var localConfigsLoader = object : LocalConfigsLoader {

        // Keyed by the panel key's string value. Only TALNENOR_TEMPLATES has an entry, so
        // loadConfigs returns null for any other key.
        private val configsPathMap: Map<String, String> = run {
            val urlMap: MutableMap<EOResourcePanelKey, String> = mutableMapOf()

            urlMap[EOResourcePanelKey.TALNENOR_TEMPLATES] = "Panel_configs/eo_talnenor.json"

            urlMap.map { it.key.value to it.value }.toMap()
        }

        override fun loadConfigs(panelKey: String, type: String): String? {
            // The path is resolved under EffectResource/, giving
            // EffectResource/Panel_configs/eo_talnenor.json for the template panel.
            return configsPathMap[panelKey]?.let { path ->
                EOUtils.fileUtil.readJsonFromAssets(
                    AppSingleton.getInstance(),
                    "EffectResource/$path"
                )
            }
        }
    }

    override fun checkResourceExist(item: IEOResourceItem): Boolean {
        return EOResourceManager.resourceLoaded(item)
    }

    override fun loadResourceItem(item: IEOResourceItem): IEOResourceItem? {
        if (!EOResourceManager.resourceConfig.useAssets) {
            EOResourceManager.resourceConfig.useAssets = true
        }
        return EOResourceManager.syncLoadResourceByItem(item)?.resourceItem
    }

    override fun loadResourceList(id: String, type: String): List<IEOResourceItem> {
        // The asset read happens only while the manager lacks JSON for this id. If no JSON is
        // found, nothing is stored, yet the manager is still asked to load the config.
        if (!EOResourceManager.hasLocalConfigJson(id)) {
            localConfigsLoader.loadConfigs(id, type)?.also {
                EOResourceManager.setLocalConfigJson(
                    id,
                    it
                )
            }
        }
        return EOResourceManager.syncLoadConfigByPanelKey(id, true).tabs
    }
}
