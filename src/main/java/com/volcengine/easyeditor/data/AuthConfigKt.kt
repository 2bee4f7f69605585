/*
 * Maps an integer code to its AuthError, defaulting to LICBAG_API_FAIL.
 */
@file:JvmName("AuthConfigKt")

package com.volcengine.easyeditor.data

fun getAuthErrorByCode(code: Int): AuthError {
    val error = AuthError.values().find { it.code == code }
    return error ?: AuthError.LICBAG_API_FAIL
}
