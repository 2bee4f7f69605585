/*
 * Builds network requests and URLs from an EORemoteAddressConfig for model downloads, resource
 * downloads, panel configs, icons and videos. Which download branch runs depends on both isModel
 * and the node's runtime type, and any mismatch throws IllegalArgumentException. Download headers
 * are copies of onlineResourceHeader, so the shared config map is never changed. The
 * download-file-name header is filled in only when the configured headers already contain it.
 */
package com.volcengine.effectone.resource.impl

import com.volcengine.effectone.data.EORemoteAddressConfig
import com.volcengine.effectone.network.RequestInfo
import com.volcengine.effectone.network.RequestType
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.resource.api.IRequestBuilder
import com.volcengine.effectone.resource.data.EOResourceItem
import com.volcengine.effectone.resource.data.EOResourceRequirement
import java.io.File

class DomainRequestBuilder(
    val domainConfig: EORemoteAddressConfig,
) : IRequestBuilder {

    override fun buildDownloadResourceRequest(
        relativePath: String, isModel: Boolean, node: Any?, panelKey: String
    ): RequestInfo {
        return when {
            isModel && node is EOResourceRequirement -> {
                // Also creates ModelResource.bundle and the subdirectories of relativePath under
                // resourceSaveDir; for relativePath "face/v1/m.bin" it creates
                // ModelResource.bundle/face/v1 and yields the full path ending in
                // ModelResource.bundle/face/v1/m.bin.
                val saveFilePath: String = run {
                    val resourceSaveDir = EOResourceManager.resourceConfig.resourceSaveDir
                    val fileName: String = node.relativePath.substringAfterLast("/")
                    val subModelPath: String = node.relativePath.substringBeforeLast("/")
                    val dir = File(resourceSaveDir, "ModelResource.bundle")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val subDir = File(dir, subModelPath)
                    if (!subDir.exists()) {
                        subDir.mkdirs()
                    }
                    val saveFile = File(subDir, fileName)
                    val modelDownloadDomain = domainConfig.modelDownloadDomain
                    val modelDownloadPath = domainConfig.modelDownloadPath
                    // 外部构造的相应资源的唯一性标识
                    val resourceId = node.resourceId
                    // This string is the value of the run block.
                    val needSaveToFilePath: String = "${EOResourceManager.resourceConfig.resourceSaveDir.absolutePath}/ModelResource.bundle/${node.relativePath}"
                    if (node.type.contains("model")) {
                        node.relativePath
                    } else {
                        node.relativePath
                    }
                    needSaveToFilePath
                }
                // Null when no header map is configured; otherwise a copy, so the edit below stays
                // local to this request.
                val headers = domainConfig.onlineResourceHeader?.toMutableMap()
                // The header gets only the file name, for example "m.bin".
                headers?.takeIf { it.containsKey("x-para-download-file-name") }?.let {
                    it["x-para-download-file-name"] = saveFilePath
                        .substringAfterLast("/")
                }
                // The URL path is modelDownloadPath with resourceId appended directly.
                RequestInfo(
                    domainConfig.modelDownloadDomain,
                    "${domainConfig.modelDownloadPath}${node.resourceId}", RequestType.FILE, headers
                )
            }

            !isModel && node is EOResourceItem -> {
                // When both arKey and resourceId are set, the query text is appended directly to
                // downloadPath, so downloadPath must already end with its own separator.
                val downloadPath = if (node.arKey != null && node.resourceId != null) {
                    "${domainConfig.downloadPath}ar_key=${node.arKey}&content_id=${node.resourceId}"
                } else {
                    domainConfig.downloadPath
                }
                val base: String = EOResourceManager.resourceConfig.resourceSaveDir.absolutePath
                // res subPath
                val subPath = node.relativePath
                val headers = domainConfig.onlineResourceHeader?.toMutableMap()
                headers?.takeIf { it.containsKey("x-para-download-file-name") }?.let {
                    // A null absPath puts the literal text "null" into the header.
                    it["x-para-download-file-name"] = node.absPath?.substringAfterLast("/").toString()
                }
                RequestInfo(domainConfig.downloadDomain, downloadPath, RequestType.FILE, headers)
            }

            else -> {
                // Inside DownloadThreadPool this is caught and reported as error 1006.
                throw IllegalArgumentException("illegal resource node $node, isModel=$isModel")
            }
        }
    }

    /**
     * The config URL is configPath followed by panelKey; the header map is passed through
     * uncopied.
     */
    override fun buildPanelConfigRequest(panelKey: String): RequestInfo = RequestInfo(
        domainConfig.configDomain,
        "${domainConfig.configPath}${panelKey}",
        RequestType.GET,
        domainConfig.onlineResourceHeader,
    )


    /**
     * Returns null when no icon prefix is configured, otherwise prefix plus name.
     */
    override fun getIconUrl(buildInIcon: String, panelKey: String): String? {
        return domainConfig.iconUrlPrefix?.let {
            "${it}${buildInIcon}"
        }
    }

    /**
     * Returns an empty string rather than null when no video prefix is configured.
     */
    override fun getVideoUrl(builtInVideo: String, panelKey: String): String {
        return domainConfig.videoUrlPrefix?.let {
            "${it}${builtInVideo}"
        } ?: ""
    }
}
