/*
 * Holds export settings: frame rate, resolution, decode and encode choices, and an optional bps
 * value.
 */
package com.volcengine.effectone.editorui.external.data

data class EOOutputVideoSettings(
    var outputFps: EOFps = EOFps.FPS_30,

    var outputRes: EOResolution = EOResolution.RES_720P,

    var useSoftwareDecode: Boolean = true,

    var useHWEncoder: Boolean = true,

    var bps: Int? = null

)
