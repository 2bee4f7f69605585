/*
 * Stateless file helpers for an Android app: reading and writing text, deleting, copying assets,
 * files and directory trees, checking for image and GIF files, and unzipping an archive so that
 * its entries stay inside the target directory. Each path may be a plain file path or a
 * content-scheme uri string. isUri decides which, and the uri branches read through the
 * ContentResolver, some of them via getFileDescriptor, which opens a read-only descriptor, passes
 * it to a callback and then closes it. Most failures come back as null, false or a log line, while
 * the read, write and copy helpers let IOException through and unZip throws UnzipException.
 */
package com.bytedance.ies.talnenor.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log

import com.ss.android.ugc.cut_log.LogUtil

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileDescriptor
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

object FileUtils {

    private const val TAG = "FileUtils"
    private const val SCHEMA_CONTENT = "content"

    /**
     * 读取文件内容
     */
    @Throws(IOException::class)
    fun readFromFile(filePath: String): String {
        // Reads the whole file into one String using FileReader's default charset; the reader is
        // closed even when reading throws.
        return FileReader(filePath).use {
            it.readText()
        }
    }

    /**
     * 写入文件内容
     */
    @Throws(IOException::class)
    fun writeToFile(content: String, filePath: String) {
        // FileWriter opens without append, so any existing content is replaced; a missing parent
        // directory makes this throw.
        FileWriter(filePath).use {
            it.write(content)
            it.flush()
        }
    }

    /**
     * 安全删除文件
     */
    fun safeDeleteFile(file: File?): Boolean {
        // A null file counts as already deleted.
        if (file == null) {
            return true
        }
        // The sibling name is made unique by the current time, e.g. /a/b.txt becomes
        // /a/b.txt_rename_to_tmp_when_<millis>.
        val tmp = "${file.absolutePath}_rename_to_tmp_when_${System.currentTimeMillis()}"
        val tmpFile = File(tmp)

        // After a successful rename the original path is gone even if deleting the temporary file
        // fails, and the result reports that delete; otherwise a plain delete decides the result,
        // which is false for a missing file.
        return if (file.exists() && !tmpFile.exists() && file.renameTo(tmpFile)) {
            tmpFile.delete()
        } else {
            file.delete()
        }
    }

