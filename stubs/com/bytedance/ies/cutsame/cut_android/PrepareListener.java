// Stand-in for the template SDK's prepare listener of its LV template source (missing from the bundled SDK sources).
package com.bytedance.ies.cutsame.cut_android;

import com.bytedance.ies.cutsameconsumer.templatemodel.TemplateModel;

public interface PrepareListener {
    void onError(int errorCode, String errorMsg);

    void onPreSuccess(TemplateModel templateModel);

    void onProgress(float percent, String message);

    void onSuccess(TemplateModel templateModel);
}
