/*
 * Lists the import results, each pairing a numeric code with an English message.
 */
package com.volcengine.easyeditor.api

enum class ImportError(val code: Int, val msg: String)  {
    /**
     * SUCCESS is the only zero code, and each failure has its own negative code.
     */
    SUCCESS(0, "Success"),
    FILE_NOT_EXIST(-1, "File does not exist"),
    UNSUPPORTED_FILE_TYPE(-2, "Unsupported file type"),
    FILE_TYPE_MISMATCH(-3, "File type mismatch"),
    INVALID_VIDEO_FILE(-4, "Invalid video file"),
    VIDEO_DURATION_MISMATCH(-5, "Video duration mismatch"),
    INVALID_TIME_RANGE(-6, "Invalid time range"),
    INVALID_IMAGE_DURATION(-7, "Invalid image duration"),
    INVALID_VIDEO_DURATION(-8, "Invalid video duration"),
}
