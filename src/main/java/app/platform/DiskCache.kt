package app.platform

import android.graphics.Bitmap
import com.talnenor.ui.cut.videoedit.customview.VideoFrameDiskCacheManager
import java.io.ByteArrayOutputStream
import java.io.File

/** The track panel's frames on disk, kept as PNG in the video frame cache under their keys. */
object DiskCache {
    /** When set, frames are read back from files and the loader takes one frame at a time. */
    @JvmStatic
    var isFileFeatureEnabled = false

    /** A file's part of a frame key: its path and last change, so an edited file gets new frames. */
    @JvmStatic
    fun getKey(path: String?): String {
        val file = File(path ?: "")
        return "${file.absolutePath.hashCode()}_${file.lastModified()}"
    }

    @JvmStatic
    fun put(key: String, bitmap: Bitmap) {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        VideoFrameDiskCacheManager.put(key, out.toByteArray())
    }
}
