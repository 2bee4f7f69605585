/*
 * Routes an effect panel's two observed streams to EffectPanelViewHelper. Id 0 passes a Boolean
 * visibility change, and any other id passes a kotlin Unit dismiss event, with the bound helper,
 * to the matching static handler.
 */
package com.volcengine.effectone.editorui.helper;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class EffectPanelObserver implements Observer {
    public final int id;
    public final EffectPanelViewHelper helper;

    public EffectPanelObserver(EffectPanelViewHelper effectPanelViewHelper, int id) {
        this.id = id;
        this.helper = effectPanelViewHelper;
    }

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        EffectPanelViewHelper effectPanelViewHelper = this.helper;
        switch (id) {
            case 0:
                EffectPanelViewHelper.onPanelShowChanged(effectPanelViewHelper, (Boolean) obj);
                return;
            default:
                // The Unit value holds no data, so only the arrival of the event matters to this
                // handler.
                EffectPanelViewHelper.onPanelDismissEvent(effectPanelViewHelper, (Unit) obj);
                return;
        }
    }
}
