/*
 * Callback that receives an integer exposure value.
 */
package com.volcengine.effectone.recorderui.widget

interface OnExposureListener {
    fun setExposureValue(value: Int)
}
