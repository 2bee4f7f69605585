/*
 * Serves the talnenor templates panel from bundled assets. loadResourceList first seeds
 * EOResourceManager with a panel config JSON read from assets when none is stored yet. It then
 * loads the panel synchronously and returns its tabs. loadResourceItem turns on the asset source
 * before a synchronous item load, and checkResourceExist defers to EOResourceManager. The
 * companion keeps one shared instance.
 */
package com.talnenor.ui.resource

import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.resource.api.EOResourcePanelKey
import com.volcengine.effectone.resource.impl.LocalConfigsLoader
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils

class TalneNorLocalResourceLoader : ResourceLoader {

    // 从assets中读取面板对应的本地配置文件
    private var localConfigsLoader = object : LocalConfigsLoader {
        // The map is keyed by the panel key's string value, so loadConfigs matches the plain id
        // passed to loadResourceList.
        private val configsPathMap: Map<String, String> =
            linkedMapOf(EOResourcePanelKey.TALNENOR_TEMPLATES to "Panel_configs/eo_talnenor.json")
                .map { it.key.value to it.value }
                .toMap()

        override fun loadConfigs(panelKey: String, type: String): String? {
            // Any panel key other than the templates panel gets null, so no config is seeded for
            // it.
            val path = configsPathMap[panelKey] ?: return null
            val fileUtil = EOUtils.fileUtil
            val context = AppSingleton.instance
            EOUtils.pathUtil
            // For example, this reads "EffectResource/Panel_configs/eo_talnenor.json" from assets.
            return fileUtil.readJsonFromAssets(context, "EffectResource/$path")
        }
    }

    override fun loadResourceItem(item: IEOResourceItem): IEOResourceItem? {
        // This switches the shared resource config to assets for every later load, not just this
        // one.
        if (!EOResourceManager.resourceConfig.useAssets) {
            EOResourceManager.resourceConfig.useAssets = true
        }
        //调用接口同步加载该资源
        val data = EOResourceManager.syncLoadResourceByItem(item)
        // The result is null when the synchronous load returns no data.
        return data?.resourceItem
    }

    override fun loadResourceList(id: String, type: String): List<IEOResourceItem> {
        //如果没有本地的config文件则从assets中获取本地的config文件
        if (!EOResourceManager.hasLocalConfigJson(id)) {
            val configJson = localConfigsLoader.loadConfigs(id, type)
            configJson?.let {
                EOResourceManager.setLocalConfigJson(id, it)
            }
        }
        val panel = EOResourceManager.syncLoadConfigByPanelKey(id, true)
        return panel.tabs
    }

    override fun checkResourceExist(item: IEOResourceItem): Boolean {
        return EOResourceManager.resourceLoaded(item);
    }

    companion object {
        val instance: TalneNorLocalResourceLoader = TalneNorLocalResourceLoader()
    }
}
