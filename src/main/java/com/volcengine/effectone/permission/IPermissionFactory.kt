package com.volcengine.effectone.permission

import android.content.Context

/**
 * Names the permissions of each scene and shows (or not) a description while they are asked for.
 */
interface IPermissionFactory {
    fun createPermission(scene: Scene): List<String>

    fun showPermissionDescriptionDlg(context: Context, permissions: List<String>)

    fun hidePermissionDescriptionDlg()
}
