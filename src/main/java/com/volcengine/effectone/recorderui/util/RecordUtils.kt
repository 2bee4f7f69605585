/*
 * Explains a denied runtime permission in a dialog whose confirm button opens the permission
 * settings screen. At most one dialog is shown per call, and camera takes priority over
 * microphone. Both dialogs share the same cancel and confirm texts and the same confirm action.
 * Only the title and message differ.
 */
package com.volcengine.effectone.recorderui.util

import android.Manifest
import android.app.Activity

import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.widget.EOCommonDialog

object RecordUtils {
    fun showRecordPermissionTips(activity: Activity, deniedList: List<String>) {
        // If the list holds both CAMERA and RECORD_AUDIO, only this camera dialog appears.
        if (deniedList.contains(Manifest.permission.CAMERA)) {
            EOCommonDialog.Builder(activity)
                .setTitle(activity.getString(R.string.eo_camera_unauth_alert_title))
                .setContent(activity.getString(R.string.eo_camera_unauth_alert_message))
                .setCancelText(activity.getString(R.string.eo_camera_unauth_alert_cancel))
                .setConfirmText(activity.getString(R.string.eo_camera_unauth_alert_confirm))
                .setConfirmListener(object : EOCommonDialog.OnConfirmListener {
                    override fun onClick() {
                        // Confirm opens the permission settings screen. No cancel listener is set.
                        EOUtils.permission.openPermissionSettings(activity)
                    }
                })
                .show()
        } else if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
            EOCommonDialog.Builder(activity)
                .setTitle(activity.getString(R.string.eo_camera_microphone_unauth_alert_title))
                .setContent(activity.getString(R.string.eo_camera_microphone_unauth_alert_message))
                .setCancelText(activity.getString(R.string.eo_camera_unauth_alert_cancel))
                .setConfirmText(activity.getString(R.string.eo_camera_unauth_alert_confirm))
                .setConfirmListener(object : EOCommonDialog.OnConfirmListener {
                    override fun onClick() {
                        EOUtils.permission.openPermissionSettings(activity)
                    }
                })
                .show()
        }
    }
}
