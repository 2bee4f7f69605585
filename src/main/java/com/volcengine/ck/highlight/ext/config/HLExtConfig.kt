/*
 * String keys for a highlight clip's video path, start time, end time and category list; the
 * object itself holds no state.
 */
package com.volcengine.ck.highlight.ext.config

object HLExtConfig {

    /**
     * 获取高光时刻视频的路径
     */
    const val VIDEO_PATH = "videoPath"

    /**
     * 获取高光时刻的开始时间
     */
    const val HL_START_TIME = "hl_start_time"

    /**
     * 获取高光时刻的结束时间
     */
    const val HL_END_TIME = "hl_end_time"

    /**
     * 获取高光时刻的分类列表
     */
    const val HL_CATEGORY_LIST = "hl_category_list"
}
