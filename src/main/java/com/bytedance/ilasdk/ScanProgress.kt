/*
 * Adapter that lets callers receive scan progress by implementing onProgress. The delegate's
 * Progress callback is overridden to pass every argument through in the same order.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.ScanProgressDelegate
import com.bytedance.ilasdk.jni.ScanResult

/**
 * 分析进度
 */
abstract class ScanProgress : ScanProgressDelegate() {
    /**
     * 当前进度
     *
     * @param cur 当前进度
     * @param total 总进度
     */
    abstract fun onProgress(
        cur: Int,
        total: Int,
        code: Int,
        asset: Asset?,
        result: ScanResult?,
        has_scan: Boolean,
        asset_cv_finish: Boolean
    )

    override fun Progress(
        cur: Int,
        total: Int,
        code: Int,
        asset: Asset?,
        result: ScanResult?,
        has_scan: Boolean,
        asset_cv_finish: Boolean
    ) {
        // asset and result are nullable, so implementations of onProgress must handle null for
        // both.
        onProgress(cur, total, code, asset, result, has_scan, asset_cv_finish)
    }
}
