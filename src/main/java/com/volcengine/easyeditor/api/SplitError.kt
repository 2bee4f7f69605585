/*
 * Lists the possible outcomes of a split, each pairing a numeric code with an English message;
 * success uses code 0 and the failures use codes 1001 to 1004.
 */
package com.volcengine.easyeditor.api

enum class SplitError(val code: Int, val msg: String) {
    SUCCESS(0, "Success"), // 成功
    NO_VIDEO_SEGMENT_AVAILABLE(1001, "No video segment available at the current position"), // 当前位置不存在可用的视频片段
    VIDEO_SEGMENT_TOO_SHORT(1002, "Video segment duration is too short to split"), // 视频片段时长太短，无法分割
    POSITION_TOO_CLOSE_TO_BOUNDARIES(1003, "Position is too close to the video boundaries"), // 分割位置距离边界太近
    UNKNOWN_ERROR(1004, "Unknown error occurred during split"), // 分割过程中发生未知错误
}
