/*
 * Receives a dialogue's start and its stop, with whether it was cancelled, plus audio bytes, image
 * files and intentions as they arrive.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.protos.AiDialogueIntention;
import java.io.File;

public interface CRPAiDialogueListener {
    void onDialogueAudioChange(byte[] bytes);

    void onDialogueImageChange(File picture);

    void onDialogueIntention(AiDialogueIntention intention);

    void onDialogueStart();

    void onDialogueStop(boolean cancelled);
}
