/*
 * Returns the native library folder name: arm64-v8a if any supported ABI mentions arm64, otherwise
 * armeabi-v7a.
 */
package com.volcengine.effectone.utils

import android.os.Build

object ABIUtil {
    fun systemABI(): String {
        for (abi in Build.SUPPORTED_ABIS) {
            if (abi.contains("arm64")) {
                return "arm64-v8a"
            }
        }
        return "armeabi-v7a"
    }
}
