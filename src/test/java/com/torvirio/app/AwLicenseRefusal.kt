package com.torvirio.app

import com.meltelin.libs.awlicense.AuthRequestData
import com.meltelin.libs.awlicense.AwLicenseJni
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The glasses' licence library's native side (libaw-license-native, not served) under Robolectric, which
 * instruments its JNI wrapper (instrumentedPackages "com.meltelin.libs.awlicense"): it refuses every licence,
 * building no authentication request and parsing no licence key from any answer.
 */
@Implements(AwLicenseJni::class)
class AwLicenseRefusal {
    @Implementation
    fun generateAuthData(customerIndex: Int, activationCode: String, deviceCode: String): AuthRequestData =
        AuthRequestData("", "", false)

    @Implementation
    fun parseAuthResponse(jsonResponse: String): String? = null
}
