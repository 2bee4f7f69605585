/*
 * Declares the audio operations behind TalneNorPlayer.audioManager. They cover reading and setting
 * the template volume, resetting audio, querying the template audio's start and duration,
 * substituting a custom file from an offset, and setting fades. Int results are status codes:
 * SUCCESS 0, PARAMS_ERROR −1 and AUDIO_INFO_INVALID −2. INVALID_VOLUME is a separate float value,
 * −1F. Five of the seven methods declare reflection exceptions.
 */
package com.talnenor.solution.player.audio

import java.lang.reflect.InvocationTargetException

interface ITalneNorAudio {

    fun getAudioVolume(): Float

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun setAudioVolume(volume: Float): Int

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun resetAudio(): Int

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun getTemplateAudioStartTime(): Long

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun getTemplateAudioDuration(): Long

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun setCustomAudio(path: String, audioName: String = "", fromTimeMs: Long): Int

    fun setAudioFadeInOut(fadeInMS: Long, fadeOutMs: Long): Int

    companion object {

        /**
         * 失败
         */
        const val PARAMS_ERROR = -1

        /**
         * 成功
         */
        const val SUCCESS = 0

        /**
         * 无效音量
         */
        const val INVALID_VOLUME = -1F

        /**
         * 音频信息无效
         */
        const val AUDIO_INFO_INVALID = -2
    }
}
