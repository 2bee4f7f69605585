/*
 * Callback interface that receives a native initialization result and hardware encoder setup
 * values.
 */
package com.bytedance.creativex.recorder.listener

interface NativeInitListener {
    fun onNativeInitCallBack(ret: Int)
    fun onNativeInitHardEncoderRetCallback(isCPUEncode: Int, encoderProfile: Int)
}
