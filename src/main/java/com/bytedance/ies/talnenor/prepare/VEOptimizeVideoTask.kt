/*
 * Describes one video optimisation job; cancel destroys its editor and tells the listener, and
 * does nothing if already cancelled or there is no editor.
 */
package com.bytedance.ies.talnenor.prepare

import com.ss.android.vesdk.VEEditor

class VEOptimizeVideoTask(
    private val inputPath: String,
    private val outputPath: String,
    val width: Int,
    val height: Int,
    private val listener: OnOptimizeListener?,
    private val veCompiler: VEEditor?,
    var isCancel: Boolean = false
) {

    fun cancel() {
        if (isCancel || veCompiler == null) {
            return
        }
        // The flag is checked again under the editor's lock so two concurrent calls don't both
        // destroy it and notify.
        synchronized(veCompiler) {
            if (isCancel) {
                return
            }
            veCompiler.destroy()
            listener?.onCancel(inputPath, outputPath)
            isCancel = true
        }
    }
}
