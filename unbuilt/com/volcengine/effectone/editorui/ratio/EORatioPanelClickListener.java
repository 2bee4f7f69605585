/*
 * Routes clicks to one of two static handlers on EORatioPanelPanel, chosen by the mode fixed at
 * construction, passing the panel and the clicked view.
 */
package com.volcengine.effectone.editorui.ratio;

import android.view.View;

public final class EORatioPanelClickListener implements View.OnClickListener {
    public final int mode;
    public final EORatioPanelPanel panel;

    public EORatioPanelClickListener(EORatioPanelPanel eORatioPanelPanel, int i) {
        this.mode = i;
        this.panel = eORatioPanelPanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects close; every other value, not just 1, selects confirm.
        switch (this.mode) {
            case 0:
                EORatioPanelPanel.onCloseClicked(this.panel, view);
                return;
            default:
                EORatioPanelPanel.onSureClicked(this.panel, view);
                return;
        }
    }
}
