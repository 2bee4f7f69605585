/*
 * Shares one Observer class between two unrelated helpers by keeping the bound object untyped. Id
 * 0 casts it to EOEditorMusicVolumeControlHelper and passes a Boolean show flag. Any other id
 * casts it to EditorBaseScaleHelper and passes the new CanvasAspectRatio.
 */
package com.volcengine.effectone.editorui.helper;

import androidx.lifecycle.Observer;

import com.volcengine.easyeditor.api.CanvasAspectRatio;

public final class ScaleVolumeObserver implements Observer {
    /**
     * Untyped so either helper can be bound. The cast in onChanged must match the id, or it throws
     * on the first change.
     */
    public final Object target;
    public final int id;

    public ScaleVolumeObserver(Object obj, int id) {
        this.id = id;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                EOEditorMusicVolumeControlHelper.onShowVolumeControl((EOEditorMusicVolumeControlHelper) target, (Boolean) obj);
                return;
            default:
                EditorBaseScaleHelper.onRatioDataChanged((EditorBaseScaleHelper) target, (CanvasAspectRatio) obj);
                return;
        }
    }
}
