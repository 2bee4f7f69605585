/*
 * Holds hooks for timing and reporting a compress step. onCompressStart records a start time. For
 * request code 1000 only, onActivityResult maps the result code to a status and hands it to
 * buildReportLogParam, then calls compressDoReport. buildReportLogParam passes the map on only
 * when canBuildReportParam returns true, and that method returns false.
 */
package com.volcengine.talnenor.album.event

import android.app.Activity
import android.content.Intent

object TalneNorCompressEventTrack {
    private fun buildReportLogParam(extraParam: Map<String, String>? = null) {
        if (!canBuildReportParam()) {
            return
        }
        updateReportParam(extraParam)
    }

    private fun canBuildReportParam(): Boolean {
        return false
    }

    private fun updateReportParam(extraParam: Map<String, String>?) = Unit

    private fun updateCompressStartTime() = Unit

    private fun compressDoReport() = Unit

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the compress request is reported
        if (requestCode == 1000) {
            val param = mutableMapOf<String, String>()
            when (resultCode) {
                Activity.RESULT_OK -> {
                    param["errorCode"] = ""
                    param["status"] = "success"
                }
                Activity.RESULT_CANCELED -> {
                    param["errorCode"] = ""
                    param["status"] = "cancel"
                }
                else -> {
                    param["status"] = "fail"
                }
            }
            buildReportLogParam(param)
            compressDoReport()
        }
    }

    fun onCompressStart() {
        updateCompressStartTime()
    }
}
