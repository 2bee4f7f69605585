package com.volcengine.talnenor.album

import export.ExportBridgePlugin

/** Kind 1: the export's progress (0 to 1) sent to Dart on the export bridge as "exportVideoProgress". */
class ExportProgressCallback(val plugin: ExportBridgePlugin, val progress: Float, val kind: Int) : () -> Unit {
    override fun invoke() {
        plugin.channel.invokeMethod("exportVideoProgress", progress.toDouble(), null)
    }
}
