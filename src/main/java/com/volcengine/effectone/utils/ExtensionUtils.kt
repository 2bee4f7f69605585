/*
 * Top-level helpers that read the app's own version from PackageManager, with fallbacks when the
 * lookup fails, plus a ViewGroup inflate shortcut.
 */
package com.volcengine.effectone.utils

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.volcengine.effectone.singleton.AppSingleton

/**
 * Looked up again on every read; -1 if the package is not found.
 */
val versionCode: Int
    get() {
        try {
            return AppSingleton.instance.packageManager.getPackageInfo(
                AppSingleton.instance.packageName, 0
            ).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            return -1
        }
    }

/**
 * Empty string when the lookup fails or versionName is null.
 */
val versionName: String
    get() {
        try {
            return AppSingleton.instance.packageManager.getPackageInfo(
                AppSingleton.instance.packageName, 0
            ).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        }
    }

/**
 * Uses this view as parent for layout params without attaching; the caller adds the view.
 */
fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}
