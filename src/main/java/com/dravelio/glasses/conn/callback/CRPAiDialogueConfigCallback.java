/*
 * Receives an AiDialogueConfig message through its single method.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.AiDialogueConfig;

public interface CRPAiDialogueConfigCallback {
    void onAiDialogueConfig(AiDialogueConfig aiDialogueConfig);
}
