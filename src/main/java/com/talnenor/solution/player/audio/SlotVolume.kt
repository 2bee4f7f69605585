/*
 * Pairs a slot's volume with its keyframe volumes, which default to an empty list.
 */
package com.talnenor.solution.player.audio

import com.google.gson.annotations.SerializedName

data class SlotVolume(
    @SerializedName("volumeData") val volumeData: VolumeData,
    @SerializedName("keyFrameVolumeList") var keyFrameVolumeList: List<VolumeData> = emptyList()
)
