/*
 * A slot uuid paired with its volume, mapped by Gson; volume defaults to 0.
 */
package com.talnenor.solution.player.audio

import com.google.gson.annotations.SerializedName

data class VolumeData(
    @SerializedName("uuid") var uuid: String = "",
    @SerializedName("volume") var volume: Float = 0F
)
