package com.volcengine.effectone.recordersdk.base

/** Countdown length before recording starts, in milliseconds. */
enum class CountdownMode(val value: Long) {
    COUNTDOWN_3S(3000L),
    COUNTDOWN_10S(10000L)
}
