// Stand-in for the NLE media SDK's base of its runtime API classes: the session they work on and the handler
// their listeners are called on (the main thread).
package com.bytedance.ies.nle.mediapublic.nlesession

import android.os.Handler
import android.os.Looper

open class NLERuntimeApiBaseImpl(val session: NLEMediaSessionWrapper) {
    protected val asyncHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    protected fun releaseAsyncHandler() {
        asyncHandler.removeCallbacksAndMessages(null)
    }
}
