package com.volcengine.effectone.base

/**
 * Album results are matched on either the request code or the result code.
 */
object ExtraConstants {
    /**
     * 从相册回传的是 requestCode 等于该值，说明需要自动关闭
     */
    const val ALBUM_AUTO_FINISH_REQUEST_CODE = 30001
    /**
     * 从相册回传的是 resultCode 等于该值，说明需要自动关闭
     */
    const val ALBUM_AUTO_FINISH_RESULT_CODE = 30002
}
