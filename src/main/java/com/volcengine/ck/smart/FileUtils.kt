/*
 * Reads, checks, copies, deletes and unpacks files given either as filesystem paths or as
 * content-scheme URI strings. Most methods first ask isUri which branch to take: URIs go through
 * the ContentResolver, and everything else goes through java.io.File. getFileDescriptor opens a
 * read-only descriptor, runs a callback with it and then closes it, so decodeOptions and
 * getExifInterface do their work inside that callback. safeDeleteFile backs mkdirs, and the
 * private removeDir clears the target folder of unZip. Most lookups turn failure into null or
 * false, whereas copyDirToDir, readFromFile and writeToFile let IOException through and unZip
 * reports every failure as IllegalStateException.
 */
package com.volcengine.ck.smart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log

import com.volcengine.ck.logkit.LogKit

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
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object FileUtils {

    private const val TAG = "FileUtils"
    /**
     * Only this scheme counts as a URI in isUri, so "file" URIs fall to the plain-path branch.
     */
    private const val SCHEMA_CONTENT = "content"

    /**
     * Checked exceptions from close are only printed, while RuntimeExceptions still propagate; a
     * null argument is ignored.
     */
    private fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Recursively deletes a directory tree and ignores each delete result; a missing path or a
     * plain file is left alone, and if listFiles returns null nothing is deleted.
     */
    private fun removeDir(fileOrDirectory: File?) {
        if (fileOrDirectory == null || !fileOrDirectory.exists() || !fileOrDirectory.isDirectory) return
        val files = fileOrDirectory.listFiles() ?: return
        // An empty directory is deleted at once; otherwise the children go first, because
        // File.delete cannot remove a non-empty directory.
        if (files.isEmpty()) {
            fileOrDirectory.delete()
            return
        }
        files.forEach {
            if (it.isDirectory) {
                removeDir(it)
            } else {
                it.delete()
            }
        }
        fileOrDirectory.delete()
    }

    /**
     * Copies the tree under srcFile into destFile, creating destFile first; each file is read
     * wholly into memory and overwrites any file of the same name. Returns false when destFile
     * can't be created, or when srcFile is missing, unlistable or empty; for example, an empty
     * source directory gives false even though destFile now exists.
     */
    @Throws(IOException::class)
    fun copyDirToDir(srcFile: File, destFile: File): Boolean {
        if (destFile.exists() || destFile.mkdirs()) {
            if (srcFile.exists() && (srcFile.listFiles() != null)) {
                val files = srcFile.listFiles()
                if (files.isNotEmpty()) {
                    val listFiles = srcFile.listFiles()
                    for (file in listFiles) {
                        val copyTo = File(destFile.absolutePath, file.name)
                        if (file.isFile) {
                            copyTo.writeBytes(file.readBytes())
                        } else if (copyTo.exists() || copyTo.mkdir()) {
                            copyDirToDir(file, copyTo)
                        } else {
                            // Reached when a subdirectory can't be created; files already copied
                            // stay in place.
                            return false
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Decodes a bitmap with the caller's options from a content URI or a path; a null context, an
     * empty path or a descriptor that can't be opened all give null.
     */
    fun decodeOptions(
        context: Context?,
        filepath: String?,
        options: BitmapFactory.Options
    ): Bitmap? {
        context ?: return null
        if (filepath.isNullOrEmpty()) return null
        var bitmap: Bitmap? = null
        if (isUri(filepath)) {
            val uri = Uri.parse(filepath)
            // Decoding happens inside the callback because getFileDescriptor closes the descriptor
            // as soon as the callback returns; the callback runs before getFileDescriptor returns,
            // so bitmap is already set when it is returned below.
            getFileDescriptor(context, uri) { fd ->
                if (fd == null) return@getFileDescriptor
                bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options)
            }
        } else {
            bitmap = BitmapFactory.decodeFile(filepath, options)
        }
        return bitmap
    }


    /**
     * A non-directory path is returned unchanged without checking that it exists; for a directory,
     * the result is the first entry that passes isImageFile in listFiles order, or null when none
     * qualify.
     */
    fun findImageFilePath(dir: String): String? {
        val file = File(dir)
        if (!file.isDirectory) {
            return dir
        }
        // Only non-empty png/jpg files qualify
        val files = file.listFiles(FileFilter { f ->
            isImageFile(f)
        })
        // listFiles gives null when the directory can't be read, which is handled like finding no
        // match.
        return if (files.isNullOrEmpty()) {
            null
        } else files[0].absolutePath
    }

    /** findImageFilePath's filter: a non-empty file named as a png or jpg image. */
    @JvmStatic
    fun isImageFile(f: File): Boolean {
        // The lookahead captures the extension, the backreference requires the name to end with
        // exactly that extension, and matches needs the whole name to fit: "a.png" and "b.jpeg"
        // pass, while "c.JPG" fails, and so does "my photo.png" because the prefix may hold no
        // whitespace.
        val imageRegex = "([^\\s]+(?=.(png|PNG|jpg|jpeg)).\\2)"
        return f.length() > 0 && Regex(imageRegex).matches(f.name)
    }

    /**
     * A null context, a descriptor that can't be opened or an unreadable file all give null.
     */
    fun getExifInterface(context: Context?, filepath: String): ExifInterface? {
        context ?: return null
        var exifInterface: ExifInterface? = null
        try {
            if (isUri(filepath)) {
                val uri = Uri.parse(filepath)
                // The ExifInterface is built while the descriptor is still open inside the
                // callback.
                getFileDescriptor(context, uri) { fd ->
                    if (fd == null) return@getFileDescriptor
                    exifInterface = ExifInterface(fd)
                }
            } else {
                exifInterface = ExifInterface(filepath)
            }
        } catch (e: IOException) {
            // EXIF data unreadable, return null
        }
        return exifInterface
    }

    /**
     * Opens uri read-only, passes its FileDescriptor to block and then closes it, so block must
     * not keep the descriptor. block gets null when the resolver returns null or throws
     * IOException, and it is not called at all for a null context; errors on close are ignored.
     */
    fun getFileDescriptor(context: Context?, uri: Uri, block: (FileDescriptor?) -> Unit) {
        context ?: return
        var fd: ParcelFileDescriptor? = null
        try {
            fd = context.contentResolver.openFileDescriptor(uri, "r")
            block(fd?.fileDescriptor)
        } catch (e: IOException) {
            block(null)
            e.printStackTrace()
        } finally {
            try {
                fd?.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Returns the first 12 bytes of a content URI or of a non-empty regular file; when fewer bytes
     * are read, the rest stay zero. Any exception is logged and gives null.
     */
    fun getFileHeader(context: Context, path: String): ByteArray? {
        try {
            val buff = ByteArray(12)
            if (isUri(path)) {
                val uri = Uri.parse(path)
                // use yields the Unit returned by close, which is never null, so the elvis returns
                // null only when openInputStream itself returns null.
                context.applicationContext.contentResolver.openInputStream(uri)?.use { input ->
                    input.read(buff)
                    input.close()
                } ?: return null
            } else {
                // isFileExist also rejects directories and empty files here.
                if (!isFileExist(context, path)) {
                    return null
                }

                FileInputStream(path).use { input ->
                    input.read(buff)
                    input.close()
                }
            }
            return buff
        } catch (e: Exception) {
            LogKit.e(TAG, "Get file header failed", null)
        }
        return null
    }

    /**
     * A retriever is returned even when setDataSource failed, in which case it has no source; the
     * caller owns it either way.
     */
    fun getMediaMetadataRetriever(context: Context?, filePath: String): MediaMetadataRetriever {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            if (isUri(filePath)) {
                val uri = Uri.parse(filePath)
                mediaMetadataRetriever.setDataSource(
                    context,
                    uri
                )
            } else {
                mediaMetadataRetriever.setDataSource(filePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mediaMetadataRetriever
    }

    /**
     * URIs are checked by opening them in uriExist, while a path must name an existing regular
     * file longer than zero bytes.
     */
    fun isFileExist(context: Context?, filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) return false
        return if (isUri(filePath)) {
            val uri = Uri.parse(filePath)
            uriExist(context, uri)
        } else {
            if (TextUtils.isEmpty(filePath)) return false
            val file = File(filePath)
            file.isFile && file.exists() && file.length() > 0
        }
    }

    /**
     * Compares the first three header bytes with fixed values; a missing, unreadable or too-short
     * file fails, since unread bytes stay zero.
     */
    fun isGif(context: Context, srcFile: String): Boolean {
        val imgType = getFileHeader(context, srcFile) ?: return false
        return imgType[0].toInt() == 0x47 &&
                imgType[1].toInt() == 0x49 &&
                imgType[2].toInt() == 0x46
    }

    fun isUri(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return try {
            val uri = Uri.parse(path)
            SCHEMA_CONTENT == uri?.scheme
        } catch (e: Exception) {
            false
        }
    }

    /**
     * An existing directory gives true and a missing one gives the result of mkdirs; an existing
     * non-directory is replaced via safeDeleteFile only when deleteIfExistFile is set, and
     * otherwise the result is false.
     */
    fun mkdirs(dir: String, deleteIfExistFile: Boolean): Boolean {
        var ret = false
        val file = File(dir)
        if (file.exists()) {
            if (file.isDirectory) {
                ret = true
            } else {
                if (deleteIfExistFile) {
                    if (!safeDeleteFile(file)) {
                        return false
                    }
                    ret = file.mkdirs()
                } else {
                    return false
                }
            }
        } else {
            ret = file.mkdirs()
        }
        return ret
    }

    /**
     * 读取file文件内容
     */
    @Throws(IOException::class)
    fun readFromFile(filePath: String): String {
        // Reads the whole file with FileReader's default charset; IOException reaches the caller
        // and the reader is closed in every case.
        var reader: FileReader? = null
        try {
            reader = FileReader(filePath)
            return reader.readText()
        } catch (e: IOException) {
            throw e
        } finally {
            reader?.close()
        }
    }

    /**
     * 删除文件夹及其中的文件
     */
    fun removeDirectory(fileOrDirectory: File) {
        // Deletes children before their directory and prints exceptions instead of throwing them;
        // if listFiles returns null, nothing is deleted.
        try {
            if (fileOrDirectory.exists() && fileOrDirectory.isDirectory) {
                val children = fileOrDirectory.listFiles()
                if (children != null) {
                    for (child in children) {
                        if (child.isDirectory) {
                            removeDirectory(child)
                        } else {
                            child.delete()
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
     * A null file counts as deleted. An existing file is first renamed to a unique sibling, so
     * "/d/a.txt" becomes "/d/a.txt_rename_to_tmp_when_<millis>", and that sibling is deleted; if
     * the name is taken or the rename fails, the file is deleted in place.
     */
    fun safeDeleteFile(file: File?): Boolean {
        if (file == null) {
            return true
        }
        val oldPath = file.absolutePath
        val tmpFile =
            File("${oldPath}_rename_to_tmp_when_${System.currentTimeMillis()}")
        if (file.exists() && !tmpFile.exists() && file.renameTo(tmpFile)) {
            return tmpFile.delete()
        }
        return file.delete()
    }

    /**
     *
     * Unzip the file to the target folder
     *
     * @param zipFilePath zip compressed file path (full path)
     * @param outPath The output target folder of the compressed file
     */
    fun unZip(
        zipFilePath: String?,
        outPath: String?
    ) {
        // Null arguments make the call a no-op.
        if (zipFilePath == null || outPath == null) {
            return
        }
        var zipInputStream: ZipInputStream? = null
        try {
            val targetDir = File(outPath)
            // An existing output folder is deleted, with everything in it, before unpacking.
            if (targetDir.exists()) {
                removeDir(targetDir)
            }
            // The canonical form resolves symlinks and "." parts, so each entry's canonical path
            // can be compared by prefix below.
            val canonicalPath = targetDir.canonicalPath
            zipInputStream = ZipInputStream(
                BufferedInputStream(
                    FileInputStream(zipFilePath)
                )
            )
            var entry: ZipEntry? = zipInputStream.nextEntry
            while (entry != null) {
                val filename = entry.name
                // Entries containing "../" are skipped with a log line instead of failing the
                // whole unpack.
                if (filename.contains("../")) {
                    Log.e(TAG, "file name contains illegal pattern with ..!")
                    zipInputStream.closeEntry()
                    entry = zipInputStream.nextEntry
                    continue
                }
                val file = File(targetDir, filename)
                val entryDir = file.canonicalPath
                // With outPath "/data/out", entry "a/b.txt" resolves to "/data/out/a/b.txt" and
                // passes; a path outside the folder throws, and the catch below rewraps that
                // exception.
                if (!entryDir.startsWith(canonicalPath)) {
                    throw IllegalStateException("Entry is outside of the target dir: ${entry.name}")
                }

                // Directory entries only create folders, and a failed mkdirs is just logged, since
                // mkdirs also fails when the folder already exists.
                if (entry.isDirectory) {
                    if (!file.mkdirs()) {
                        Log.e(TAG, "mkdir failed! file name:${file.name}")
                    }
                    zipInputStream.closeEntry()
                    entry = zipInputStream.nextEntry
                    continue
                }
                val parentFile = file.parentFile
                // Missing parents are created, which also recreates targetDir on the first file;
                // an existing file is deleted so that the entry replaces it.
                if (parentFile != null && !parentFile.exists()) {
                    if (!parentFile.mkdirs()) {
                        Log.e(TAG, "parent mkdir failed! file name:${parentFile.name}")
                    }
                } else if (file.exists()) {
                    if (!file.delete()) {
                        Log.e(TAG, "delete file failed! file name:${file.name}")
                    }
                }

                val bufferedOutputStream = BufferedOutputStream(FileOutputStream(file))
                try {
                    val buffer = ByteArray(1024 * 8)
                    var length = 0
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies one entry in 8 KB chunks.
                    while (zipInputStream.read(buffer).also { length = it } != -1) {
                        bufferedOutputStream.write(buffer, 0, length)
                    }
                    bufferedOutputStream.flush()
                } finally {
                    bufferedOutputStream.close()
                }

                zipInputStream.closeEntry()
                entry = zipInputStream.nextEntry
            }
        } catch (e: Exception) {
            // Every failure, including the outside-folder check, leaves as IllegalStateException
            // carrying only the original exception's message.
            throw IllegalStateException("unzip error:${e.message}")
        } finally {
            // The archive stream is closed whether or not unpacking succeeded.
            closeQuietly(zipInputStream)
        }

    }

    /**
     * 检查uri对应的文件是否存在
     */
    fun uriExist(context: Context?, uri: Uri): Boolean {
        // The URI counts as present when it opens read-only and yields a descriptor number other
        // than -1; null results and any exception give false, and an opened descriptor is closed
        // before returning.
        context ?: return false
        var fd: ParcelFileDescriptor? = null
        try {
            fd = context.contentResolver.openFileDescriptor(uri, "r")
            if (fd == null) return false
            if (fd.fileDescriptor == null) {
                return false
            }
            return fd.fd != -1
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            try {
                fd?.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * 写入文件
     */
    @Throws(IOException::class)
    fun writeToFile(content: String, filePath: String) {
        // FileWriter replaces any existing content and uses the default charset; IOException
        // reaches the caller and the writer is closed in every case.
        var writer: FileWriter? = null
        try {
            writer = FileWriter(filePath)
            writer.write(content)
            writer.flush()
        } catch (e: IOException) {
            throw e
        } finally {
            writer?.close()
        }
    }
}
