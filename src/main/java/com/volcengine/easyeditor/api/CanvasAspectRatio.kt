package com.volcengine.easyeditor.api

/**
 * Canvas aspect ratio enumeration.
 *
 * 画布宽高比枚举。
 *
 * @property ratio The aspect ratio of the canvas, calculated as width divided by height.
 * <br>画布宽高比，计算方式为宽度除以高度。
 */
enum class CanvasAspectRatio(val ratio: Float) {
    /**
     * 9:16, represent the canvas is vertical.
     *
     * 9:16这一比例代表竖版画幅的画布。适用于竖版短视频或社交媒体内容。
     */
    RATIO_9_16(9f / 16f),

    /**
     * 3:4, represent the canvas is vertical.
     *
     * 3:4这一比例代表竖版画幅的画布。
     */
    RATIO_3_4(3f / 4f),

    /**
     * 1:1, represent the canvas is square.
     *
     * 1:1这一比例代表正方形画布。适用于社交媒体头像或特定设计需求。
     */
    RATIO_1_1(1f),

    /**
     * 4:3, represent the canvas is horizontal.
     *
     * 4:3这一比例代表横版画幅的画布。类似于老式电视或相机的比例。
     */
    RATIO_4_3(4f / 3f),

    /**
     * 16:9, represent the canvas is horizontal.
     *
     * 16:9这一比例代表横版画幅的画布。广泛用于高清电视、电影和视频内容。
     */
    RATIO_16_9(16f / 9f),

    /**
     * Original, the canvas adapts to the aspect ratio of the original material.
     *
     * 自适应画布比例，表示画布将自动适应原始素材的比例。
     */
    RATIO_ORIGINAL(-1f),
}
