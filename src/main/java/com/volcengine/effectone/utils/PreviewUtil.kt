package com.volcengine.effectone.utils

import android.content.Context
import android.content.Intent
import java.io.File
import androidx.core.content.FileProvider

object PreviewUtil {

    fun previewExportVideo(context: Context, exportFilePath: String) {
        val uri = FileProvider.getUriForFile(
            context,
            AppUtil.fileProviderAuthority,
            File(exportFilePath)
        )
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(
            uri,
            "video/*"
        )
        context.startActivity(intent)
    }
}
