/*
 * Receives a CRPMediaFileInfo through onNewMediaFileChanged, its only method.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.bean.CRPMediaFileInfo;

public interface CRPMediaFileChangeListener {
    void onNewMediaFileChanged(CRPMediaFileInfo mediaFileInfo);
}