    /**
     * 拷贝assets文件到dstFilePath
     */
    fun copyAssets(
            context: Context,
            assetName: String,
            dstFilePath: String
    ) {
        // An existing destination is kept whatever its content, so the asset is copied at most
        // once per path.
        val dstFile = File(dstFilePath)
        if (!dstFile.exists()) {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                inputStream = context.assets.open(assetName)
                outputStream = FileOutputStream(dstFile)
                inputStream.copyTo(outputStream)
            } finally {
                outputStream?.close()
                inputStream?.close()
            }
        }
    }

    @Throws(IOException::class)
    fun copyDirToDir(srcFile: File, destFile: File): Boolean {
        // Returns false when the destination cannot be created, when the source is missing or
        // unlistable, or when it has no children.
        if (destFile.exists() || destFile.mkdirs()) {
            if (srcFile.exists() && srcFile.listFiles() != null) {
                val fileList: Array<File>? = srcFile.listFiles()
                if (fileList == null || fileList.isEmpty()) {
                    return false
                }
                for (nextFile in fileList) {
                    val destChildFile = File(destFile.absolutePath, nextFile.name)
                    if (nextFile.isFile) {
                        // The whole file is held in memory, and an existing destination file is
                        // overwritten.
                        val srcFileContext: ByteArray = nextFile.readBytes()
                        destChildFile.writeBytes(srcFileContext)
                    } else {
                        if (!destChildFile.exists() && destChildFile.mkdir().not()) {
                            return false
                        }
                        // The nested call's result is ignored, so true only means every top-level
                        // child was visited.
                        copyDirToDir(nextFile, destChildFile)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * 拷贝srcFilePath文件到destFilePath
     * srcFilePath可以是content:// uri，destFilePath不支持content:// uri
     */
    @Throws(IOException::class)
    fun copyFile(srcFilePath: String, destFilePath: String) {

        // A content uri is read through the ContentResolver of ContextUtil's context; a null
        // stream returns without touching the destination.
        if (isUri(srcFilePath)) {
            val imageUri = Uri.parse(srcFilePath)
            val context = ContextUtil.getContext()
            val contentResolver = context.contentResolver
            val inputStream = contentResolver.openInputStream(imageUri)
                ?: return
            inputStream.use {
                val destFile = File(destFilePath)
                if (destFile.exists()) {
                    destFile.deleteRecursively()
                }

                val output = inputStream.readBytes()
                destFile.writeBytes(output)
            }
        }

        val srcFile = File(srcFilePath)
        if (!srcFile.exists()) {
            return
        }
        val destFile = File(destFilePath)
        if (destFile.exists()) {
            destFile.deleteRecursively()
        }
        // A directory is copied through copyDirToDir, and its false result is ignored here.
        if (srcFile.isDirectory) {
            copyDirToDir(srcFile, destFile)
        } else {
            if (srcFile.exists() && srcFile.isFile) {
                destFile.writeBytes(srcFile.readBytes())
            }
        }
    }

    fun findImageFilePath(dir: String): String? {
        val folder = File(dir)
        // A path that is not a directory is returned unchanged, without checking that it is an
        // image.
        if (!folder.isDirectory) {
            return dir
        }
        // 只取非空的图片文件
        val files = folder.listFiles(FileFilter { file ->
            isImageFile(file)
        })
        // listFiles gives no guaranteed order, so with several images any one of them may be
        // returned; null covers both an unreadable folder and no match.
        return if (files.isNullOrEmpty()) null else files[0].absolutePath
    }

    /** findImageFilePath's filter: a non-empty file named as a png or jpg image. */
    @JvmStatic
    fun isImageFile(file: File): Boolean {
        // Matches the whole name: "cat.png" and "a.jpeg" match, while "cat.JPG" (extension not
        // listed) and "my cat.png" (whitespace) do not.
        val picNamePattern = "([^\\s]+(?=.(png|PNG|jpg|jpeg)).\\2)"
        return file.length() > 0 && Regex(picNamePattern).matches(file.name)
    }

    // 判断文件是不是gif 格式
    fun isGif(context: Context, srcFile: String): Boolean {
        // A missing header gives false; a file shorter than three bytes fails because the unread
        // bytes of the header are zero.
        val head = getFileHeader(context, srcFile) ?: return false
        return head[0].toInt() == 'G'.toInt() &&
                head[1].toInt() == 'I'.toInt() &&
                head[2].toInt() == 'F'.toInt()
    }

    // 判断是不是uri
    fun isUri(path: String?): Boolean {
        if (path == null || path.isEmpty()) return false
        // While UriAdapterSwitch.open is false, every string is treated as a plain path, so every
        // isUri-guarded branch in this object is skipped.
        if (!UriAdapterSwitch.open) return false
        return try {
            val uri = Uri.parse(path)
            uri?.let {
                SCHEMA_CONTENT == uri.scheme
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun isFileExist(context: Context?, filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) return false
        return if (isUri(filePath)) {
            val uri = Uri.parse(filePath)
            // A uri counts as existing when a read descriptor can be opened for it.
            uriExist(context, uri)
        } else {
            if (TextUtils.isEmpty(filePath)) return false
            val file = File(filePath)
            // A plain path must name a regular, non-empty file, so an empty file counts as
            // missing.
            file.isFile && file.exists() && file.length() > 0
        }
    }

    fun decodeOptions(context: Context?, filepath: String?, options: BitmapFactory.Options): Bitmap? {
        if (context == null) return null
        if (filepath == null || filepath.isEmpty()) return null
        return if (isUri(filepath)) {
            var bitmap: Bitmap? = null
            val uri = Uri.parse(filepath)
            // Decoding happens inside the callback because the descriptor is closed as soon as the
            // callback returns; bitmap stays null when no descriptor opens. With
            // options.inJustDecodeBounds set, BitmapFactory returns null and only fills in the
            // options.
            getFileDescriptor(context, uri) {
                if (it != null) {
                    bitmap = BitmapFactory.decodeFileDescriptor(it, null, options)
                }
            }
            bitmap
        } else {
            BitmapFactory.decodeFile(filepath, options)
        }
    }

    fun getExifInterface(context: Context?, filepath: String): ExifInterface? {
        if (context == null) return null
        var exifInterface: ExifInterface? = null
        try {
            if (isUri(filepath)) {
                val uri = Uri.parse(filepath)
                // An IOException from the ExifInterface constructor here is caught inside
                // getFileDescriptor, not by the surrounding catch, which covers only the path
                // branch; either way the result stays null.
                getFileDescriptor(context, uri) {
                    if (it != null) {
                        exifInterface = ExifInterface(it)
                    }
                }
            } else {
                exifInterface = ExifInterface(filepath)
            }
        } catch (e: IOException) {
        }
        return exifInterface
    }

    fun getMediaMetadataRetriever(context: Context?, filePath: String): MediaMetadataRetriever {
        // The retriever is returned even when setDataSource failed, in which case it has no data
        // source; the caller owns it and must release it.
        val r = MediaMetadataRetriever()
        try {
            if (isUri(filePath)) {
                r.setDataSource(context, Uri.parse(filePath))
            } else {
                r.setDataSource(filePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return r
    }

    fun uriExist(context: Context?, uri: Uri): Boolean {
        if (context == null) return false
        var flag = false
        var descriptor: ParcelFileDescriptor? = null
        try {
            descriptor = context.contentResolver.openFileDescriptor(uri, "r")
            if (descriptor != null) {
                // A descriptor whose fd is -1 counts as missing; any exception, including a
                // missing file or denied permission, gives false.
                if (descriptor.fileDescriptor != null && descriptor.fd != -1) {
                    flag = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }  finally {
            try {
                descriptor?.close()
            } catch (e: IOException) {

            }
        }
        return flag
    }

    fun getFileDescriptor(context: Context?,
                          uri: Uri,
                          block: (FileDescriptor?) -> Unit) {
        if (context == null) return
        var descriptor: ParcelFileDescriptor? = null
        try {
            descriptor = context.contentResolver.openFileDescriptor(uri, "r")
            block.invoke(descriptor?.fileDescriptor)
        } catch (e: IOException) {
            block.invoke(null)
            e.printStackTrace()
        }  finally {
            try {
                // The descriptor is closed after block returns, so the FileDescriptor must not be
                // kept or used outside block.
                descriptor?.close()
            } catch (e: IOException) {

            }
        }
    }

    fun getFileHeader(context: Context, path: String): ByteArray? {
        val header = ByteArray(12)
        try {
            if (isUri(path)) {
                val uri = Uri.parse(path)
                val inputStream = context.applicationContext.contentResolver.openInputStream(uri)
                        ?: return null
                inputStream.use {
                    // A single read may return fewer than 12 bytes; its count is ignored and the
                    // unfilled bytes stay zero.
                    it.read(header)
                    it.close()
                }
            } else {
                // A missing or empty file gives null without opening a stream.
                if (!isFileExist(context, path)) return null
                FileInputStream(path).use {
                    it.read(header)
                    it.close()
                }
            }
        } catch (e: Exception) {
            // Any failure, including a denied uri, is logged and gives null.
            LogUtil.e(TAG, "Get file header failed")
            return null
        }
        return header
    }

    private fun closeQuietly(closeable: Closeable?) {

        // A null closeable does nothing; RuntimeExceptions from close are rethrown, while other
        // exceptions are only printed.
        closeable.let {
            try {
                it?.close()
            } catch (ioe: RuntimeException) {
                throw ioe
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //删除文件夹以及文件夹的文件
    private fun removeDir(dirPath: File?) {
        // Non-directories and missing paths are ignored, and a null listing leaves the directory
        // untouched.
        if (dirPath != null && dirPath.exists() && dirPath.isDirectory) {
            val files = dirPath.listFiles()
            files?.let {
                if (it.isEmpty()) {
                    dirPath.delete()
                    return
                } else {
                    for (file in it) {
                        if (file.isDirectory) {
                            removeDir(file)
                        } else {
                            file.delete()
                        }
                    }
                    // Deletion is depth-first, so each directory is already empty when it is
                    // deleted; individual delete failures are ignored.
                    dirPath.delete()
                }
            }
        }
    }

    // 删除文件夹以及文件夹内的文件，出错时只打印异常
    fun removeDirectory(fileOrDirectory: File) {
        // Works like removeDir but prints exceptions instead of throwing them; a plain file passed
        // in is not deleted.
        try {
            if (fileOrDirectory.exists() && fileOrDirectory.isDirectory) {
                val files = fileOrDirectory.listFiles()
                if (files != null) {
                    for (file in files) {
                        if (file.isDirectory) {
                            removeDirectory(file)
                        } else {
                            file.delete()
                        }
                    }
                    fileOrDirectory.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建多级目录，如果目录下存在非目录文件，返回false
     * @param dir 目标目录路径
     * @param deleteIfExistFile 是否删除存在的非目录文件，如果为true，则删除存在的非目录文件
     */
    fun mkdirs(dir: String, deleteIfExistFile: Boolean): Boolean {
        val file = File(dir)
        // An existing directory counts as success; an existing regular file blocks creation unless
        // deleteIfExistFile lets safeDeleteFile remove it first.
        if (file.exists()) {
            if (file.isDirectory) {
                return true
            }

            if (deleteIfExistFile) {
                if (!safeDeleteFile(file)) {
                    return false
                }
            } else {
                return false
            }
        }
        return file.mkdirs()
    }

    /**
     * 将zip文件解压到outPath中去
     */
    fun unZip(zipFilePath: String?, outPath: String?) {
        // Null arguments return silently, without an error.
        if (zipFilePath == null || outPath == null) {
            return
        }

        var zipInputStream: ZipInputStream? = null
        try {
            val out = File(outPath)
            if (out.exists()) {
                // An existing output directory is wiped first, so afterwards it holds only this
                // archive's entries.
                removeDir(out)
            }

            val outRoot = out.canonicalPath
            zipInputStream = ZipInputStream(BufferedInputStream(FileInputStream(zipFilePath)))
            var zipEntry = zipInputStream.nextEntry
            while (zipEntry != null) {
                // Entries whose names contain ../ are skipped with a log line rather than treated
                // as an error.
                if (zipEntry.name.contains("../")) {
                    Log.e(TAG, "file name contains illegal pattern with ..!")
                    zipInputStream.closeEntry()
                    zipEntry = zipInputStream.nextEntry
                    continue
                }

                val newFile = File(out, zipEntry.name)
                var newDir: File? = null
                if (zipEntry.isDirectory) {
                    newDir = newFile
                } else {
                    newDir = newFile.parentFile
                }

                val canonicalPath = newFile.canonicalPath
                // For example, with outRoot /data/out the entry a/b.txt resolves to
                // /data/out/a/b.txt and passes, while an entry resolving to /data/other fails.
                val inOutDir = canonicalPath.startsWith(outRoot)
                if (!inOutDir) {
                    // This is thrown inside the try, so the outer catch wraps it again as an
                    // "unzip error:" UnzipException.
                    throw UnzipException("Entry is outside of the target dir: " + zipEntry.name)
                }

                if (zipEntry.isDirectory) {
                    val mkdirRet = newFile.mkdirs()
                    if (!mkdirRet) {
                        Log.e(TAG, "mkdir failed! file name:" + newFile.name)
                    }
                } else {
                    // Missing parent directories are created for file entries; otherwise a file
                    // already at this path is deleted before writing. Failures here are only
                    // logged, and a write into a missing directory then fails and ends the unzip.
                    if (newDir != null && !newDir.exists()) {
                        val mkdirRet = newDir.mkdirs()
                        if (!mkdirRet) {
                            Log.e(TAG, "parent mkdir failed! file name:" + newDir.name)
                        }
                    } else {
                        if (newFile.exists()) {
                            if (!newFile.delete()) {
                                Log.e(TAG, "delete file failed! file name:" + newFile.name)
                            }
                        }
                    }

                    val outStream = BufferedOutputStream(FileOutputStream(newFile))
                    try {
                        var read: Int
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            // read returns -1 at the end of the current entry, not at the end of
                            // the archive.
                            read = zipInputStream.read(buffer)
                            if (read == -1) {
                                break
                            } else {
                                outStream.write(buffer, 0, read)
                            }
                        }
                        outStream.flush()
                    } finally {
                        outStream.close()
                    }
                }
                zipInputStream.closeEntry()
                zipEntry = zipInputStream.nextEntry
            }
        } catch (e: Exception) {
            // Every failure ends as an UnzipException, and files already extracted stay on disk.
            throw UnzipException("unzip error:" + e.message)
        } finally {
            closeQuietly(zipInputStream)
        }
    }
}
