/*
 * Adapts native one-click scan callbacks: progress events go straight to the ScanProgress
 * listener, and the finish event calls the lambda, then hands the listener and this delegate to
 * GlobalManager.remove.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.ScanProgress
import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.ScanBeautifyDelegate
import com.bytedance.ilasdk.jni.ScanResult
import com.bytedance.ilasdk.jni.StringIntMap

/**
 * 扫描代理方法
 */
internal class ScanAssetsDelegate(
    private val onProgress: ScanProgress,
    private val onFinish: (code: Int, tag_result: String?, failed: StringIntMap?) -> Unit
) : ScanBeautifyDelegate() {
    override fun OneClickFinish(code: Int, tag_result: String?, failed: StringIntMap?) {
        onFinish(code, tag_result, failed)
        // Runs after onFinish, so the lambda sees the result before removal.
        GlobalManager.remove(onProgress, this)
    }

    override fun OneClickProgress(cur: Int, total: Int, code: Int, asset: Asset?, result: ScanResult?, has_scan: Boolean, asset_cv_finish: Boolean) {
        onProgress.onProgress(cur, total, code, asset, result, has_scan, asset_cv_finish)
    }
}
