package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.ScanFinishDelegate
import com.bytedance.ilasdk.jni.StringIntMap
import com.bytedance.ilasdk.jni.StringVector

/**
 * 扫描完成
 */
abstract class ScanFinish : ScanFinishDelegate() {
    /**
     * 扫描完成回调
     *
     * @param code 结果状态码
     * @param result 扫描结果
     * @param failed 失败的资源及错误码
     */
    abstract fun onFinish(code: Int, result: StringVector, failed: StringIntMap)

    /**
     * The native side calls Finish, which passes everything unchanged to onFinish, so subclasses
     * only implement onFinish.
     */
    override fun Finish(code: Int, result: StringVector, failed: StringIntMap) {
        onFinish(code, result, failed)
    }
}
