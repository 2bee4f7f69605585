// Stand-in for the template consumer library (TalneNorConsumerJni, native, not rebuilt), which adds an LV template
// model to an NLE model: the template's canvas ratio and align mode are carried over; its tracks, which only the
// native library reads, are not.
package com.bytedance.ies.nle.editor_jni;

import com.bytedance.ies.cutsameconsumer.templatemodel.CanvasConfig;
import com.bytedance.ies.cutsameconsumer.templatemodel.TemplateModel;

public final class TalneNorConsumer {
    private TalneNorConsumer() {
    }

    public static void addTalneNor(NLEModel model, TemplateModel templateModel) {
        if (templateModel == null) {
            return;
        }
        CanvasConfig canvas = templateModel.getCanvasConfig();
        if (canvas != null && canvas.getWidth() > 0 && canvas.getHeight() > 0) {
            model.setCanvasRatio((float) canvas.getWidth() / canvas.getHeight());
        }
        model.setAlignMode(templateModel.getAlignMode());
    }
}
