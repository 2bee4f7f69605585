package com.volcengine.ck.highlight.config

/**
 * How finely the highlight SDK samples frames: [value] is the frame extraction interval and the longest side
 * (in pixels) of each extracted frame.
 */
enum class ImageQuality(val value: Int) {
    LOW(256),
    MEDIUM(512),
    HIGH(1024)
}
