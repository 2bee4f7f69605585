/*
 * Receives AudioFrame messages through onNavAudioFrame, one frame per call.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.protos.AudioFrame;

public interface CRPNavAudioFrameListener {
    void onNavAudioFrame(AudioFrame audioFrame);
}
