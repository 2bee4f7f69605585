package com.talnenor.solution.player

/** Receives each frame that getVideoFrameWithTime renders (RGBA bytes), or null when none could be had. */
interface GetImageListener {
    fun onGetImageData(yuvFrame: ByteArray?, sliceTime: Int, width: Int, height: Int, popDuration: Float)
}
