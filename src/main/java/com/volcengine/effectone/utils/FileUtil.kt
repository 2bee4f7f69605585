/*
 * Collects file, asset, media and image helpers in one stateless singleton. Most methods catch
 * their own errors, log them through LogKit, and return null, false or an empty string.
 * `copyAssets` and `copyToFileOrThrow` instead let failures reach the caller. Asset copies target
 * directories built by `PathUtil.externalDir`, and a file that already exists there is left as it
 * is. Stream ownership differs by method: `copyStream`, `copyToFileOrThrow` and
 * `writeInputStreamToNewFile` close the streams they are given.
 */
package com.volcengine.effectone.utils

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.singleton.AppSingleton
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream

object FileUtil {
    const val TAG = "FileUtils"

    private val GIF87A: ByteArray = byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x37, 0x61)

    private val GIF89A: ByteArray = byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61)

    private val JPEG: ByteArray = byteArrayOf((0x0FF.toByte()), (0x0D8.toByte()), (0x0FF.toByte()))

    private val PNG: ByteArray =
        byteArrayOf(0x089.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)

    private val WEBP: ByteArray = byteArrayOf(0x52, 0x49, 0x46, 0x46)

    enum class ImageType {
        UNKNOWN, JPG, PNG, GIF, WEBP
    }

    @JvmStatic
    fun readJsonFile(fileName: String): String? {
        try {
            BufferedReader(InputStreamReader(FileInputStream(File(fileName)), Charsets.UTF_8)).use { reader ->
                return reader.readText()
            }
        } catch (e: Exception) {
            LogKit.e(TAG, "readJsonFile", e)
            return null
        }
    }

    /**
     * Compares only the first `signature.size` bytes of `input`, so extra trailing bytes are
     * ignored. `input` must be at least as long as `signature`; the caller's 8-byte buffer covers
     * the longest signature, which is `PNG` at eight bytes.
     */
    private fun checkSignature(input: ByteArray?, signature: ByteArray?): Boolean {
        if (input == null || signature == null) {
            return false
        }
        for (i in signature.indices) {
            if (input[i] != signature[i]) {
                return false
            }
        }
        return true
    }

    /**
     * The default destination mirrors the asset path under the external "assets" directory, so src
     * "a/b.json" becomes `<externalDir>/a/b.json`. The parent directory must already exist,
     * because `FileOutputStream` cannot create it; if it is missing, the open fails and null is
     * returned.
     */
    fun copyAssetFile(
        src: String,
        dst: String = PathUtil.externalDir("assets").absolutePath + "/" + src
    ): String? {
        return try {
            AppSingleton.instance.assets.open(src).use { input ->
                FileOutputStream(dst).use { input.copyTo(it) }
            }
            dst
        } catch (e: Exception) {
            LogKit.e(TAG, e.message, e)
            null
        }
    }

    /**
     * Takes ownership of both streams and closes them in `finally` whether the copy succeeds or
     * not. Callers must not reuse either stream afterwards.
     */
    private fun copyStream(sourceStream: InputStream, destStream: OutputStream): Boolean {
        val buffer = ByteArray(8192)
        return try {
            while (true) {
                val read = sourceStream.read(buffer)
                if (read == -1) {
                    break
                }
                destStream.write(buffer, 0, read)
            }
            destStream.flush()
            true
        } catch (e: Exception) {
            LogKit.e(TAG, e.message, e)
            false
        } finally {
            closeQuietly(sourceStream)
            closeQuietly(destStream)
        }
    }

    fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (e: Exception) {
            LogKit.e(TAG, e.message, e)
        }
    }

    /**
     * Walks the asset tree depth-first. `assetRoot` is the asset-side path and `path` is the same
     * relative path under `dstRootDir`. For example, root "models" with child "x.bin" recurses
     * into "models/x.bin" and writes `dstRootDir/models/x.bin`. A failed `mkdirs` raises
     * `IllegalStateException` via `error`.
     */
    fun copyAssets(assets: AssetManager, assetRoot: String, path: String, dstRootDir: String) {
        if (isAssetsDir(assets, assetRoot)) {
            val dstDir = File(dstRootDir, path)
            if (dstDir.exists() || dstDir.mkdirs()) {
                val children = assets.list(assetRoot)!!
                for (child in children) {
                    copyAssets(assets, "$assetRoot/$child", "$path/$child", dstRootDir)
                }
            } else {
                error("mkdir failed")
            }
        } else {
            copyToFileOrThrow(assets.open(assetRoot), File(dstRootDir, path))
        }
    }

    /**
     * An asset path counts as a directory only if it lists at least one child. Any other path is
     * treated as a file and opened directly by `copyAssets`.
     */
    private fun isAssetsDir(assets: AssetManager, path: String): Boolean {
        try {
            val list = assets.list(path)
            return !list.isNullOrEmpty()
        } catch (e: IOException) {
            LogKit.e(TAG, "isAssetsDir:", e)
            return false
        }
    }

    /**
     * An existing destination file is never overwritten; the stream is just closed, which makes
     * repeated `copyAssets` runs skip files already present. Errors during the copy propagate to
     * the caller.
     */
    private fun copyToFileOrThrow(`is`: InputStream, dstFile: File) {
        if (dstFile.exists()) {
            closeQuietly(`is`)
            return
        }
        dstFile.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        `is`.use { input ->
            FileOutputStream(dstFile).use {
                input.copyTo(it)
            }
        }
    }

    /**
     * Kotlin's `copyTo` does not overwrite by default, so an existing `dst` makes the copy fail
     * and this returns null.
     */
    fun copyFile(src: String, dst: String): File? {
        return runCatching {
            File(src).copyTo(File(dst))
        }.getOrElse {
            LogKit.e(TAG, it.message, it)
            null
        }
    }

    fun copyFileFromUri(context: Context, uri: Uri?, destFile: File): Boolean {
        if (uri == null) {
            return false
        }
        // A null stream from the content resolver maps to false. Otherwise `copyStream` closes
        // both the input and the new output stream.
        return kotlin.runCatching {
            context.contentResolver.openInputStream(uri)?.use {
                copyStream(it, FileOutputStream(destFile))
            } ?: false
        }.getOrDefault(false)
    }

    /**
     * An existing path that is a regular file gives false. A missing path is created together with
     * all of its parents.
     */
    fun createOrExistsDir(file: File?): Boolean = if (file == null) false else if (file.exists()) file.isDirectory else file.mkdirs()

    /**
     * Mirrors `createOrExistsDir`. An existing directory gives false, and missing parent
     * directories are created before the file itself.
     */
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (file.exists()) {
            return file.isFile
        }
        if (!createOrExistsDir(file.parentFile)) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            LogKit.e(TAG, e.message, e)
            false
        }
    }

    fun deleteFile(path: String) {
        val tmpFile = File(path)
        if (tmpFile.exists()) tmpFile.delete()
    }

    /**
     * Deletes depth-first, so each subdirectory is emptied before its own `delete` call. The
     * folder passed in is kept and only its contents are removed.
     */
    fun deleteFilesAndFoldersInFolder(folder: File) {
        if (!folder.exists() || !folder.isDirectory) return
        folder.listFiles()?.forEach {
            if (it.isDirectory) deleteFilesAndFoldersInFolder(it)
            it.delete()
        }
    }

    /**
     * Always writes PNG regardless of the bitmap's origin. Any exception from opening, compressing
     * or closing results in false.
     */
    fun dumpBitmap(bitmap: Bitmap, destFile: File): Boolean {
        return runCatching {
            val stream = destFile.outputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
            true
        }.getOrElse {
            false
        }
    }


    /**
     * Maps an asset path to a cached copy on external storage. For "fx/a.png", `oPath` is
     * "assets/fx/a.png", the target directory is `externalDir("assets/fx")` and the file is
     * "a.png". The asset itself is opened without the "assets/" prefix. The copy happens only when
     * the file is missing, and no checksum is compared.
     */
    fun getAssetsFileIgnoreMD5(assetsPath: String?): String? {
        if (assetsPath.isNullOrEmpty()) return null
        val oPath = "assets/" + assetsPath
        val dirDir = oPath.substringBeforeLast("/")
        val dstDir = PathUtil.externalDir(dirDir)
        if (!dstDir.exists()) dstDir.mkdirs()
        val dstFile = File(dstDir.absolutePath + "/" + oPath.substringAfterLast("/"))
        if (!dstFile.exists()) {
            runCatching {
                Log.d(TAG, "copy assetes called file ${dstFile.absolutePath}")
                val input = AppSingleton.instance.assets.open(assetsPath)
                input.use {
                    FileOutputStream(dstFile).use { out -> it.copyTo(out) }
                }
                input.close()
            }.onFailure {
                LogKit.e(TAG, "copy assets fail", it)
            }
        }
        // Returns the path only if the file exists after the attempt, so a failed copy of a
        // missing file yields null.
        return dstFile.takeIf { it.exists() }?.absolutePath
    }


    fun getFileByPath(filePath: String?): File = File(filePath)

    fun getFileProviderAuthority(): String {
        // The authority is the app's package name plus a fixed suffix, so it changes with the
        // application id.
        return AppSingleton.instance.packageName + ".effectone.fileprovider"
    }

    /**
     * Get the type of file.
     * @param file
     * @return [ImageType] UNKNOWN, JPG, PNG, GIF, WEBP
     */
    fun getImageType(file: File?): ImageType {
        // Reads up to eight leading bytes and tests the known signatures in order: GIF (both
        // variants), JPEG, PNG, then WEBP. The first match wins. A missing file, a read error or
        // no match all give UNKNOWN.
        if (file == null || !file.exists()) return ImageType.UNKNOWN
        var stream: FileInputStream? = null
        try {
            stream = FileInputStream(file)
            val buffer = ByteArray(8)
            stream.read(buffer)
            return when {
                checkSignature(buffer, GIF89A) || checkSignature(buffer, GIF87A) -> ImageType.GIF
                checkSignature(buffer, JPEG) -> ImageType.JPG
                checkSignature(buffer, PNG) -> ImageType.PNG
                checkSignature(buffer, WEBP) -> ImageType.WEBP
                else -> ImageType.UNKNOWN
            }
        } catch (e: Exception) {
            LogKit.e(TAG, e.message, e)
        } finally {
            try {
                stream?.close()
            } catch (e: Exception) {
                LogKit.e(TAG, e.message, e)
            }
        }
        return ImageType.UNKNOWN
    }

    /**
     * Check a video file has audio track.
     * @param videoFilePath path to the video file.
     * @return `true` if the video file has audio, `false` otherwise.
     */
    fun hasAudioTrack(videoFilePath: String): Boolean {
        // The retriever is released in `finally`, so it is freed on both the success and the
        // failure path.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoFilePath)
            val hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
            // The result is true only when the metadata value is exactly "yes"; a null value,
            // meaning the key is absent, gives false.
            return hasAudio == "yes"
        } catch (e: Exception) {
            LogKit.e(TAG, "check a video has audio track failed.", e)
        } finally {
            retriever.release()
        }
        return false // if any error occurs, we assume the video has no audio track
    }

    /**
     * Returns true only when the directory did not exist and was created now. An existing
     * directory gives false, just like a failed creation.
     */
    fun makeDir(dirPath: String): Boolean {
        if (dirPath.isEmpty()) {
            return false
        }
        val dir = File(dirPath)
        return (!dir.exists()) && dir.mkdirs()
    }

    /**
     * `readLine` drops line terminators, so the lines are joined with no newlines between them.
     * This works for JSON but not for line-sensitive text. The reader uses the platform default
     * charset, and on an `IOException` whatever was read so far, possibly an empty string, is
     * returned.
     */
    fun readJsonFromAssets(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            BufferedReader(InputStreamReader(context.assets.open(fileName))).use { reader ->
                while (true) {
                    val line = reader.readLine() ?: break
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            LogKit.e(TAG, e.message, e)
        }
        return stringBuilder.toString()
    }

    /**
     * Creates or truncates the file and writes the whole array. Exceptions are not caught here and
     * reach the caller.
     */
    fun saveByteArrayToFile(byteArray: ByteArray, filePath: String) {
        val file = File(filePath)
        val stream = FileOutputStream(file)
        stream.write(byteArray)
        stream.close()
    }

    /**
     * Copies in 1 KB chunks and closes the input stream as well as the output. Only an
     * `IOException` during the copy is caught and turned into false.
     */
    fun writeInputStreamToNewFile(inputStream: InputStream, outputFile: File): Boolean {
        val buffer = ByteArray(1024)
        var len = -1
        val outputFileParent = File(outputFile.parent ?: "")
        if (!outputFileParent.exists()) {
            outputFileParent.mkdirs()
        } else {
            outputFile.createNewFile()
        }
        // Opened only after the parent directory exists
        val fos = FileOutputStream(outputFile)
        return try {
            while (inputStream.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            try {
                inputStream.close()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
