/*
 * OneEvent carrying a saved draft's nullable id and a refreshData flag.
 */
package com.volcengine.effectone.editorui.draft.event

import com.volcengine.effectone.event.OneEvent

class EditorDraftSavedEvent(
    val draftId: String?,
    val refreshData: Boolean
) : OneEvent
