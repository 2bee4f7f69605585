package com.volcengine.easyeditor.api

/**
 * Audio error enumeration.
 *
 * 音频错误枚举。
 *
 * @param code The error code.<br>错误码。
 * @param msg The error message.<br>错误信息。
 */
enum class AudioError(val code: Int, val msg: String) {
    /**
     * Indicates that the operation was successful.
     *
     * 表示操作成功
     */
    SUCCESS(0, "Success"),

    /**
     * Indicates that the file does not exist.
     *
     * 表示文件不存在
     */
    FILE_NOT_EXIST(-1, "File does not exist"),

    /**
     * Indicates that the duration is invalid.
     *
     * 表示时长无效
     */
    INVALID_DURATION(-2, "Invalid duration"),

    /**
     * Indicates that the time range is invalid.
     *
     * 表示时长范围无效
     */
    INVALID_TIME_RANGE(-3, "Invalid time range"),

    /**
     * Indicates that the volume range is invalid.
     *
     * 表示音量范围无效
     */
    INVALID_VOLUME_RANGE(-4, "Invalid volume range"),
}
