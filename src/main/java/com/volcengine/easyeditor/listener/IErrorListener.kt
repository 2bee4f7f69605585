package com.volcengine.easyeditor.listener

/**
 * 错误通知的接口。
 */
interface IErrorListener {
    /**
     * 当出现异常时的回调方法
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun onError(errorCode: Int, errorMsg: String)
}
