package com.volcengine.easyeditor.data

import android.graphics.Bitmap

/**
 * 初始化配置
 * [previewSize] 预览界面大小
 */
data class InitConfig(
    var previewSize: EditorPreviewSize = EditorPreviewSize.SIZE_720P,
    var previewSurfaceImage: Bitmap? = null
)
