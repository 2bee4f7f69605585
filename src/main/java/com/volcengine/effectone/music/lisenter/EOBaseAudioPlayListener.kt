package com.volcengine.effectone.music.lisenter

import com.volcengine.effectone.music.data.EOBaseMusicResultItem

/** Follows the preview playback of a music list's songs. */
interface EOBaseAudioPlayListener {
    fun onStart(success: Boolean, item: EOBaseMusicResultItem)

    fun onProgress(currentTime: Int, totalTime: Int)

    fun onComplete()

    fun onPause(byUser: Boolean)
}
