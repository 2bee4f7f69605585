/*
 * Receives a BrightScreenInfo message through onScreenConfig.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.BrightScreenInfo;

public interface CRPScreenConfigCallback {
    void onScreenConfig(BrightScreenInfo brightScreenInfo);
}
