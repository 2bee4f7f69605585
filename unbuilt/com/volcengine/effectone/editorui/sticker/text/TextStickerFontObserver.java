/*
 * Feeds font-panel changes to a TextStickerInputLayoutV3.Font: mode 0 passes a Boolean to
 * applyFontSelectVisibility, and any other mode passes an IEOResourceItem to onFontItemSelected.
 */
package com.volcengine.effectone.editorui.sticker.text;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.data.IEOResourceItem;

public final class TextStickerFontObserver implements Observer {
    public final TextStickerInputLayoutV3.Font font;
    public final int mode;

    public TextStickerFontObserver(TextStickerInputLayoutV3.Font font, int i) {
        this.mode = i;
        this.font = font;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A value of the wrong type for the mode throws ClassCastException at the cast, before any
        // handler runs.
        switch (this.mode) {
            case 0:
                TextStickerInputLayoutV3.Font.applyFontSelectVisibility(this.font, (Boolean) obj);
                return;
            default:
                TextStickerInputLayoutV3.Font.onFontItemSelected(this.font, (IEOResourceItem) obj);
                return;
        }
    }
}
