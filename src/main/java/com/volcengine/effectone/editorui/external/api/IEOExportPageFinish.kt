/*
 * Finishes a page given its activity and export config; @Keep preserves it through code shrinking.
 */
package com.volcengine.effectone.editorui.external.api

import android.app.Activity
import androidx.annotation.Keep
import com.volcengine.effectone.editorui.external.data.EOExportConfig

@Keep
interface IEOExportPageFinish {

	fun finishAction(activity: Activity, exExportConfig: EOExportConfig)
}
