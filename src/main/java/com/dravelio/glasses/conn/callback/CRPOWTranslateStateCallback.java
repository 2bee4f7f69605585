/*
 * Receives a TranslateStatus message through onTranslateStateChange.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.TranslateStatus;

public interface CRPOWTranslateStateCallback {
    void onTranslateStateChange(TranslateStatus translateStatus);
}
