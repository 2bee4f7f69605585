/*
 * Receives an AiMemoryReminderList through onAiMemoryReminderTrigger, its only method.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.protos.AiMemoryReminderList;

public interface CRPAIMemoryReminderTriggerListener {
    void onAiMemoryReminderTrigger(AiMemoryReminderList reminderList);
}
