// Stand-in for the NLE SDK's model dump (a debugging aid): the model's JSON and the engine's sequence and model dumps
// are written as files into the given directory.
package com.bytedance.ies.nleeditor

import com.bytedance.ies.nle.editor_jni.NLEModel
import java.io.File

fun dumpNLE(model: NLEModel, veSequence: String, extra: String?, dirPath: String, compress: Boolean, veModel: String) {
    val dir = File(dirPath).apply { mkdirs() }
    File(dir, "nle_model.json").writeText(model.toJsonString())
    File(dir, "ve_sequence.txt").writeText(veSequence)
    File(dir, "ve_model.txt").writeText(veModel)
}
