// Stand-in for androidx.core's font-request delivery (an R8 lambda of the served library's package-private
// CallbackWithHandler): kind 2 hands the retrieved typeface to the request's callback.
package dispatch

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

class DispatchTask(
    private val kind: Int,
    private val callback: FontsContractCompat.FontRequestCallback,
    private val typeface: Typeface?
) : Runnable {
    override fun run() {
        callback.onTypefaceRetrieved(typeface)
    }
}
