/*
 * Handles a one-argument callback in one of two ways chosen by variant: 0 settles an album cleanup
 * from a Boolean outcome, and any other value filters one frame's ML Kit barcodes and passes them
 * on. The untyped constructor slots are cast separately in each branch, so they must hold the
 * types that branch expects. In the barcode branch, every early return closes it first.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import detection.DuplicateMode
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import scanning.BarcodeDecodeCoroutine
import scanning.BarcodeMapper
import capture.BarcodeScanner2

class BarcodeResultHandler(
    val target: Any?,
    val subject: Any?,
    val source: Any?,
    val payload: Serializable?,
    val variant: Int
): (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (this.variant) {
            0 -> {
                val connHandler = this.target as GlassesChannel
                val session = this.subject as PreflightSession
                val existingPaths = this.source as CleanupSnapshot
                val sortedPaths = this.payload as ArrayList<String>
                val listener = obj as Boolean
                // Acts only while the session is still the active album session and still holds a
                // cleanup request, so a late outcome for it is dropped.
                if (connHandler.isAlbumSessionActive(session) && session.cleanupRequest != null) {
                    if (!listener) {
                        val unverifiedPaths = existingPaths.failed
                        // reported keeps the order of sortedPaths but leaves out any path in
                        // failed, e.g. sorted [a, b, c] with failed [b] gives [a, c].
                        val reported = sortedPaths.filterNotTo(ArrayList<String>(), existingPaths.failed::contains)
                        connHandler.finishAlbumCleanup(session, "unconfirmed", unverifiedPaths, reported, "queue_unconfirmed")
                    } else {
                        // A true outcome hands the whole sorted list on to reconciliation instead
                        // of finishing the cleanup.
                        connHandler.scheduleCleanupReconcile(session, sortedPaths, 0)
                    }
                }
            }
            else -> {
                val scanner = this.target as BarcodeScanner2
                val it = this.subject as h0.u1_2
                val height = it.g
                val width = it.f
                val inputImage = this.source as InputImage?
                val path = this.payload as Ref.ObjectRef<Bitmap?>?
                val result = obj as List<Barcode>
                if (scanner.duplicateMode == DuplicateMode.NO_DUPLICATES) {
                    val rawValues = ArrayList<String>()
                    val it2 = result.iterator()
                    while (it2.hasNext()) {
                        val rawValue: String? = it2.next().rawValue
                        if (rawValue != null) {
                            rawValues.add(rawValue)
                        }
                    }
                    val scannedValues: List<String?> = rawValues.toList()
                    // Lists compare element by element, so a frame that repeats the stored values
                    // is dropped; empty results are never stored, so after [A] an empty frame
                    // keeps [A] and a later [A] is still dropped.
                    if (scannedValues == scanner.lastScanned) {
                        it.close()
                        return
                    }
                    if (!scannedValues.isEmpty()) {
                        scanner.lastScanned = scannedValues
                    }
                }
                val arrayList = ArrayList<Any?>()
                barcodes@ for (barcode in result) {
                    val scanWindow = scanner.scanWindow
                    if (scanWindow == null) {
                        arrayList.add(BarcodeMapper.serialize(barcode))
                        continue
                    }
                    val cornerPoints = barcode.cornerPoints
                    if (cornerPoints == null) {
                        continue
                    }
                    try {
                        val rotationDegrees = it.e.c()
                        // A value that is not a multiple of 180 swaps width and height, e.g. width
                        // 640, height 480 and 90 turn the window [0.25, 0.25, 0.75, 0.75] into
                        // Rect(120, 160, 360, 480).
                        val frameWidth = if (rotationDegrees % 180 == 0) width else height
                        val frameHeight = if (rotationDegrees % 180 == 0) height else width
                        val left = ((scanWindow[0] as Number).toFloat() * frameWidth).roundToInt()
                        val top = ((scanWindow[1] as Number).toFloat() * frameHeight).roundToInt()
                        val rect = Rect(
                            left,
                            top,
                            ((scanWindow[2] as Number).toFloat() * frameWidth).roundToInt(),
                            ((scanWindow[3] as Number).toFloat() * frameHeight).roundToInt()
                        )
                        // Every corner point must fall inside rect, whose right and bottom edges
                        // are exclusive; a single point outside drops the whole barcode.
                        for (point in cornerPoints) {
                            if (!rect.contains(point.x, point.y)) {
                                continue@barcodes
                            }
                        }
                    } catch (unused: IllegalArgumentException) {
                        continue
                    }
                    arrayList.add(BarcodeMapper.serialize(barcode))
                }
                if (arrayList.isEmpty()) {
                    it.close()
                    return
                }
                val camera = scanner.camera
                val cameraInfo = camera?.a()
                val rotationDegrees2 = if (cameraInfo != null) (cameraInfo as n0.y0_2).b() else 0
                val z2 = rotationDegrees2 % 180 == 0
                // The reported size swaps the image's width and height by the same multiple-of-180
                // rule, with 0 used when there is no camera; the bitmap held in path is recycled
                // after onResult returns.
                if (!scanner.includeImage) {
                    scanner.onResult.invoke(
                        arrayList,
                        null,
                        if (z2) inputImage!!.width else inputImage!!.height,
                        if (z2) inputImage.height else inputImage.width
                    )
                    path!!.element?.recycle()
                    it.close()
                    return
                }
                kotlinx.coroutines.Dispatchers
                // With includeImage set, path, it, the scanner and the kept barcodes go to
                // BarcodeDecodeCoroutine on the Main dispatcher, and it is not closed here.
                coroutines.BuildersKt.launch(
                    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main),
                    null,
                    null,
                    BarcodeDecodeCoroutine(path, it, scanner, arrayList, null),
                    3
                )
            }
        }
    }
}
