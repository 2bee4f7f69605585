package com.ss.android.ugc.aweme.mediachoose

import kotlin.jvm.JvmField

/**
 * Outcome of one check by the checker named in checkerType, with its cost time.
 */
data class VideoCheckInfo(
    @JvmField val success: Boolean, // is check ok
    @JvmField val checkerType: String,
    @JvmField val costTime: Long, // cost time
    @JvmField val fileSuffix: String, // file suffix name
    @JvmField val errorCode: Int, // error code
    @JvmField val errorMsg: String, // description of error
)
