/*
 * Receives an audio version string through onAudioVersion.
 */
package com.dravelio.glasses.conn.callback;

public interface CRPAudioVersionCallback {
    void onAudioVersion(String version);
}
