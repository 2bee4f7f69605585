package com.talnenor.ui.cut.textedit

import com.ss.android.ugc.cut_ui.TextItem

/** One editable text of the template: its material id, text, rotation and the time it shows at. */
class PlayerTextEditItemData(
    val saltId: String?,
    var text: String?,
    val textAngle: Float,
    val frameTime: Long,
) {
    companion object {
        fun from(item: TextItem) =
            PlayerTextEditItemData(item.materialId, item.text, item.rotation.toFloat(), item.targetStartTime)
    }
}
