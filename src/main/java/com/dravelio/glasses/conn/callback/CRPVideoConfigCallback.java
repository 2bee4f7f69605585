/*
 * Receives a VideoConfig message through onVideoConfig, its only method.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.VideoConfig;

public interface CRPVideoConfigCallback {
    void onVideoConfig(VideoConfig videoConfig);
}
