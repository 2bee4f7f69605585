/*
 * Forwards every aggregation result to the wrapped callback, and only once complete is true hands
 * the progress listener, that callback and itself to GlobalManager.remove.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.AggregateFinish
import com.bytedance.ilasdk.ScanProgress
import com.bytedance.ilasdk.jni.MomentVector

/**
 * 转发聚合结果，聚合完成（complete 为 true）后从 GlobalManager 中移除相关回调。
 */
internal class AggregateFinishWrapper(private val finish: AggregateFinish, private val progress: ScanProgress) : AggregateFinish() {
    override fun onFinish(code: Int, complete: Boolean, moments: MomentVector?) {
        finish.onFinish(code, complete, moments)
        if (complete) {
            GlobalManager.remove(progress, finish, this)
        }
    }
}
