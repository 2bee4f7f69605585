/*
 * OneEvent carrying the id, which may be null, of a discarded draft.
 */
package com.volcengine.effectone.editorui.draft.event

import com.volcengine.effectone.event.OneEvent

class EditorDraftDiscardEvent(
    val draftId: String?
) : OneEvent
