package app.editor

import android.support.v4.media.session.q
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel
import editor.bottompanel.PanelFragmentController

/**
 * The editor's function bar as the pro panel holds it: its view model, the panel it shows items
 * in, the listeners told about the panel's fragments, and the closing of an open child panel.
 */
interface FunctionBar {
    fun addListener(listener: PanelFragmentController)

    /** True when a child panel was open (and is now closed). */
    fun dismissChild(): Boolean

    fun getViewModel(): FunctionBarViewModel

    fun requirePanel(): q?
}
