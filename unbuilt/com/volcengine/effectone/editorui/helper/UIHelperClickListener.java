/*
 * Handles clicks for three different UI helpers through one listener typed only as IUIHelper. Id 0
 * treats the helper as EOEditorMusicHelper and calls onAddClick. Id 1 treats it as
 * EditorNextViewHelper and calls onPlayClick. Any other id treats it as SurfaceContainerViewHelper
 * and calls onContainerClick.
 */
package com.volcengine.effectone.editorui.helper;

import android.view.View;

import com.volcengine.effectone.editorui.helper.api.IUIHelper;

public final class UIHelperClickListener implements View.OnClickListener {
    public final int id;
    public final IUIHelper helper;

    public UIHelperClickListener(IUIHelper uiHelper, int id) {
        this.id = id;
        this.helper = uiHelper;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        IUIHelper uiHelper = this.helper;
        // The id must match the concrete helper bound at construction; a mismatch throws
        // ClassCastException on the first click.
        switch (id) {
            case 0:
                EOEditorMusicHelper.onAddClick((EOEditorMusicHelper) uiHelper, view);
                return;
            case 1:
                EditorNextViewHelper.onPlayClick((EditorNextViewHelper) uiHelper, view);
                return;
            default:
                SurfaceContainerViewHelper.onContainerClick((SurfaceContainerViewHelper) uiHelper, view);
                return;
        }
    }
}
