package cn.lorriren.sdk.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.annotation.Keep
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlin.math.ceil

@Keep
object BitmapProcessor {

    const val TAG = "BitmapProcessor"

    const val QUALITY = 100

    /**
     * Runs once, when the object is first used. A failed library load is only logged, so a later
     * call to decode throws UnsatisfiedLinkError, which getBitmapInfo catches before falling back
     * to BitmapFactory.
     */
    init {
        try {
            System.loadLibrary("ec_jpeg_decoder")
            Log.v(TAG, "load ep-coder.so success")
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, "load ep-coder.so fail!!!")
        }
    }

    /**
     * Re-encodes as JPEG at quality 100 and decodes again to force ARGB_8888. The reused options
     * get inSampleSize reset to 1, so this second decode keeps the size.
     */
    private fun handlePreferConfig(tempBitmap: Bitmap?, options: BitmapFactory.Options): Bitmap? {
        var bitmap: Bitmap? = tempBitmap
        if (bitmap != null && bitmap.config != Bitmap.Config.ARGB_8888) {
            Log.d(TAG, "originBitmap.config: ${bitmap.config}")
            val os = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)
            val isBm = ByteArrayInputStream(os.toByteArray())
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            options.inSampleSize = 1
            bitmap = BitmapFactory.decodeStream(isBm, null, options)
            if (bitmap != null) {
                Log.d(TAG, "decodeBitmap.config: ${bitmap.config}")
            }
        }
        return bitmap
    }

    /**
     * Returns the smallest whole factor that brings the longer side down to desSize or less. For
     * example, 4000x3000 with desSize 1080 gives ceil(3.70) = 4, while 800x600 gives 1.
     */
    fun calculateSample(originWidth: Int, originHeight: Int, desSize: Int): Int {
        val originMax = if (originWidth > originHeight) originWidth else originHeight
        return if (originMax > desSize) {
            ceil((originMax.toFloat() / desSize).toDouble()).toInt()
        } else {
            1
        }
    }

    /**
     * Decodes in two passes. The bounds pass reads only the header into options, then the pixel
     * pass subsamples by calculateSample. A result not in ARGB_8888 is converted by
     * handlePreferConfig.
     */
    fun getBitmap(filePath: String, desSize: Int): Bitmap? {
        // Decode bounds
        val time = System.currentTimeMillis()
        val options = BitmapFactory.Options()
        // set inJustDecodeBounds as true for decode bitmap size
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this returns no bitmap and only fills outWidth and
        // outHeight. These are -1 if the file can't be decoded, and calculateSample then yields 1.
        BitmapFactory.decodeFile(filePath, options)
        val originWidth = options.outWidth
        val originHeight = options.outHeight
        Log.d(TAG, "originWidth: $originWidth, originHeight: $originHeight")
        Log.d(TAG, "decodeFile cost: ${System.currentTimeMillis() - time}")
        // Must be cleared before the second decode, or that call would again return no pixels.
        options.inJustDecodeBounds = false
        options.inSampleSize = calculateSample(originWidth, originHeight, desSize)
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val tempBitmap = BitmapFactory.decodeFile(filePath, options)
        return handlePreferConfig(tempBitmap, options)
    }

    private external fun decode(filePath:String, desSize: Int): BitmapInfo

    /**
     * originWidth and originHeight come from the caller, not from the file, so the sample check
     * below is only as right as those values.
     */
    fun getBitmapInfo(filePath: String, originWidth: Int, originHeight: Int, desSize: Int): BitmapInfo {
        val inSampleSize = calculateSample(originWidth, originHeight, desSize)
        // endsWith is case-sensitive, so only lowercase jpg or jpeg names can reach the native
        // path.
        try {
            // 判断是否为jpeg 解码库支持的格式
            val isJpegAndSupportOneParamDecode = filePath.endsWith("jpg") || filePath.endsWith("jpeg")
            // native jpeg decode 最大只支持 1/8 压缩
            if (inSampleSize <= 8 && isJpegAndSupportOneParamDecode) {
                // The native call gets desSize rather than inSampleSize, and its BitmapInfo is
                // returned as is.
                return decode(filePath, desSize)
            }
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 解码库不支持的格式，如png 或者解码库异常的情况，使用BitmapFactory 解码
        val bitmap = getBitmap(filePath, desSize)
        // If decoding fails or the bitmap is recycled, this BitmapInfo is returned without any
        // field set here.
        val bitmapInfo = BitmapInfo()
        if (bitmap != null && !bitmap.isRecycled) {
            bitmapInfo.buffer = getBytes(bitmap)
            bitmapInfo.width = bitmap.width
            bitmapInfo.height = bitmap.height
            // rowBytes counts bytes per row, so for an ARGB_8888 bitmap it is 4 × width, e.g. 4320
            // for a width of 1080.
            bitmapInfo.stride = bitmap.rowBytes
        }
        return bitmapInfo
    }

    /**
     * 通过Bitmap获得图片的字节数组
     */
    fun getBytes(bitmap: Bitmap): ByteArray {
        // byteCount equals rowBytes × height, so the buffer fits exactly the raw pixels, which are
        // copied with no header.
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        //将bitmap数据放进字节容器中，等待输出
        bitmap.copyPixelsToBuffer(buffer)
        return buffer.array()
    }
}
