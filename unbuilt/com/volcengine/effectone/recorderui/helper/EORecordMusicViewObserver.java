/*
 * Forwards observed values to one of three static EORecordMusicViewHelper callbacks, casting each
 * value to the type that callback takes.
 */
package com.volcengine.effectone.recorderui.helper;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.music.data.EOBaseMusicItem;

/** Observer shared by EORecordMusicViewHelper; the branch selects the callback. */
public final class EORecordMusicViewObserver implements Observer {
    public final int branch;
    public final EORecordMusicViewHelper helper;

    public EORecordMusicViewObserver(EORecordMusicViewHelper helper, int branch) {
        this.branch = branch;
        this.helper = helper;
    }

    @Override
    public final void onChanged(Object value) {
        // Branch 0 takes an EOBaseMusicItem, while branch 1 and the default both take Boolean. Any
        // branch above 1, such as 2, reaches onMusicClearRequested.
        switch (branch) {
            case 0: EORecordMusicViewHelper.onMusicItemChanged(helper, (EOBaseMusicItem) value); break;
            case 1: EORecordMusicViewHelper.onShowAddMusicChanged(helper, (Boolean) value); break;
            default: EORecordMusicViewHelper.onMusicClearRequested(helper, (Boolean) value);
        }
    }
}
