package com.volcengine.effectone.data

/**
 * 资源下载状态监听
 */
interface EOResourceLoadListener {
    /**
     * 拉取进度回调
     */
    fun onMaterialDownloadProgress(resourceItem: IEOResourceItem, downloadProgress: Int)

    /**
     * 拉取成功回调
     */
    fun onMaterialDownloadSuccess(resourceItem: IEOResourceItem)

    /**
     * 拉取失败回调
     */
    fun onMaterialDownloadError(resourceItem: IEOResourceItem, errCode: Int)
}
