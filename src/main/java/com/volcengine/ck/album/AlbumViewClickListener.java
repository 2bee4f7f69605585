/*
 * Routes a view click to one of four static album handlers, picked by the kind fixed at
 * construction. The stored target is cast to the type that handler expects, so the caller must
 * pair each kind with a matching target.
 */
package com.volcengine.ck.album;

import android.view.View;

public final class AlbumViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AlbumViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        View view2 = view;
        switch (i) {
            case 0:
                LocalAlbumSettingPanel.onAddMorePhotosClicked((LocalAlbumSettingPanel) this.target, view2);
                return;
            case 1:
                LocalAlbumSettingPanel.onGoToSettingsClicked((LocalAlbumSettingPanel) this.target, view2);
                return;
            case 2:
                LocalAlbumSettingPanel.onCancelClicked((LocalAlbumSettingPanel) this.target, view2);
                return;
            // Every kind other than 0 to 2 ends up here, so the target must then be an
            // AlbumMaterialSelectView.
            default:
                AlbumMaterialSelectView.hidePromptLayout((AlbumMaterialSelectView) this.target, view2);
                return;
        }
    }
}
