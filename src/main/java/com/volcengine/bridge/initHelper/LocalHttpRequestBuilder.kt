/*
 * Builds request info and URLs that all point at the local asset server: every path sits under
 * /EffectResource on the given domain, so panel config, resource, video and icon lookups are all
 * served from the app's assets. Each path starts with a slash, so the domain should be a base URL
 * without one at the end, as getBaseUrl() returns.
 */
package com.volcengine.bridge.initHelper

import com.volcengine.effectone.network.RequestInfo
import com.volcengine.effectone.network.RequestType
import com.volcengine.effectone.resource.api.IRequestBuilder

/**
 * IRequestBuilder 实现：视频/图标/面板配置的 URL
 * 全部落到本地 asset HTTP 服务（domain 为 http://127.0.0.1:port）。
 *
 * downloadResource path 传相对路径。
 */
class LocalHttpRequestBuilder(private val domain: String) : IRequestBuilder {

    override fun buildPanelConfigRequest(panelKey: String): RequestInfo {
        // panelKey is ignored, so every panel gets the same config file.
        return RequestInfo(domain, "/EffectResource/Panel_configs/eo_talnenor.json", RequestType.FILE)
    }

    override fun buildDownloadResourceRequest(
        relativePath: String,
        isModel: Boolean,
        node: Any?,
        panelKey: String
    ): RequestInfo {
        // isModel, node and panelKey are unused; relativePath "a/b.zip" becomes
        // "/EffectResource/a/b.zip".
        val resPath = "/EffectResource/$relativePath"
        return RequestInfo(domain, resPath, RequestType.FILE)
    }

    override fun getVideoUrl(builtInVideo: String, panelKey: String): String {
        return "$domain/EffectResource/Resource_videos/$builtInVideo"
    }

    override fun getIconUrl(builtInIcon: String, panelKey: String): String {
        return "$domain/EffectResource/Resource_icons/$builtInIcon"
    }
}
