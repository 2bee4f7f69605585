/*
 * Gives each INLEListenerCompile callback a default body: progress is ignored, and completion and
 * errors are logged under TAG, so subclasses override only the callbacks they need.
 */
package com.volcengine.easyeditor.listener

import com.bytedance.ies.nle.editor_jni.INLEListenerCompile
import com.volcengine.ck.logkit.LogKit

/**
 * INLEListenerCompile 的默认实现。
 */
abstract class CompileListenerAdapter : INLEListenerCompile {

    companion object {
        private const val TAG = "CompileListenerAdapter"
    }

    override fun onCompileProgress(progress: Float) {}

    override fun onCompileDone() {
        LogKit.i(TAG, "onCompileDone")
    }

    override fun onCompileError(error: Int, ext: Int, f: Float, msg: String?) {
        LogKit.e(TAG, "onCompileError, error:$error, ext:$ext, f:$f, msg:$msg", null)
    }

}
