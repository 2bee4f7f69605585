/*
 * Carries a found window's inclusive start and end indices and its sum.
 */
package com.volcengine.ck.highlight.utils

public data class SlideWindowResult(
    public val startIndex: Int = 0,
    public val endIndex: Int = 0,
    public val maxValue: Float)
