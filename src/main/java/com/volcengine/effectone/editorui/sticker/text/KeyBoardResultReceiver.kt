/*
 * Wraps an optional callback in a ResultReceiver with a main-looper Handler, so InputMethodManager
 * results reach it on the main thread; release drops the callback, after which results are
 * ignored.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

class KeyBoardResultReceiver @JvmOverloads
constructor(
    private var resultCallback: ((resultCode: Int, resultData: Bundle?) -> Unit)? = null
) : ResultReceiver(Handler(Looper.getMainLooper())) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        resultCallback?.invoke(resultCode, resultData)
    }

    fun release() {
        resultCallback = null
    }
}
