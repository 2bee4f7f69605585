/*
 * Derives a FileProvider authority by suffixing the running app's package name.
 */
package com.volcengine.effectone.utils

import com.volcengine.effectone.singleton.AppSingleton

object AppUtil {
    val fileProviderAuthority: String
        get() = AppSingleton.instance.packageName + ".effectone.fileprovider"
}
