/*
 * Recording start, progress and stop callbacks; isSuc defaults to true.
 */
package com.volcengine.effectone.recordersdk.api

interface EORecordStateListener {
    fun onStartRecord()

    fun onCurrentRecording(time: Long)

    fun onRecording(time: Long)

    fun onStopRecord(endTime: Long, isSuc: Boolean = true)
}
