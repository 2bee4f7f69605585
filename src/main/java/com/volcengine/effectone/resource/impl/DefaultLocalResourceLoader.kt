/*
 * Loads panel configs and resource items from bundled assets through EOResourceManager.
 * loadResourceList first makes sure the manager holds the panel's config JSON, reading it through
 * localConfigsLoader when it is missing, then has the manager load the panel synchronously.
 * loadResourceItem turns on the global useAssets flag before loading synchronously, and
 * checkResourceExist delegates to the manager. Both instance and localConfigsLoader are mutable,
 * so callers can swap the shared loader or the config source.
 */
package com.volcengine.effectone.resource.impl

import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.resource.api.EOResourcePanelKey
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils

/**
 * 默认的资源加载器（使用assets资源库加载）
 */
class DefaultLocalResourceLoader : ResourceLoader {
    companion object {
        /**
         * Shared, reassignable default instance.
         */
        var instance: ResourceLoader = DefaultLocalResourceLoader()
    }
    /**
     * The default maps panel keys to JSON files under EffectResource/Panel_configs in assets;
     * assign another LocalConfigsLoader to serve configs from elsewhere.
     */
    var localConfigsLoader: LocalConfigsLoader =
        object : LocalConfigsLoader {
            // The three music panels share eo_music.json; mapKeys turns each enum key into its
            // string value, so lookups use the plain panelKey string.
            private val configsPathMap = mapOf(
                EOResourcePanelKey.PREVIEW_EDITOR_EFFECT to "Panel_configs/preview_editor_effect.json",
                EOResourcePanelKey.PREVIEW_EDITOR_FILTER to "Panel_configs/preview_editor_filter.json",
                EOResourcePanelKey.PREVIEW_EDITOR_FONT to "Panel_configs/preview_editor_font.json",
                EOResourcePanelKey.PREVIEW_EDITOR_INFO_STICKER to "Panel_configs/preview_editor_info_sticker.json",
                EOResourcePanelKey.PREVIEW_EDITOR_MUSIC to "Panel_configs/eo_music.json",
                EOResourcePanelKey.PREVIEW_EDITOR_STICKER to "Panel_configs/preview_editor_sticker.json",
                EOResourcePanelKey.PREVIEW_EDITOR_VOICE to "Panel_configs/preview_editor_tone.json",
                EOResourcePanelKey.RECORDER_BEAUTY to "Panel_configs/recorder_beauty.json",
                EOResourcePanelKey.RECORDER_FILTER to "Panel_configs/recorder_filter.json",
                EOResourcePanelKey.RECORDER_MUSIC to "Panel_configs/eo_music.json",
                EOResourcePanelKey.RECORDER_STICKER to "Panel_configs/recorder_sticker.json",
                EOResourcePanelKey.TRACK_EDITOR_MUSIC to "Panel_configs/eo_music.json",
                EOResourcePanelKey.TRACK_EDITOR_SOUND to "Panel_configs/track_editor_sound.json",
                EOResourcePanelKey.TRACK_EDITOR_TRANSITION to "Panel_configs/track_editor_transition.json",
                EOResourcePanelKey.RECORDER_DUET to "Panel_configs/recorder_duet.json",
            ).mapKeys { it.key.value }
            override fun loadConfigs(panelKey: String, type: String): String? {
                // Unknown panel keys yield null and type is ignored; for example, the
                // RECORDER_FILTER value resolves to
                // "EffectResource/Panel_configs/recorder_filter.json".
                val configPath = configsPathMap[panelKey] ?: return null
                return EOUtils.fileUtil.readJsonFromAssets(
                    AppSingleton.instance, "EffectResource/$configPath"
                )
            }
        }

    override fun checkResourceExist(item: IEOResourceItem): Boolean {
        return EOResourceManager.resourceLoaded(item)
    }

    override fun loadResourceItem(item: IEOResourceItem): IEOResourceItem? {
        // This changes the global config and leaves it true afterwards, so every later download,
        // including the asset check in DownloadThreadPool, prefers assets.
        if (!EOResourceManager.resourceConfig.useAssets) {
            EOResourceManager.resourceConfig.useAssets = true
        }
        return EOResourceManager.syncLoadResourceByItem(item)?.resourceItem
    }

    override fun loadResourceList(id: String, type: String): List<IEOResourceItem> {
        // Once JSON is stored for an id, the loader is not consulted again; if the loader returns
        // null, nothing is stored and the manager is still asked.
        if (!EOResourceManager.hasLocalConfigJson(id)) {
            localConfigsLoader.loadConfigs(id, type)?.let {
                EOResourceManager.setLocalConfigJson(id, it)
            }
        }

        return EOResourceManager.syncLoadConfigByPanelKey(
            id, true
        ).tabs
    }
}
