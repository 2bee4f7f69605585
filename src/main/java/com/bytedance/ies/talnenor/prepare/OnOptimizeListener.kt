package com.bytedance.ies.talnenor.prepare

/** Told when an optimise (re-encode) task of a picked clip is cancelled, with its input and output paths. */
interface OnOptimizeListener {
    fun onCancel(inputPath: String, outputPath: String)
}
