package com.bytedance.ies.talnenor.veadapter

/**
 * The template SDK's export callbacks: progress in 0..1, then done or an error with the engine's codes.
 */
interface CompileListener {
    fun onCompileProgress(progress: Float)

    fun onCompileDone()

    fun onCompileError(errorCode: Int, ext: Int, f: Float, msg: String?)
}
