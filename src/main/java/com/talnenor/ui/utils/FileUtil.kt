/*
 * Copies files and writes bytes to files, returning true on success and false on bad input or
 * IOException instead of throwing. saveBmpToFile compresses a Bitmap into memory and then hands
 * the bytes to writeToFile.
 */
package com.talnenor.ui.utils

import android.graphics.Bitmap
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FileUtil {
  companion object {

    @JvmStatic
    fun copyFile(srcFile: File, dstFile: File): Boolean {
      if (!srcFile.exists() || !srcFile.isFile) {
        return false
      }
      if (dstFile.isDirectory) {
        return false
      }
      // The existing destination is removed before copying, so if the copy then fails the old file
      // is already gone.
      if (dstFile.exists()) {
        dstFile.delete()
      }

      try {
        val data = ByteArray(2048)
        BufferedInputStream(FileInputStream(srcFile)).use { bis ->
          BufferedOutputStream(FileOutputStream(dstFile)).use { bos ->
            var divide: Int
            // read returns how many bytes it put into the 2048-byte buffer, or -1 at the end, so
            // each pass writes only that many.
            while (bis.read(data).also { divide = it } != -1) {
              bos.write(data, 0, divide)
            }
            bos.flush()
          }
        }
        return true
      } catch (e: IOException) {
        e.printStackTrace()
        return false
      }
    }

    fun saveBmpToFile(bmp: Bitmap?, file: File?, format: Bitmap.CompressFormat): Boolean {
      if (bmp == null || file == null) {
        return false
      }
      val baos = ByteArrayOutputStream()
      // Quality 100 is the highest setting; PNG ignores the quality value.
      bmp.compress(format, 100, baos)
      val bmpData = baos.toByteArray()
      return writeToFile(bmpData, file)
    }

    fun writeToFile(data: ByteArray, file: File): Boolean {
      var fos: FileOutputStream? = null
      return try {
        fos = FileOutputStream(file)
        fos.write(data)
        fos.flush()
        true
      } catch (e: IOException) {
        false
      } finally {
        // An error on close is swallowed, so the result reflects only the write and the flush.
        try {
          fos?.close()
        } catch (ignored: IOException) {
        }
      }
    }

  }
}
