/*
 * Adapts the native finish callback: subclasses implement onFinish, and Finish calls it with the
 * same code, completion flag and moments.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.MomentFinishDelegate
import com.bytedance.ilasdk.jni.MomentVector

abstract class AggregateFinish: MomentFinishDelegate() {
    override fun Finish(
        code: Int,
        complete: Boolean,
        moment: MomentVector?
    ) {
        onFinish(code, complete, moment)
    }

    abstract fun onFinish(code: Int, complete: Boolean, moments: MomentVector?)
}
