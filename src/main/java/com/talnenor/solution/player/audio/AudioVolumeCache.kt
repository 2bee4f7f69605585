package com.talnenor.solution.player.audio

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps a non-null list of SlotVolume entries.
 */
data class AudioVolumeCache(
    @b_2("slotVolumeList") val slotVolumeList: List<SlotVolume>
)
