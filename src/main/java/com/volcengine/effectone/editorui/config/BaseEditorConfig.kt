/*
 * UI config entry, identified by name and id, that carries a default editor preview size of 720p.
 */
package com.volcengine.effectone.editorui.config

import com.volcengine.easyeditor.data.EditorPreviewSize
import com.volcengine.effectone.data.IUIConfig

class BaseEditorConfig: IUIConfig {
    override val name = "BaseEditorConfig"
    override val id = "BaseEditorConfig"

    val defaultPreviewSize = EditorPreviewSize.SIZE_720P
}
