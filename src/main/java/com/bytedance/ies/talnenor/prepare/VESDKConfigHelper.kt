/*
 * Keeps a shared, replaceable VEConfig and maps its encodeProfile string to the SDK's encode
 * profile.
 */
package com.bytedance.ies.talnenor.prepare

import com.ss.android.vesdk.VEVideoEncodeSettings.ENCODE_PROFILE

object VESDKConfigHelper {

    var config = VEConfig()
    fun getEncodeProfile(): ENCODE_PROFILE {
        // Matching is exact, so any other value, such as "Main", gives the unknown profile.
        return when (config.encodeProfile) {
            "main" -> ENCODE_PROFILE.ENCODE_PROFILE_MAIN
            "high" -> ENCODE_PROFILE.ENCODE_PROFILE_HIGH
            "base" -> ENCODE_PROFILE.ENCODE_PROFILE_BASELINE
            else -> ENCODE_PROFILE.ENCODE_PROFILE_UNKNOWN
        }
    }
}
