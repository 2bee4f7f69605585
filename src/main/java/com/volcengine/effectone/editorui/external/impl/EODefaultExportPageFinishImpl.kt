/*
 * Ends the export page with RESULT_OK and returns the export config in the result intent under the
 * key extra_draft_data, where the screen that started it can read it.
 */
package com.volcengine.effectone.editorui.external.impl

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import com.volcengine.effectone.editorui.external.api.IEOExportPageFinish
import com.volcengine.effectone.editorui.external.data.EOExportConfig

@Keep
class EODefaultExportPageFinishImpl : IEOExportPageFinish {
    override fun finishAction(activity: Activity, exExportConfig: EOExportConfig) {
        val resultIntent = Intent()
        resultIntent.putExtra("extra_draft_data", exExportConfig)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
