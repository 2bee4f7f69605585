package com.talnenor.solution.player.audio

import com.google.gson.annotations.SerializedName as b_2

/**
 * Base volume plus keyframe volumes. The keyframe list defaults to empty and can be replaced.
 */
data class SlotVolume(
    @b_2("volumeData") val volumeData: VolumeData,
    @b_2("keyFrameVolumeList") var keyFrameVolumeList: List<VolumeData> = emptyList()
)
