/*
 * Handles the pick method by launching an image picker for a result, and turns a chosen image into
 * JPEG bytes whose longer side is at most 1024 px. onMethodCall keeps its Result in pendingResult,
 * which makes later picks fail with BUSY until it is cleared. Here it is cleared only when the
 * picker cannot be started.
 */
package app.meeting

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.torvirio.app.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayOutputStream

class ImagePickerHandler(val activity: MainActivity) : MethodChannel.MethodCallHandler {
    var pendingResult: MethodChannel.Result? = null

    /**
     * Works in two passes: the first reads only the bounds to pick a power-of-two sample size, the
     * second decodes at that size, and a final scale fits 1024. Example: 5000x3000 gives size 2,
     * because 2500 and 1500 are both at least 1024 while 1250 and 750 are not; the 2500x1500
     * result is scaled by 0.4096 to 1024x614.
     */
    fun readImageBytes(uri: Uri): ByteArray? {
        val resolver = activity.contentResolver
        val maxSide = 1024
        // The stream is opened twice because the bounds pass consumes the first one.
        val sampleSize = resolver.openInputStream(uri).use { input ->
            checkNotNull(input) { "cannot open image" }
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeStream(input, null, bounds)
            var size = 1
            // Halving stops as soon as either side would drop below 1024, so sampling never takes
            // a large image below the target.
            while (bounds.outWidth / (size * 2) >= maxSide && bounds.outHeight / (size * 2) >= maxSide) {
                size *= 2
            }
            size
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val decoded = resolver.openInputStream(uri).use { input ->
            checkNotNull(input) { "cannot open image" }
            BitmapFactory.decodeStream(input, null, options)
        } ?: throw IllegalStateException("decode failed")
        var bitmap = decoded
        if (bitmap.width > maxSide || bitmap.height > maxSide) {
            val ratio = minOf(maxSide.toFloat() / bitmap.width, maxSide.toFloat() / bitmap.height)
            val scaled = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * ratio).toInt().coerceAtLeast(1),
                (bitmap.height * ratio).toInt().coerceAtLeast(1),
                true,
            )
            // createScaledBitmap can return the same instance, and recycling it then would destroy
            // the result.
            if (scaled !== bitmap) bitmap.recycle()
            bitmap = scaled
        }
        val output = ByteArrayOutputStream()
        // The bitmap is recycled once compressed at quality 90, since only the bytes are returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
        bitmap.recycle()
        return output.toByteArray()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "pick") {
            result.notImplemented()
            return
        }
        // A request made while a pick is pending gets BUSY.
        if (pendingResult != null) {
            result.error("BUSY", "already picking", null)
            return
        }
        // A fixed gallery package is preferred when it resolves; otherwise API 33 and later use
        // the system photo picker and older releases use GET_CONTENT.
        var intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            setPackage("com.miui.gallery")
            type = "image/*"
        }
        if (activity.packageManager.resolveActivity(intent, 0) == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent = Intent(MediaStore.ACTION_PICK_IMAGES).apply { type = "image/*" }
            } else {
                intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
            }
        }
        // Stored before the launch and cleared again if the launch throws, so a failed start does
        // not leave later picks blocked.
        pendingResult = result
        try {
            activity.startActivityForResult(intent, PICK_IMAGE)
        } catch (throwable: Throwable) {
            pendingResult = null
            result.error("FAILED", throwable.message ?: "cannot start picker", null)
        }
    }

    companion object {
        const val PICK_IMAGE = 53201
    }
}
