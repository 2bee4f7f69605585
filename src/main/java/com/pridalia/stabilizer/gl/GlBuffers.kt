/*
 * Copies Kotlin arrays into direct, native-byte-order NIO buffers that GL calls can read straight
 * from memory.
 */
package com.pridalia.stabilizer.gl

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

/** Helpers for creating GPU-friendly FloatBuffer / ShortBuffer (direct, native order). */
object GlBuffers {
    /**
     * put leaves the position at the end, so position(0) rewinds it; otherwise readers would start
     * past the data.
     */
    fun directFloat(data: FloatArray): FloatBuffer =
        ByteBuffer.allocateDirect(data.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply { put(data); position(0) }

    fun directShort(data: ShortArray): ShortBuffer =
        ByteBuffer.allocateDirect(data.size * Short.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asShortBuffer()
            .apply { put(data); position(0) }
}
