/*
 * Forwards each scan result to the wrapped ScanFinish, then hands the listener, that callback and
 * this wrapper to GlobalManager.remove after every result.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.ScanFinish
import com.bytedance.ilasdk.ScanProgress
import com.bytedance.ilasdk.jni.StringIntMap
import com.bytedance.ilasdk.jni.StringVector

internal class ScanAssetsFinishWrapper(private val onFinish: ScanFinish, private val onProgress: ScanProgress) : ScanFinish() {
    override fun onFinish(code: Int, result: StringVector, failed: StringIntMap) {
        onFinish.onFinish(code, result, failed)
        GlobalManager.remove(onProgress, onFinish, this)
    }
}
