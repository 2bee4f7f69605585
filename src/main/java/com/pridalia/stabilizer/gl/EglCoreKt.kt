@file:JvmName("EglCoreKt")

package com.pridalia.stabilizer.gl

import android.opengl.GLES20
import android.util.Log

/** Convenience: check for and log any glError. */
fun checkGlError(tag: String, op: String) {
    // Each call reads and clears one error flag. Any other pending errors wait for later calls.
    val err = GLES20.glGetError()
    if (err != GLES20.GL_NO_ERROR) {
        Log.e(tag, "$op: glError 0x${err.toString(16)}")
    }
}
