/*
 * Calls BeginScan on ILASDKImpl.scan, throwing IllegalStateException if it is null.
 */
package com.bytedance.ilasdk.internal

internal suspend fun beginScan() {
    checkNotNull(ILASDKImpl.scan).BeginScan()
}
