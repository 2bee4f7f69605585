package com.volcengine.effectone.data

/**
 * 资源下载状态监听
 */
interface EOTabLoadListener {
    /**
     * 拉取进度回调
     */
    fun onTabDownloadProgress(tabs: List<IEOResourceItem>, downloadProgress: Int)

    /**
     * 拉取成功回调
     */
    fun onTabDownloadSuccess(tabs: List<IEOResourceItem>)

    /**
     * 拉取失败回调
     */
    fun onTabDownloadError(tabs: List<IEOResourceItem>, errCode: Int)
}
