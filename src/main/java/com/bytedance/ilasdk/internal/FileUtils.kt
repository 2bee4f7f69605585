/*
 * Copies an input stream into an output stream in 32 KiB chunks until end of stream, then flushes;
 * neither stream is closed.
 */
package com.bytedance.ilasdk.internal

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
internal fun InputStream.copy(output: OutputStream) {
    val buffer = ByteArray(1024 * 32)
    var n: Int
    while (-1 != read(buffer).also { n = it }) {
        output.write(buffer, 0, n)
    }
    output.flush()
}
