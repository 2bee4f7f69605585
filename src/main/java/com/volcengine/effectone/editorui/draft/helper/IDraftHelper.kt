/*
 * Contract for a draft store: onInitDraft loads the stored map, after which drafts are listed,
 * fetched by id, saved, flushed, deleted, and unused folders removed.
 */
package com.volcengine.effectone.editorui.draft.helper

import com.volcengine.effectone.editorui.draft.model.EditorDraftItem

/**
 * 单个草稿的保存、加载、删除
 */
interface IDraftHelper {

    fun onInitDraft()
    fun onLoadDrafts(): HashMap<String, EditorDraftItem>
    fun onGetDrafts(): ArrayList<EditorDraftItem>
    fun onGetDraftById(draftID: String?): EditorDraftItem?
    fun onSaveDraft(draft: EditorDraftItem)
    fun onFlush()
    fun onDeleteDraft(draftID: String)

    // 用于删除草稿中没有使用的缓存文件
    fun tryDeleteCache()
}
