/*
 * Routes an activity key-down callback to one of two combiner types, chosen by the id fixed at
 * construction, and returns that combiner's static onKeyDown result unchanged as the listener's
 * own answer.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main;

import android.view.KeyEvent;

import com.bytedance.creativex.mediaimport.preview.internal.IMaterialPreviewCombiner;
import com.ss.android.ugc.tools.view.activity.AVActivityOnKeyDownListener;

/* Forwards key-down events to the combiner selected by id. */
public final class CombinerKeyDownListener implements AVActivityOnKeyDownListener {
    /**
     * Zero selects MaterialAndPreviewCombiner, and every other value selects
     * SelectionListAndPreviewCombiner.
     */
    public final int id;
    /**
     * Must be an instance of the class the id selects, or onKeyDown throws ClassCastException.
     */
    public final IMaterialPreviewCombiner combiner;

    public CombinerKeyDownListener(IMaterialPreviewCombiner combiner, int id) {
        this.id = id;
        this.combiner = combiner;
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        switch (this.id) {
            case 0:
                return MaterialAndPreviewCombiner.onKeyDown((MaterialAndPreviewCombiner) this.combiner, i, keyEvent);
            default:
                return SelectionListAndPreviewCombiner.onKeyDown((SelectionListAndPreviewCombiner) this.combiner, i,
                        keyEvent);
        }
    }
}
