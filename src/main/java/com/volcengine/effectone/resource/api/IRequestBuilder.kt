package com.volcengine.effectone.resource.api

import com.volcengine.effectone.network.RequestInfo

/**
 * Interface for building network requests for EffectOne resources
 */
interface IRequestBuilder {

    /**
     * Build request for panel configuration
     * @param panelKey The panel key
     * @return RequestInfo for the panel config API
     */
    fun buildPanelConfigRequest(panelKey: String): RequestInfo

    /**
     * Build request for downloading resource
     * @param relativePath Relative path of the resource
     * @param isModel Whether this is a model resource
     * @param node Resource node being downloaded
     * @param panelKey Panel identifier for context
     * @return RequestInfo for the resource download
     */
    fun buildDownloadResourceRequest(
        relativePath: String,
        isModel: Boolean,
        node: Any?,
        panelKey: String
    ): RequestInfo

    /**
     * Get icon URL for a resource item
     * @param buildInIcon Icon identifier or URL
     * @param panelKey Panel identifier for context
     * @return Full icon URL or null if not available
     */
    fun getIconUrl(buildInIcon: String, panelKey: String): String?

    fun getVideoUrl(builtInVideo: String, panelKey: String): String
}
