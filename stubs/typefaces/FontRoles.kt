// (Not in a package "fonts": that name would shadow the fonts/ resources Robolectric loads from the class path.)
// Stand-ins for androidx.core's font request result and its failure delivery (package-private in the served
// library), under the names android.support.v4.media.session.q's font-callback role uses: a result is a status
// (0: found) and the typeface; a failure hands the status to the request's callback on its executor.
package typefaces

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

class FontResult(@JvmField val typeface: Typeface?, @JvmField val status: Int)

class FontFailure(
    private val status: Int,
    private val kind: Int,
    private val callback: FontsContractCompat.FontRequestCallback
) : Runnable {
    override fun run() {
        callback.onTypefaceRequestFailed(status)
    }
}
