/*
 * Signals the end of one decode to a waiting thread. Success sets the shared completed flag, and
 * both success and error count down the latch. A waiter on doneLatch therefore wakes either way
 * and reads the flag to tell the two apart.
 */
package app.meeting

import android.util.Log
import com.jieli.jl_audio_decode.callback.OnStateCallback
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class OpusDecodeCallback(
    private val completed: Ref.BooleanRef,
    private val doneLatch: CountDownLatch,
    private val quiet: Boolean,
    private val source: String,
) : OnStateCallback {
    override fun onStart() = Unit

    override fun onComplete(outPath: String?) {
        completed.element = true
        doneLatch.countDown()
    }

    override fun onError(code: Int, message: String?) {
        if (quiet) Log.v("OpusDecoder", "decode error code=$code") else Log.w("OpusDecoder", "decode error $code $message: $source")
        doneLatch.countDown()
    }
}
