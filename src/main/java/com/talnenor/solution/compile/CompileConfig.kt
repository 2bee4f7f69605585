/*
 * Aspect-ratio strings that getExportVideoSize matches to pick an export frame shape.
 */
package com.talnenor.solution.compile

object CompileConfig {
    const val RATIO_235_100 = "2.35:1"
    const val RATIO_185_100 = "1.85:1"
    const val RATIO_16_9 = "16:9"
    const val RATIO_4_3 = "4:3"
    const val RATIO_1_1 = "1:1"
    const val RATIO_3_4 = "3:4"
    const val RATIO_9_16 = "9:16"
    /**
     * No branch matches this value, so it takes the canvas-fitting path.
     */
    const val RATIO_ORIGINAL = "original"
    const val RATIO_IPHONE_X = "1.125:2.436"
    const val RATIO_2_1 = "2:1"
}
