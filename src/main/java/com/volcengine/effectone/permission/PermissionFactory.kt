package com.volcengine.effectone.permission

import android.Manifest
import android.content.Context
import android.os.Build

/**
 * The default factory: the scene's permissions, asked for without a description dialog.
 */
class PermissionFactory : IPermissionFactory {
    override fun createPermission(scene: Scene): List<String> = when (scene) {
        Scene.ALBUM -> if (Build.VERSION.SDK_INT >= 33) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        Scene.RECORDER -> listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        Scene.AUDIO_RECORDER -> listOf(Manifest.permission.RECORD_AUDIO)
    }

    override fun showPermissionDescriptionDlg(context: Context, permissions: List<String>) {}

    override fun hidePermissionDescriptionDlg() {}
}
