/*
 * Routes a view click on the duet panel to requestSwitchLayout or onFlipClicked, passing the
 * stored DuetPanel and the clicked view.
 */
package com.volcengine.effectone.recorderui.duet;

import android.view.View;

/** Click listener shared by DuetPanel; the branch selects the callback. */
public final class DuetPanelClickListener implements View.OnClickListener {
    public final int branch;
    public final DuetPanel panel;

    public DuetPanelClickListener(DuetPanel panel, int branch) {
        this.branch = branch;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // Only branch 0 requests the layout switch. Any other value reaches onFlipClicked.
        switch (branch) {
            case 0: DuetPanel.requestSwitchLayout(panel, v); break;
            default: DuetPanel.onFlipClicked(panel, v);
        }
    }
}
