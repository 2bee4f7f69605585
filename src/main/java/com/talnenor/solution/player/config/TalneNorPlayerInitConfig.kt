package com.talnenor.solution.player.config

/**
 * previewSurfaceSize stays null until a caller assigns both dimensions as one pair.
 */
class TalneNorPlayerInitConfig {
    /**
     * set surface width and height
     */
    var previewSurfaceSize: Pair<Int, Int>? = null
}
