/*
 * Starts a moment aggregation on the native scanner, passing it this wrapper instead of the
 * caller's callback, so a complete result reaches GlobalManager.remove.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.AggregateFinish
import com.bytedance.ilasdk.ScanProgress
import com.bytedance.ilasdk.jni.AssetVector
import com.bytedance.ilasdk.jni.MomentConfigVector

internal suspend fun aggregateMoments(
    progress: ScanProgress,
    finish: AggregateFinish,
    assets: AssetVector,
    spiteRangeSize: Int,
    strategies: MomentConfigVector,
    refresh: Boolean
) {
    val finishWrapper = AggregateFinishWrapper(finish, progress)
    // Throws IllegalStateException if ILASDKImpl.scan is still null.
    checkNotNull(ILASDKImpl.scan).BeginScan()
    // The callbacks are registered before AggregateMoment starts.
    GlobalManager.insert(progress, finish, finishWrapper)
    checkNotNull(ILASDKImpl.scan).AggregateMoment(assets, spiteRangeSize, strategies, progress, finishWrapper, refresh)
}
