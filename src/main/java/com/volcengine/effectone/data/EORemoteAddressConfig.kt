package com.volcengine.effectone.data

/**
 * EO 资源系统使用的远程地址配置。
 */
data class EORemoteAddressConfig(
    /**
     * 资源配置域名与基础路径
     */
    var configDomain: String = "",
    var configPath: String = "",
    /**
     * 资源包下载域名与路径
     */
    var downloadDomain: String = "",
    var downloadPath: String = "",
    /**
     * 模型文件下载域名与路径
     */
    var modelDownloadDomain: String = "",
    var modelDownloadPath: String = "",
    /**
     * 在线资源通用请求头
     */
    var onlineResourceHeader: Map<String, String>? = null,

    /**
     * 在线资源图标 URL 拼接前缀。
     */
    var iconUrlPrefix: String? = null,

    /**
     * 在线资源视频 URL 拼接前缀。
     */
    var videoUrlPrefix: String? = null,

    /**
     * 在线资源鉴权地址（可选）。
     */
    var onlineAuthUrl: String? = null,

    /**
     * 在线资源鉴权路径（可选）。
     */
    var onlineAuthPath: String? = null,
    /**
     * 在线鉴权请求头（可选）
     */
    var onlineAuthHeader: Map<String, String>? = null
)
