/*
 * Carries native events to Java: TeaEvent converts the wrapper vector to JSON and calls onEventV3,
 * which sends to the injected ITeaDepend, or to AppLogNewUtils only when none was given.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.ITeaDepend
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.TeaDelegate
import com.bytedance.ilasdk.jni.ValudeWrapperVector
import com.ss.android.common.lib.AppLogNewUtils

import org.json.JSONObject

class TeaHelper(private val teaImpl: ITeaDepend? = null) : TeaDelegate(), ITeaDepend {
    companion object {
        const val TAG = "TeaHelper"
    }

    override fun TeaEvent(
        event_name: String,
        param: ValudeWrapperVector?
    ) {
        try {
            onEventV3(event_name, param.parseJSONObject())
        } catch (e: Throwable) {
            ILASDKImpl.logger?.print(LogSeverity.kLogError.swigValue(), TAG, "message: ${e.message}")
        }
    }
    override fun onEventV3(event: String, param: JSONObject?) {
        teaImpl?.onEventV3(event, param)
            ?: AppLogNewUtils.onEventV3(event, param)
    }
}
