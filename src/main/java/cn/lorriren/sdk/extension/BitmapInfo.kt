package cn.lorriren.sdk.extension

import androidx.annotation.Keep

/** A decoded image: its pixels, size and row stride in bytes (the native decoder fills the same fields). */
@Keep
class BitmapInfo {
    var buffer: ByteArray? = null
    var width = 0
    var height = 0
    var stride = 0
}
