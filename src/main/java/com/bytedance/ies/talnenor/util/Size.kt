package com.bytedance.ies.talnenor.util

import java.io.Serializable

/**
 * A width and height in pixels (a canvas or export size); it travels in intent extras.
 */
data class Size(val width: Int, val height: Int) : Serializable
