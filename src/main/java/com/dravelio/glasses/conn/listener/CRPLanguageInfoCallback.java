/*
 * Receives a SetLanguageInfo through onLanguageChange, or a bare onUnsupported signal.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.protos.SetLanguageInfo;

public interface CRPLanguageInfoCallback {
    void onLanguageChange(SetLanguageInfo languageInfo);

    void onUnsupported();
}
