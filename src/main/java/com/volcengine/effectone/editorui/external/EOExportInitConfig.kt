/*
 * Holds two on/off export options with false defaults, passed into exporter initialization.
 */
package com.volcengine.effectone.editorui.external

data class EOExportInitConfig(
    var previewCompileFinishPage:Boolean = false,
    var autoReleaseCompileDone:Boolean = false,
)
