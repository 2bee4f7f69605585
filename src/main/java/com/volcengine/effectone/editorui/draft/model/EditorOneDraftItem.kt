/*
 * Pairs a draft with a mutable flag marking whether it is selected.
 */
package com.volcengine.effectone.editorui.draft.model

data class EditorOneDraftItem(val draftItem: EditorDraftItem, var isSelected: Boolean)
