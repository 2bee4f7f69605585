package com.volcengine.effectone.editorui.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaType
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.utils.BitmapUtil
import com.volcengine.effectone.utils.FileUtil
import java.io.File

/**
 * In picture mode an image that is not a JPEG is re-encoded as one in the cache directory, so the
 * photo editor works on a JPEG; videos, JPEGs and images that fail to decode pass unchanged.
 */
fun transferToJPEG(context: Context, mode: PhotoEditingMode, item: MediaItem): MediaItem {
    val file = File(item.path)
    if (mode != PhotoEditingMode.MODE_PICTURE || item.type != MediaType.IMAGE ||
        FileUtil.getImageType(file) == FileUtil.ImageType.JPG
    ) {
        return item
    }
    val bitmap = BitmapFactory.decodeFile(item.path) ?: return item
    val jpeg = File(context.cacheDir, file.nameWithoutExtension + ".jpg")
    val saved = BitmapUtil.saveBitmap(bitmap, jpeg.absolutePath)
    bitmap.recycle()
    return if (saved) item.copy(path = jpeg.absolutePath) else item
}
