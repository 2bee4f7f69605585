package com.volcengine.effectone.recordersdk.base

/** Preview and record width in pixels (the height is 16/9 of it). */
enum class ResolutionId(val value: Int) {
    RESOLUTION_540(540),
    RESOLUTION_720(720),
    RESOLUTION_1080(1080),
    RESOLUTION_4K(2160)
}
