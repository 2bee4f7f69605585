/*
 * Static file helpers for the editor: checking that a path or media URI exists, finding its MIME
 * type and suffix, computing an MD5 hex digest, writing bitmaps and byte arrays to files, and
 * formatting microsecond durations. The existence checks send media-URI paths to FileAdapterUtil
 * and other paths to FileExistenceChecker. getMediaFileSuffix builds on getFileMimeType, and
 * saveBmpToFile builds on writeToFile. The time formatter and its buffer are shared object state,
 * which each stringForTime call clears and refills.
 */
package com.volcengine.easyeditor.utils

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.common.FileExistenceChecker
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import java.util.Locale
import kotlin.math.roundToInt

object FileUtil {

    /**
     * Highest quality value for Bitmap.compress; lossless formats such as PNG ignore it.
     */
    private const val BITMAP_COMPRESS_QUALITY = 100
    /**
     * Backing buffer for mFormatter; stringForTime empties it before each format so results don't
     * pile up.
     */
    private val mFormatBuilder = StringBuilder()
    private val mFormatter = Formatter(mFormatBuilder, Locale.ENGLISH)
    /**
     * Lowercase hex digits indexed by nibble value, read by toHexString.
     */
    private var hexChar = charArrayOf(
        '0',
        '1',
        '2',
        '3',
        '4',
        '5',
        '6',
        '7',
        '8',
        '9',
        'a',
        'b',
        'c',
        'd',
        'e',
        'f'
    )

    @JvmStatic
    fun checkFileExists(path: String?): Boolean {
        // A null or empty path returns false before any lookup is made.
        if (path == null) {
            return false
        }
        val p = if (path.isNotEmpty()) {
            path
        } else {
            null
        } ?: return false
        return if (FileAdapterUtil.isMediaUriPath(p)) {
            FileAdapterUtil.isMediaUriExist(p)
        } else FileExistenceChecker.exists(p)
    }

