package com.bytedance.ies.talnenor.veadapter

/** A segment's keyframe values at one time: each filter's name mapped to its property JSON. */
class KeyframeProperties(val time: Int, val segmentId: String, val type: KeyframeType, val hasKeyframe: Boolean) {
    var params: Map<String, String> = emptyMap()
}
