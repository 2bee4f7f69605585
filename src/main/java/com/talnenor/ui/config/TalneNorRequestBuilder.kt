/*
 * Builds network requests and URLs for the talnenor panel against one fixed CDN base. Panel config
 * and resource downloads both become RequestInfo values on that base, with the download sent as a
 * FILE request under RemoteResource/. Icon and video URLs are built only for the talnenor
 * templates key.
 */
package com.talnenor.ui.config

import com.volcengine.effectone.network.RequestInfo
import com.volcengine.effectone.network.RequestType
import com.volcengine.effectone.resource.api.EOResourcePanelKey
import com.volcengine.effectone.resource.api.IRequestBuilder

open class TalneNorRequestBuilder: IRequestBuilder {

    companion object {
        private const val DOMAIN = "https://cvsdk.volccdn.com/resource/eo/1.7.2/"
    }

    /**
     * panelKey is ignored, so every panel gets the talnenor config path under DOMAIN.
     */
    override fun buildPanelConfigRequest(panelKey: String): RequestInfo {
        return RequestInfo(
            DOMAIN,
            "EffectResource/Panel_configs/eo_talnenor.json"
        )
    }

    override fun getIconUrl(icon: String, panelKey: String): String {
        if (panelKey == EOResourcePanelKey.TALNENOR_TEMPLATES.value) {
            return "https://cvsdk.volccdn.com/resource/eo/1.7.2/EffectResource/Resource_icons/" + icon
        }
        // Other panel keys get an empty string rather than null, and getVideoUrl below does the
        // same.
        return ""
    }

    override fun getVideoUrl(builtInVideo: String, panelKey: String): String {
        if (panelKey == EOResourcePanelKey.TALNENOR_TEMPLATES.value) {
            return "https://cvsdk.volccdn.com/resource/eo/1.7.2/EffectResource/Resource_videos/" + builtInVideo
        }
        return ""
    }

    override fun buildDownloadResourceRequest(
        path: String,
        needUnzip: Boolean,
        extra: Any?,
        panelKey: String
    ): RequestInfo {
        // needUnzip, extra and panelKey are ignored, so a path of a.zip becomes
        // RemoteResource/a.zip under DOMAIN for every panel.
        return RequestInfo(
            DOMAIN,
            "RemoteResource/" + path,
            RequestType.FILE
        )
    }
}