    @JvmStatic
    fun getFileMimeType(path: String): String? {
        // A media URI must also exist before FileAdapterUtil reads its type. A plain path must
        // exist and is typed by its extension, e.g. "/sdcard/a.mp4" gives "video/mp4".
        if (FileAdapterUtil.isMediaUriPath(path) && FileAdapterUtil.isMediaUriExist(path)) {
            val uri = Uri.parse(path)
            return FileAdapterUtil.getMimeType(uri)
        } else if (FileExistenceChecker.exists(path)) {
            val fileExt = MimeTypeMap.getFileExtensionFromUrl(path)
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt)
        }
        return null
    }

    /**
     * 根据mime_type 解析文件后缀
     * mime_type属于Content Provider的属性，由系统根据拓展名进行赋值
     * 经过测试：mime_type与文件格式一一对应
     */
    @JvmStatic
    private fun getFileSuffixForParseMimeType(mimeType: String): String {
        val image = "image"
        val video = "video"
        var mimeTypes: List<String>
        return when {
            // The image check runs first. "image/jpeg" split on "image/" gives ["", "jpeg"], so
            // the suffix is "jpeg"; a type without the slash part gives "".
            mimeType.contains(image) -> {
                mimeTypes = mimeType.split("$image/")
                if (mimeTypes.size > 1) {
                    mimeTypes[1]
                } else {
                    ""
                }
            }
            mimeType.contains(video) -> {
                mimeTypes = mimeType.split("$video/")
                if (mimeTypes.size > 1) {
                    mimeTypes[1]
                } else {
                    ""
                }
            }
            else -> ""
        }
    }

    @JvmStatic
    fun getMediaFileSuffix(path: String): String {
        // Media URIs take their suffix from the MIME type, so a missing URI or an unknown type
        // gives "".
        if (FileAdapterUtil.isMediaUriPath(path)) {
            val mime = getFileMimeType(path)
            if (mime != null) {
                return getFileSuffixForParseMimeType(mime) ?: ""
            }
        } else {
            try {
                // Returns everything after the last dot, so "/a/b.clip.mp4" gives "mp4"; with no
                // dot, lastIndexOf is -1 and the whole path comes back.
                return path.substring(path.lastIndexOf(".") + 1, path.length)
            } catch (e: Exception) {
                return ""
            }
        }
        return ""
    }

    /**
     * A null closeable counts as success; an IOException on close is swallowed and reported as
     * false.
     */
    private fun safeClose(closeable: Closeable?): Boolean {
        try {
            closeable?.close()
        } catch (e: IOException) {
            return false
        }
        return true
    }

    private fun toHexString(b: ByteArray): String {
        val lastIndex = b.size - 1
        val sb = StringBuilder(b.size * 2)
        for (i in 0..lastIndex) {
            // Infix calls bind left to right, so this masks with 0xF0 and then shifts right by 4;
            // byte 0xAB gives 'a' then 'b'. The mask also drops the sign bits that toInt adds for
            // negative bytes.
            sb.append(hexChar[b[i].toInt() and 0xF0 ushr 4])
            sb.append(hexChar[b[i].toInt() and 0x0F])
        }
        return sb.toString()
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns the 32-character lowercase hex
     * digest; a missing file throws FileNotFoundException from the FileInputStream constructor.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun getHash(fileName: String?): String {
        val digest: MessageDigest
        val inputStream =
            FileInputStream(fileName) //FileInputStream对象，其中参数是 你的文件路径(如果文件不存在，会报错)
        val buffer = ByteArray(1024) //buffer 大小为1024
        digest = MessageDigest.getInstance("MD5") //声明MD5对象
        var len = 0 //len 保存返回的读取长度
        //when(read(byte[]) returns -1) 读取完毕
        while (inputStream.read(buffer).also {
                len = it
            } > 0) {
            digest.update(buffer, 0, len)
        }
        inputStream.close()
        return toHexString(digest.digest())
    }


    /**
     * Encodes the whole bitmap in memory first, then writes it in one go; a null bitmap or file
     * returns false without touching disk.
     */
    fun saveBmpToFile(bmp: Bitmap?, file: File?, format: Bitmap.CompressFormat): Boolean {
        if (bmp == null || file == null) {
            return false
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        bmp.compress(format, BITMAP_COMPRESS_QUALITY, byteArrayOutputStream)
        return writeToFile(byteArrayOutputStream.toByteArray(), file)
    }


    /**
     * Mode "rw" creates the file if it is absent and does not truncate it; a failure to open
     * throws FileNotFoundException instead of returning false.
     */
    @Throws(FileNotFoundException::class)
    fun saveByteArrayToFile(
        bytes: ByteArray?,
        offset: Long,
        size: Int,
        dstFile: File
    ): Boolean {
        if (bytes == null) return false
        var ret = true
        val accessFile = RandomAccessFile(dstFile, "rw")
        try {
            // At offset 0 the whole array is written and size is ignored; otherwise the first size
            // bytes land at that offset, e.g. offset 4096 with size 512 overwrites bytes 4096 to
            // 4607.
            if (offset == 0L) {
                accessFile.write(bytes)
            } else {
                accessFile.seek(offset)
                accessFile.write(bytes, 0, size)
            }
        } catch (e: IOException) {
            ret = false
        } finally {
            safeClose(accessFile)
        }
        return ret
    }

    fun stringForTime(
        us: Long,
        roundDurationMiniValue: Int = 1
    ): String {
        // format returns the same Formatter, and toString gives the whole buffer, so clearing it
        // here keeps the previous result out.
        mFormatBuilder.setLength(0)
        val totalSeconds = (us / 1E6f).roundToInt().coerceAtLeast(roundDurationMiniValue)
        // The total is raised to at least roundDurationMiniValue seconds, so 0 us shows as "00:01"
        // with the default.
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // Hours show only when nonzero: 3,725,000,000 us rounds to 3725 s and gives "1:02:05",
        // while 65,400,000 us gives "01:05".
        return if (hours > 0) {
            mFormatter.format(
                Locale.ENGLISH, "%d:%02d:%02d", hours, minutes,
                seconds
            ).toString()
        } else {
            mFormatter.format(
                Locale.ENGLISH, "%02d:%02d", minutes,
                seconds
            ).toString()
        }
    }

    /**
     * FileOutputStream creates or truncates dstFile. Any IOException, including
     * FileNotFoundException for a missing parent directory, yields false, and the stream is closed
     * in both cases.
     */
    fun writeToFile(bytes: ByteArray, dstFile: File): Boolean {
        var result = true
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(dstFile)
            os.write(bytes)
            os.flush()
        } catch (e: IOException) {
            result = false
        } finally {
            safeClose(os)
        }
        return result
    }
}
