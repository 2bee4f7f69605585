/*
 * Handles three root content buttons with one listener class. Id 0 calls onCancelClick, id 1 calls
 * onDoneClick, and any other id calls onBackButtonClick, each with the bound
 * EditorRootContentViewHelper and the clicked view.
 */
package com.volcengine.effectone.editorui.helper;

import android.view.View;

public final class RootContentClickListener implements View.OnClickListener {
    public final int id;
    public final EditorRootContentViewHelper helper;

    public RootContentClickListener(EditorRootContentViewHelper editorRootContentViewHelper, int id) {
        this.id = id;
        this.helper = editorRootContentViewHelper;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        EditorRootContentViewHelper editorRootContentViewHelper = this.helper;
        // An id beyond 1 is treated as the back button, so a listener created with a wrong id
        // still acts as back instead of doing nothing.
        switch (id) {
            case 0:
                EditorRootContentViewHelper.onCancelClick(editorRootContentViewHelper, view);
                return;
            case 1:
                EditorRootContentViewHelper.onDoneClick(editorRootContentViewHelper, view);
                return;
            default:
                EditorRootContentViewHelper.onBackButtonClick(editorRootContentViewHelper, view);
                return;
        }
    }
}
