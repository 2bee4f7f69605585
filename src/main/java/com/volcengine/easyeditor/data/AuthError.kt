/*
 * Lists authorization outcomes, each pairing an integer code with an English message;
 * getAuthErrorByCode finds an entry by its code and falls back to LICBAG_API_FAIL, so each code
 * must stay unique.
 */
package com.volcengine.easyeditor.data

/**
 * 授权错误码及说明
 */
enum class AuthError(val code: Int, val msg: String) {
    // SDK授权成功
    SUCCESS(0, "SDK authorization successful."),
    /**
     * Codes -1 to -4 report setup and input checks, kept apart from the license-validation codes
     * in the -601 and -3000 ranges below.
     */
    SDK_NOT_INIT(-1, "The SDK must be initialized before authentication."),

    AUDIO_KEY_IS_EMPTY(-2, "Audio key is empty"),
    AUDIO_TOKEN_IS_EMPTY(-3, "Audio token is empty"),
    LICENSE_FILE_IS_NOT_EXISTS(-4, "License file does not exist"),

    // License 校验错误
    LICBAG_API_FILE_ERROR(-3401, "License file does not exist or file is corrupted"),
    LICBAG_API_TYPE_NOT_MATCH(-3122, "License file type does not match"),
    LICBAG_API_INVALID_VERSION(-3123, "License file has wrong version"),
    LICBAG_API_INVALID_BLOCK_COUNT(-3124, "License file has invalid block count"),
    LICBAG_API_LICENSE_STATUS_INVALID(-3501, "Invalid license status"),
    LICBAG_API_LICENSE_STATUS_EXPIRED(-3502, "License file has expired"),
    LICBAG_API_LICENSE_NO_FUNC(-3127, "Request unauthorized function"),
    LICBAG_API_LICENSE_STATUS_NO_MATCH(-3503, "Wrong license (a valid license, but for other function)"),
    LICBAG_API_LICENSE_STATUS_ID_NOT_MATCH(-3504, "License file and application ID do not match"),
    LICBAG_API_LICENSE_INVALID_HANDLE(-601, "Invalid license handle"),
    /**
     * Also the fallback for any code no other entry matches, so an unlisted code reads as an
     * unknown error.
     */
    LICBAG_API_FAIL(-3001, "Unknown error"),


    // 音频授权失败
    AUDIO_PARAM_ERROR(100001, "Audio authentication parameter error. Please check if the values are filled correctly.")
}
