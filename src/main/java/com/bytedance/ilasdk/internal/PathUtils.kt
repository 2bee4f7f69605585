/*
 * Picks an app storage directory and makes sure it exists. When external storage is emulated it
 * uses the app's external files directory for name, falling back to the internal files directory
 * if that lookup throws or returns null; otherwise it uses the internal files directory directly.
 */
package com.bytedance.ilasdk.internal

import android.os.Environment
import java.io.File

object PathUtils {
    private fun checkExternalStorageEmulated(): Boolean = Environment.isExternalStorageEmulated()

    fun getWorkSpace(name: String): String {
        val path = if (checkExternalStorageEmulated()) {
            val file: File? = try {
                ILASDKImpl.context.getExternalFilesDir(name)
            } catch (e: Exception) {
                ILASDKImpl.context.filesDir
            }
            file?.absolutePath ?: ILASDKImpl.context.filesDir.absolutePath
        } else {
            ILASDKImpl.context.filesDir.absolutePath
        }
        makeSurePath(path)
        return path
    }

    /**
     * True when the directory already exists or mkdirs created it; getWorkSpace ignores this
     * result.
     */
    fun makeSurePath(p: File) = p.exists() || p.mkdirs()

    fun makeSurePath(path: String?) = makeSurePath(File(path))

}
