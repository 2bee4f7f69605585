/*
 * Gives four screens one View.OnClickListener type. caseIndex selects which static click consumer
 * gets the clicked view: the template view helper, the effect panel, the sticker duration panel or
 * the text sticker input layout.
 */
package com.talnenor.ui.cut.preview.helper;

import android.view.View;

import com.volcengine.effectone.editorui.effect.EffectPanelFragment;
import com.volcengine.effectone.editorui.sticker.duration.StickerDurationPanelFragment;
import com.volcengine.effectone.editorui.sticker.text.TextStickerInputLayoutV3;

public final class PreviewChangeTemplateClickListener implements View.OnClickListener {
    public final int caseIndex;

    public PreviewChangeTemplateClickListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(View view) {
        // No receiver is held, so every case is a plain static call, and indexes above 2 go to the
        // text sticker input layout.
        switch (this.caseIndex) {
            case 0:
                PreviewChangeTemplateViewHelper.interceptClick(view);
                return;
            case 1:
                EffectPanelFragment.ignoreViewClick(view);
                return;
            case 2:
                StickerDurationPanelFragment.consumeViewClick(view);
                return;
            default:
                TextStickerInputLayoutV3.consumeRootClick(view);
                return;
        }
    }
}
