/*
 * Declares suspending save and restore of a draft by id, returning a Boolean or a nullable
 * NLEError.
 */
package com.volcengine.effectone.editorui.draft.controller

import com.bytedance.ies.nle.editor_jni.NLEError

interface IDraftController {
    suspend fun saveDraftSafe(draftId: String): Boolean

    suspend fun restoreDraftSafe(draftId: String): NLEError?
}
