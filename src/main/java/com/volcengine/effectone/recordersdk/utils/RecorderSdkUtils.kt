/*
 * Picks the RecordManager implementation from the eo_recorder_type key in default shared
 * preferences. Every branch yields VESDKRecordManager. Any value other than VESDK is first logged
 * as unsupported ARSDK.
 */
package com.volcengine.effectone.recordersdk.utils

import android.preference.PreferenceManager
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.recordersdk.RecordManager
import com.volcengine.effectone.recordersdk.vesdk.VESDKRecordManager
import com.volcengine.effectone.singleton.AppSingleton

object RecorderSdkUtils {
    fun getRecordManager(): RecordManager {

        return when (getSDKType()) {
            TYPE_VE -> VESDKRecordManager()
            else -> {
                LogKit.e("RecorderSdkUtils", "ARSDK is not supported", null)
                VESDKRecordManager()
            }
        }
    }

    const val TYPE_VE = "VESDK"
    const val TYPE_AR = "ARSDK"

    fun getSDKType(): String {
        // A missing key falls back to VESDK, and the elvis operator guards the nullable platform
        // return.
        return PreferenceManager.getDefaultSharedPreferences(AppSingleton.getInstance()).getString("eo_recorder_type", "VESDK") ?: TYPE_VE
    }
}
