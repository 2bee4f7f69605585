package app.editor

import editor.bottompanel.PanelItem

/** Told when the function bar shows the item that belongs to the slot selected on the track panel. */
fun interface FunctionItemSelectListener {
    fun onFunctionItemSelected(item: PanelItem)
}
