/*
 * Routes a view click to one of three static EORecordBackPanel callbacks, passing the stored panel
 * and the clicked view.
 */
package com.volcengine.effectone.recorderui.base;

import android.view.View;

/** Click listener shared by EORecordBackPanel; the branch selects the callback. */
public final class BackPanelClickListener implements View.OnClickListener {
    public final int branch;
    public final EORecordBackPanel panel;

    public BackPanelClickListener(EORecordBackPanel panel, int branch) {
        this.branch = branch;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // Branches 0 and 1 each pick their own callback. Any other value, such as 2 or -1, falls
        // to onCancelClicked.
        switch (branch) {
            case 0: EORecordBackPanel.onDiscardClicked(panel, v); break;
            case 1: EORecordBackPanel.onStartOverClicked(panel, v); break;
            default: EORecordBackPanel.onCancelClicked(panel, v);
        }
    }
}
