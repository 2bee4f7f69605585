/*
 * Builds a grid of cols×rows cells spanning clip space from -1 to 1. It has rows+1 rows of cols+1
 * vertices, each holding x, y and texture u, v, and two triangles per cell, all copied into direct
 * buffers. Row 0 is at the top (y = 1, v = 0), so v grows downward.
 */
package com.pridalia.stabilizer.gl

import java.nio.FloatBuffer
import java.nio.ShortBuffer

class FullMesh(val cols: Int, val rows: Int) {
    val verticesPerRow: Int = cols + 1
    val vertexCount: Int
    val indexCount: Int
    val vertexData: FloatBuffer
    val indexData: ShortBuffer

    init {
        vertexCount = (rows + 1) * verticesPerRow
        // Example: cols = 2 and rows = 1 give 3 vertices per row, 6 vertices and 12 indices. Cell
        // (0,0) has tl 0, tr 1, bl 3, br 4 and emits 3,0,4 and 4,0,1.
        indexCount = rows * cols * 6

        require(cols >= 1 && rows >= 1)
        val vertices = FloatArray(vertexCount * STRIDE_FLOATS)
        var idx = 0
        for (row in 0..rows) {
            val row_frac = row / rows.toFloat()
            val py = 1f - 2f * row / rows
            for (col in 0..cols) {
                val col_frac = col / cols.toFloat()
                val px = -1f + 2f * col / cols
                vertices[idx++] = px
                vertices[idx++] = py
                vertices[idx++] = col_frac
                vertices[idx++] = row_frac
            }
        }
        vertexData = GlBuffers.directFloat(vertices)

        val indices = ShortArray(indexCount)
        var idx2 = 0
        for (row in 0 until rows) {
            for (col in 0 until cols) {
                val tl = row * verticesPerRow + col
                val tr = tl + 1
                val bl = tl + verticesPerRow
                val br = bl + 1
                // Indices are cast with toShort, so vertex numbers beyond 16 bits wrap.
                indices[idx2++] = bl.toShort()
                indices[idx2++] = tl.toShort()
                indices[idx2++] = br.toShort()
                indices[idx2++] = br.toShort()
                indices[idx2++] = tl.toShort()
                indices[idx2++] = tr.toShort()
            }
        }
        indexData = GlBuffers.directShort(indices)
    }

    companion object {
        /**
         * 16 bytes is 4 floats of 4 bytes each; UV begins 8 bytes in, after the two position
         * floats.
         */
        const val STRIDE_BYTES = 16
        const val STRIDE_FLOATS = 4
        const val OFFSET_POS = 0
        const val OFFSET_UV = 8
    }
}
