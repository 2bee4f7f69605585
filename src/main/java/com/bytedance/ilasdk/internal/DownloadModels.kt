/*
 * Calls DownloadModels on ILASDKImpl.scan, throwing IllegalStateException if it is null.
 */
package com.bytedance.ilasdk.internal

internal suspend fun downloadModels() {
    checkNotNull(ILASDKImpl.scan).DownloadModels()
}
