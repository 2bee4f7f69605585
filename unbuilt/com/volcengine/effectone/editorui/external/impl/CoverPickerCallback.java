/*
 * Passes the results of a cover picker's asynchronous steps back into EOCoverPicker. Id 0 treats
 * the value as the List picked from the album, and any other id treats it as the Intent returned
 * from cropping. Both hand the picker to a static handler on EOCoverPicker.
 */
package com.volcengine.effectone.editorui.external.impl;

import android.content.Intent;

import callback.ValueConsumer;

import java.util.List;

public final class CoverPickerCallback implements ValueConsumer {
    public final int id;
    public final EOCoverPicker picker;

    public CoverPickerCallback(EOCoverPicker coverPicker, int id) {
        this.id = id;
        this.picker = coverPicker;
    }

    @Override
    public final void accept(Object obj) {
        int id = this.id;
        EOCoverPicker coverPicker = this.picker;
        // A value of the wrong type for the chosen id fails with ClassCastException here, before
        // any handler runs.
        switch (id) {
            case 0:
                EOCoverPicker.handlePickAlbumResult(coverPicker, (List) obj);
                return;
            default:
                EOCoverPicker.handleCropImageResult(coverPicker, (Intent) obj);
                return;
        }
    }
}
