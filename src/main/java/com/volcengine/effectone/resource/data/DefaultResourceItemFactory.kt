/*
 * Converts a parsed ResResourceItem into an EOResourceItem for one panel, reading the save
 * directory, request builder and system language from EOResourceManager.resourceConfig. The item's
 * path is rooted in the save directory. Icon and video URLs fall back from the request builder, to
 * the item's own URL, to a bundled asset path. Sub-items and requirements are converted through
 * EOResourceManager.
 */
package com.volcengine.effectone.resource.data

import com.volcengine.effectone.resource.api.EOResourceManager

class DefaultResourceItemFactory : IResourceItemFactory {
    private val assetsPrefix = "file:///android_asset/EffectResource/Resource_icons/"
    override fun createResourceItem(it: ResResourceItem, panelKey: String): EOResourceItem {
        // A params "path" is appended to the save directory after a slash; without one, the bare
        // directory is used, and a null result becomes "" below.
        val path = if (it.params?.get("path") != null) {
            "${EOResourceManager.resourceConfig.resourceSaveDir?.toString()}/" + it.params?.get("path") as String?
        } else {
            EOResourceManager.resourceConfig.resourceSaveDir?.toString()
        }
        val builtInIcon = it.builtInIcon ?: ""
        val requestBuilder = EOResourceManager.resourceConfig.requestBuilder
        // With no builder, or a blank URL from it: icon null and builtInIcon "a.png" gives
        // assetsPrefix + "a.png".
        var cdnIcon = requestBuilder?.getIconUrl(builtInIcon, panelKey)
        if (cdnIcon.isNullOrBlank()) {
            cdnIcon = it.icon
            // Only null falls through, so an empty item icon is kept.
            if (cdnIcon == null) {
                cdnIcon = assetsPrefix + it.builtInIcon
            }
        }
        // Video follows the same three-step fallback as the icon.
        var cdnVideo = EOResourceManager.resourceConfig.requestBuilder?.getVideoUrl(it.builtInVideo ?: "", panelKey)
        if (cdnVideo.isNullOrBlank()) {
            cdnVideo = it.video
            if (cdnVideo == null) {
                cdnVideo = assetsPrefix + it.builtInVideo
            }
        }
        // Title defaults to "" when no text exists for sysLanguage, and tips and tipsDict receive
        // the same localized string.
        return EOResourceItem(
            arKey = it.arKey,
            uniqueId = it.uniqueId,
            title = it.titleDict?.get(EOResourceManager.resourceConfig.sysLanguage) ?: "",
            tipsDict = it.tipsDict?.get(EOResourceManager.resourceConfig.sysLanguage),
            absPath = path ?: "",
            resourceId = it.resourceId,
            subTitleDict = it.subTitleDict?.get(EOResourceManager.resourceConfig.sysLanguage),
            icon = cdnIcon,
            builtInIcon = builtInIcon,
            video = cdnVideo,
            builtInVideo = it.builtInVideo ?: "",
            md5 = it.md5,
            relativePath = it.relativePath,
            tips = it.tipsDict?.get(EOResourceManager.resourceConfig.sysLanguage),
            online = it.online,
            panelKey = panelKey,
            defaultOn = it.defaultOn,
            subItems = it.subItems?.let { list ->
                EOResourceManager.convertResourceItemList(list, panelKey)
            },
            params = it.params,
            extra = it.extra,
            requirements = it.requirements?.let { list ->
                EOResourceManager.convertResourceRequirementList(list)
            },
        )
    }
}
