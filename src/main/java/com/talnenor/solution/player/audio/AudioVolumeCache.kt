/*
 * Holds a list of per-slot volumes, which Gson reads and writes under the key slotVolumeList.
 */
package com.talnenor.solution.player.audio

import com.google.gson.annotations.SerializedName

data class AudioVolumeCache(
    @SerializedName("slotVolumeList") val slotVolumeList: List<SlotVolume>
)
