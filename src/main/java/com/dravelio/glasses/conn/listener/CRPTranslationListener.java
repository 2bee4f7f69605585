/*
 * Receives raw audio as byte arrays through onAudioChange.
 */
package com.dravelio.glasses.conn.listener;

public interface CRPTranslationListener {
    void onAudioChange(byte[] bytes);
}
