/*
 * Bundles a slot id, track id and filter type into one value, printed as all three.
 */
package com.bytedance.ies.nle.mediapublic.util

data class KeyframeInfo(val slotId: Int, val trackId: Int, val filterType: String) {
    override fun toString(): String {
        return "KeyframeInfo(slotId=$slotId, trackId=$trackId, filterType=$filterType)"
    }
}
