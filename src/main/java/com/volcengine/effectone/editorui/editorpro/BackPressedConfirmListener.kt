/*
 * Confirming the back-press dialog closes the editor panel through its dismissAndCancel() call.
 */
package com.volcengine.effectone.editorui.editorpro

import com.volcengine.effectone.widget.EOCommonDialog

class BackPressedConfirmListener(private val editorProPanel: EditorProPanel) : EOCommonDialog.OnConfirmListener {

    override fun onClick() {
        editorProPanel.dismissAndCancel()
    }

}
