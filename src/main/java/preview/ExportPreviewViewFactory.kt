package preview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import export.ExportBridgePlugin
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/** "export_preview_view": shows the export screen's preview surface inside the Flutter page (an empty frame without one). */
class ExportPreviewViewFactory(val plugin: ExportBridgePlugin) : PlatformViewFactory() {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val view: View = plugin.previewView?.also { (it.parent as? FrameLayout)?.removeView(it) } ?: FrameLayout(context)
        return object : PlatformView {
            override fun getView(): View = view

            override fun dispose() = Unit
        }
    }
}
