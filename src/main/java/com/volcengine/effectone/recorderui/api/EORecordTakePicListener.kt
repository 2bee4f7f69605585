/*
 * Callback contract with a single method for taking a picture.
 */
package com.volcengine.effectone.recorderui.api

interface EORecordTakePicListener {
    fun takePic()
}
