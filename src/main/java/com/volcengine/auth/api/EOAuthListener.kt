/*
 * A callback for one authorization attempt: it reports either success or an error code with an
 * optional message.
 */
package com.volcengine.auth.api

interface EOAuthListener {
    fun onGetEOAuthError(errorCode: EOAuthErrCode, errMsg: String?)
    fun onGetEOAuthSuccess()
}
