package com.volcengine.effectone.music.player

import com.volcengine.effectone.music.data.EOBaseMusicResultItem

/**
 * Plays a music list's song through EOBaseAudioPlayer: the file is the song's path param, else its
 * resource path, and the song is keyed by its resource path.
 */
object EOBaseMusicPlayer {
    private fun keyOf(item: EOBaseMusicResultItem) = item.resourceItem?.absPath ?: ""

    fun play(
        item: EOBaseMusicResultItem,
        reUrl: Boolean,
        start: (Boolean) -> Unit,
        progress: (Int, Int) -> Unit,
        onComplete: () -> Unit
    ) {
        val path = item.params?.path?.takeIf { it.isNotEmpty() } ?: keyOf(item)
        EOBaseAudioPlayer.play(keyOf(item), path, reUrl, start, progress, onComplete)
    }

    fun isPlaying(item: EOBaseMusicResultItem): Boolean = EOBaseAudioPlayer.isPlaying(keyOf(item))

    fun pause() = EOBaseAudioPlayer.pause()

    fun clear() = EOBaseAudioPlayer.clear()
}
