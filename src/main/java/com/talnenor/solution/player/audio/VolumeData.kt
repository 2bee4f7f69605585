package com.talnenor.solution.player.audio

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields have defaults, so an instance can be built with no arguments.
 */
data class VolumeData(
    @b_2("uuid") var uuid: String = "",
    @b_2("volume") var volume: Float = 0F
)
