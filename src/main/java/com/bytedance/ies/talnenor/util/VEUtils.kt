package com.bytedance.ies.talnenor.util

import java.nio.ByteBuffer

/**
 * The bodies of the VE frame listeners that FrameAvailableAdapter stands for: each hands the frame
 * (RGBA buffer, size, time in ms) to the Kotlin callback, whose answer tells the VE SDK whether to
 * go on.
 */
object VEUtils {
    @JvmStatic
    fun onPrimaryFrameAvailable(callback: (ByteBuffer, Int, Int, Int) -> Boolean, buffer: ByteBuffer, width: Int, height: Int, timestamp: Int) =
        callback(buffer, width, height, timestamp)

    @JvmStatic
    fun onSecondaryFrameAvailable(callback: (ByteBuffer, Int, Int, Int) -> Boolean, buffer: ByteBuffer, width: Int, height: Int, timestamp: Int) =
        callback(buffer, width, height, timestamp)

    @JvmStatic
    fun onFallbackFrameAvailable(callback: (ByteBuffer, Int, Int, Int) -> Boolean, buffer: ByteBuffer, width: Int, height: Int, timestamp: Int) =
        callback(buffer, width, height, timestamp)
}
