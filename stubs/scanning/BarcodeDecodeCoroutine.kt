// Stand-in for the barcode scanner plugin's image step (its Android side is not in the first commit): the frame's
// bitmap as PNG bytes is reported with the barcodes, then the bitmap and the frame are released.
package scanning

import android.graphics.Bitmap
import capture.BarcodeScanner2
import h0.u1_2
import java.io.ByteArrayOutputStream
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class BarcodeDecodeCoroutine(
    private val bitmap: Ref.ObjectRef<Bitmap?>?,
    private val image: u1_2,
    private val scanner: BarcodeScanner2,
    private val barcodes: List<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val frame = bitmap?.element
        try {
            val png = frame?.let {
                ByteArrayOutputStream().also { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }.toByteArray()
            }
            scanner.onResult.invoke(barcodes, png, frame?.width ?: image.f, frame?.height ?: image.g)
        } finally {
            frame?.recycle()
            image.close()
        }
    }
}
