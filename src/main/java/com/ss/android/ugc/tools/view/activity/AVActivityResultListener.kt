package com.ss.android.ugc.tools.view.activity

import android.content.Intent

/**
 * Gets the activity's results first; true consumes the result.
 */
interface AVActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
