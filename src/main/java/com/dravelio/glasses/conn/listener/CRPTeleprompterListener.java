/*
 * Receives teleprompter data of three kinds: raw audio bytes, a TeleInfo configuration and a
 * TelePlayStateInfo play state.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.protos.TeleInfo;
import com.dravelio.glasses.conn.protos.TelePlayStateInfo;

public interface CRPTeleprompterListener {
    void onTeleprompterAudio(byte[] bytes);

    void onTeleprompterConfig(TeleInfo teleInfo);

    void onTeleprompterState(TelePlayStateInfo telePlayStateInfo);
}
