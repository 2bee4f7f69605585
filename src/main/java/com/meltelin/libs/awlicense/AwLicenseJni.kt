/*
 * Wraps two native functions; the native library loads when this object is first used, so a
 * missing library fails on the first call.
 */
package com.meltelin.libs.awlicense

// JNI wrapper for AW License native library
object AwLicenseJni {
    
    external fun generateAuthData(
        customerIndex: Int,
        activationCode: String,
        deviceCode: String
    ): AuthRequestData

    external fun parseAuthResponse(jsonResponse: String): String?
    
    init {
        System.loadLibrary("aw-license-native")
    }
}
