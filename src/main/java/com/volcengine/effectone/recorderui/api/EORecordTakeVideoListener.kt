/*
 * Callback contract to start and stop video recording; starting returns a Boolean.
 */
package com.volcengine.effectone.recorderui.api

interface EORecordTakeVideoListener {
    fun startRecord(): Boolean
    fun stopRecord()
}
