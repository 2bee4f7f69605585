package com.volcengine.effectone.editorui.draft

import com.volcengine.effectone.editorui.draft.helper.EditorDefaultDraftHelper
import com.volcengine.effectone.editorui.draft.model.EditorDraftItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DraftStoreTest {
    private fun draft(uuid: String, updated: Long) = EditorDraftItem("{}", 3000L, "", updated, updated, uuid, draftName = uuid)

    @Test
    fun draftsPersistNewestFirstAndDeleteAcrossReloads() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.cacheDir, "drafts").apply { mkdirs() }
        val store = EditorDefaultDraftHelper(app, dir).apply { onInitDraft() }
        store.onSaveDraft(draft("older", 1000L))
        store.onSaveDraft(draft("newer", 2000L))

        val reloaded = EditorDefaultDraftHelper(app, dir).apply { onInitDraft() }
        assertEquals(listOf("newer", "older"), reloaded.onGetDrafts().map { it.uuid })
        reloaded.onDeleteDraft("newer")

        val afterDelete = EditorDefaultDraftHelper(app, dir).apply { onInitDraft() }
        assertEquals(listOf("older"), afterDelete.onGetDrafts().map { it.uuid })
        assertNull(afterDelete.onGetDraftById("newer"))
    }
}
