/*
 * Forwards every IDraftHelper call to an EditorDefaultDraftHelper created lazily on first use.
 * Creating this manager does not load drafts. Callers must invoke onInitDraft before the getters,
 * save, delete or flush, or the delegate throws IllegalStateException.
 */
package com.volcengine.effectone.editorui.draft.helper

import android.content.Context
import com.volcengine.effectone.editorui.draft.model.EditorDraftItem

/**
 * 对 草稿代理类 壳类
 */
class EditorDraftManager(val context: Context): IDraftHelper {

    // 延迟初始化：仅在首次调用方法时执行
    private val draftHelperProxy: IDraftHelper by lazy {
        EditorDefaultDraftHelper(context)
    }

    override fun onDeleteDraft(draftID: String) {
        draftHelperProxy.onDeleteDraft(draftID)
    }

    override fun onFlush() {
        draftHelperProxy.onFlush()
    }

    override fun onGetDraftById(draftID: String?): EditorDraftItem? {
        return draftHelperProxy.onGetDraftById(draftID)
    }

    override fun onGetDrafts(): ArrayList<EditorDraftItem> {
        return draftHelperProxy.onGetDrafts()
    }

    /**
     * Loads the store into the delegate; this call is what makes the other delegated methods
     * usable.
     */
    override fun onInitDraft() {
        return draftHelperProxy.onInitDraft()
    }

    override fun onLoadDrafts(): HashMap<String, EditorDraftItem> {
        return draftHelperProxy.onLoadDrafts()
    }

    override fun onSaveDraft(draft: EditorDraftItem) {
        draftHelperProxy.onSaveDraft(draft)
    }

    override fun tryDeleteCache() {
        draftHelperProxy.tryDeleteCache()
    }
}
