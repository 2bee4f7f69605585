/*
 * Follows the same pattern for video export. onExportVideoStart records a start time. Each outcome
 * method builds a map with a success, fail or cancel status, passes it to buildReportLogParam,
 * then calls exportDoReport. Because canBuildReportParam returns false, updateReportExportParam is
 * never reached, but exportDoReport is still called.
 */
package com.volcengine.talnenor.album.event

object TalneNorExportEventTrack {

    private fun buildReportLogParam(extraParam: Map<String, String>? = null) {
        if (!canBuildReportParam()) {
            return
        }
        updateReportExportParam(extraParam)
    }

    private fun canBuildReportParam(): Boolean {
        return false
    }

    private fun updateReportExportParam(extraParam: Map<String, String>?) = Unit

    private fun updateExportStartTime() = Unit

    private fun exportDoReport() = Unit

    fun onExportVideoStart() {
        updateExportStartTime()
    }

    fun onExportVideoSuccess() {
        val params = mutableMapOf<String, String>()
        params["errorCode"] = ""
        params["status"] = "success"
        buildReportLogParam(params)
        exportDoReport()
    }

    fun onExportVideoFailed(errorMsg: String) {
        val params = mutableMapOf<String, String>()
        // Only the failure path carries the caller's message as errorCode.
        params["errorCode"] = errorMsg
        params["status"] = "fail"
        buildReportLogParam(params)
        exportDoReport()
    }

    fun onExportVideoCancel() {
        val params = mutableMapOf<String, String>()
        params["errorCode"] = ""
        params["status"] = "cancel"
        buildReportLogParam(params)
        exportDoReport()
    }
}
