/*
 * Callbacks that report a resource node's download result, failure code, or progress.
 */
package com.volcengine.effectone.resource.download

import com.volcengine.effectone.resource.data.ResourceNode

interface LoadResourceIdListener {
    fun onResourceIdDownloadSuccess(resourceId: ResourceNode, isOnline: Boolean)
    fun onResourceIdDownloadError(resourceId: ResourceNode, errCode: Int)
    fun onResourceIdDownloadProgress(resourceId: ResourceNode, downloadProgress: Int)
}
