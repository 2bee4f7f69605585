/*
 * Receives raw frames from the video SDK, turns each into a scaled bitmap, and caches it on disk
 * and in memory. Timing totals, pending frames and the waiting continuation all live in a shared
 * FrameLoadState. Each processFrame call updates that state and removes its frame from the pending
 * list. Its Boolean result tells the SDK whether to keep delivering frames.
 */
package app.bitmap

import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import app.platform.AppContextProvider
import app.platform.DiskCache
import com.ss.android.vesdk.VEFrameAvailableListener
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.image.ImageOption
import java.io.File
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import loader.FrameLoadState

internal class FrameLoadCallback(
    private val state: FrameLoadState,
    serverConfig: ServerConfig,
    private val path: String,
    private val width: Int,
    private val height: Int,
) : VEFrameAvailableListener {
    override fun processFrame(buffer: ByteBuffer?, i: Int, i2: Int, i3: Int): Boolean {
        var bitmap: Bitmap? = null
        if (buffer != null) {
            // The buffer holds i by i2 ARGB_8888 pixels, and rewinding it to position 0 makes the
            // copy read from its start. The image loader then center-crops the result to the
            // target width and height.
            val scaleBitmap =
                    Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888)
            scaleBitmap.copyPixelsFromBuffer(buffer.position(0))
            Log.d("GetFrameAbility", "decodeBitmap $i" + " // " + i2 + " // " + this.width + " // " + this.height)
            try {
                bitmap = EffectOneSdk.imageLoader.loadBitmapSync(
                    AppContextProvider.getAppContext(),
                    scaleBitmap, ImageOption.Builder().width(this.width).height(this.height).scaleType(
                        ImageView.ScaleType.CENTER_CROP
                    ).build())
            } catch (e: Exception) {
                LogKit.e("GetFrameAbility", "decode bitmap failed with path " + this.path + " reason " + e, null as Throwable?)
                bitmap = null
            }
        }
        val currentTimeMillis = System.currentTimeMillis()
        val totalTime = this.state.totalTime as Ref.LongRef
        val lastTime = this.state.lastTime as Ref.LongRef
        // Adds the time since the previous frame to the running total, so 300 ms over 3 frames
        // averages to 100.
        totalTime.element = currentTimeMillis - lastTime.element + totalTime.element
        val frameCount = this.state.frameCount as Ref.LongRef
        frameCount.element++
        val average: Float = totalTime.element.toFloat() / frameCount.element.toFloat()
        LogKit.i("FrameLoader", " isRough: " + this.state.isRough + " cost: " + (currentTimeMillis - lastTime.element) + " average: " + average + " " + (this.state.sizes as ArrayList<*>).size)
        // Progress fires only once the frame count reaches the number of requested sizes.
        if ((this.state.frameCount as Ref.LongRef).element >= (this.state.sizes as ArrayList<*>).size) {
            (this.state.progress as ProgressLambda).invoke(average)
        }
        (this.state.lastTime as Ref.LongRef).element = System.currentTimeMillis()
        val result: Unit?
        if (bitmap == null) {
            result = null
        } else {
            val cacheKey = this.state.path
            val cache = this.state.store as FrameIndexer
            try {
                LogKit.d("FrameLoader", "success to obtain bitmap with $cacheKey in $i3 ")
                // The disk key joins the path, the frame value i3 and the disk cache's own key for
                // the path with #. A disk failure is only logged, and memory caching still goes
                // ahead.
                DiskCache.put("$cacheKey#$i3#${DiskCache.getKey(cacheKey)}", bitmap)
            } catch (e: Exception) {
                LogKit.e("FrameLoader", "Disk cache exception " + e.message, null as Throwable?)
            }
            val file = File(cacheKey!!)
            // A missing path, or one that is not a file, gets modification time 0 in the key.
            cache.put(
                CacheKey(cacheKey, i3,
                    if (file.exists() && file.isFile) file.lastModified() else 0L
                ),
                bitmap
            )
            result = Unit
        }
        if (result == null) {
            LogKit.e("FrameLoader", "failed to obtain bitmap with " + this.state.path + " in " + i3 + " ", null as Throwable?)
        }
        @Suppress("UNCHECKED_CAST")
        val pending = this.state.pending as MutableList<Any?>
        // Boxing i3 removes the matching element, not the element at index i3.
        pending.remove(Integer.valueOf(i3))
        // Returns true to keep receiving frames only while frames are pending and the file feature
        // is off. Otherwise the waiting continuation resumes with null.
        val isValid = !pending.isEmpty() && !DiskCache.isFileFeatureEnabled
        @Suppress("UNCHECKED_CAST")
        val next = this.state.continuation as Continuation<Any?>
        if (!isValid) {
            next.resumeWith(Result.success(null))
        }
        return isValid
    }
}
