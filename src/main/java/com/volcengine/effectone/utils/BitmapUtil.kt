/*
 * Shrinks image files in place and saves bitmaps as JPEG. compressSize checks the type through
 * FileUtil, reads only the bounds, and turns maxSlideLength into a target size with the same
 * aspect ratio. It then picks a power-of-two sample size, decodes, rotates by the EXIF angle,
 * forces ARGB_8888 and writes JPEG bytes over the source file. saveBitmap encodes a given bitmap
 * to a new path.
 */
package com.volcengine.effectone.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.volcengine.ck.logkit.LogKit
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtil {

    const val TAG = "BitmapUtil"

    /**
     * 根据要求的尺寸计算实际图片压缩尺寸的比
     *
     * @param width     int 原图宽度
     * @param height    int 原图高度
     * @param reqWidth  int 要求的图片宽度
     * @param reqHeight int 要求的图片高度
     * @return int 实际图片压缩尺寸的比
     */
    private fun calculateInSampleSize(
        width: Int,
        height: Int,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Doubles the factor while both halved sides still reach the request, so the decoded size
        // never drops below the target. Example: 4000x3000 to 600x450 gives halves of 2000x1500;
        // factors 2 and 4 pass, 8 fails (500 < 600), so the result is 4 and the decode is
        // 1000x750.
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * 判断图像文件是否是GIF
     *
     * @param srcFile 图像文件
     * @return true/false
     */
    private fun isGIF(srcFile: File): Boolean {
        return FileUtil.getImageType(srcFile) == FileUtil.ImageType.GIF
    }


    /**
     * 判断文件是否是Bitmap支持的图像格式
     *
     */
    private fun isImageType(srcFile: File): Boolean {
        return FileUtil.getImageType(srcFile) != FileUtil.ImageType.UNKNOWN
    }


    /**
     * 获取图片角度
     */
    private fun readPictureDegree(path: String): Int {
        // Stays 0 when the tag is missing, when the orientation is a flip or transpose, or when
        // the file cannot be read, since the IOException is only logged.
        var degree = 0
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                else -> {}
            }
        } catch (e: IOException) {
            LogKit.e(TAG, e.message, e)
        }
        return degree

    }

    fun compressSize(srcFile: File, maxSlideLength: Float = 600F, quality: Int = 100): File? {

        // 文件是否存在
        val imageType = FileUtil.getImageType(srcFile)
        // Null means nothing was written: the path is missing, is a directory, or has a type that
        // FileUtil reports as UNKNOWN.
        if (!srcFile.exists() || !srcFile.isFile || !imageType.isImageType()) {
            return null
        }

        // 如果是GIF，不进行压缩
        if (imageType.isGIF()) {
            // A GIF is handed back as it is, without being decoded or re-encoded.
            return srcFile
        }
        // 开始压缩
        LogKit.d(TAG, "compressSize: maxSlideLength$maxSlideLength quality:$quality srcSize:${srcFile.length()}")
        val options = BitmapFactory.Options()
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(srcFile.absolutePath, options)
        // 计算因为始终是固定宽高比例，计算出对应的高或者宽
        var reqHeight: Float
        var reqWidth: Float
        val srcHeight = options.outHeight.toFloat()
        val srcWidth = options.outWidth.toFloat()

        val heightPercent = srcHeight * 1.0f / srcWidth
        var maxLength = maxSlideLength.toFloat()
        // The longer side gets maxLength and the other side follows the ratio: 4000x3000 with 600
        // gives 600x450, and 3000x4000 gives 450x600.
        if (srcWidth > srcHeight) {
            reqWidth = maxLength
            reqHeight = reqWidth * heightPercent
        } else {
            reqHeight = maxLength
            reqWidth = reqHeight / heightPercent
        }
        val decodeOptions = BitmapFactory.Options()
        // The sample size divides only by powers of two, so the result is usually larger than
        // reqWidth x reqHeight.
        decodeOptions.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth.toInt(), reqHeight.toInt())
        // 压缩
        val tempBitmap = BitmapFactory.decodeFile(srcFile.absolutePath, decodeOptions) ?: return null
        val degree = readPictureDegree(srcFile.absolutePath)
        // 从rotateBitmap开始,bitmap不再用于绘制
        val matrix = Matrix()
        // Bakes the EXIF angle into the pixels so the re-encoded image shows upright.
        matrix.postRotate(degree.toFloat())
        val rotateBitmap = Bitmap.createBitmap(
            tempBitmap,
            0,
            0,
            tempBitmap.width,
            tempBitmap.height,
            matrix,
            true
        )
        val out = ByteArrayOutputStream()
        var outPutBitmap = rotateBitmap
        // Other configs are copied to ARGB_8888 before encoding, and the replaced bitmap is
        // recycled.
        if (rotateBitmap.config != Bitmap.Config.ARGB_8888) {
            outPutBitmap = rotateBitmap.copy(Bitmap.Config.ARGB_8888, true)
            rotateBitmap.recycle()
        }
        // 压缩
        outPutBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // The source file is then overwritten with JPEG bytes whatever its original format, and
        // the new length is logged.
        outPutBitmap.recycle()
        // 写文件
        FileOutputStream(srcFile).use { fos ->
            fos.write(out.toByteArray())
        }
        out.close()
        LogKit.d(TAG, "compressSize: inSampleSize${decodeOptions.inSampleSize}  compressSize:${srcFile.length()}")
        // 结束压缩
        return srcFile
    }

    /**
     * Deletes any existing file at desPath first. Returns false if compress throws, otherwise
     * whether the file exists afterwards; a failure while opening the stream propagates to the
     * caller.
     */
    fun saveBitmap(bmp: Bitmap, desPath: String, quality: Int = 90): Boolean {
        val desFile = File(desPath)
        if (desFile.exists()) {
            desFile.delete()
        }
        val out = FileOutputStream(desPath)
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)
            out.close()
        } catch (e: Exception) {
            return false
        } finally {
            out.close()
        }
        return File(desPath).exists()
    }

    /**
     * Member extensions, callable only where BitmapUtil is the receiver in scope, as inside
     * compressSize.
     */
    fun FileUtil.ImageType.isGIF(): Boolean {
        return this == FileUtil.ImageType.GIF
    }

    fun FileUtil.ImageType.isImageType(): Boolean {
        return this != FileUtil.ImageType.UNKNOWN
    }
}
