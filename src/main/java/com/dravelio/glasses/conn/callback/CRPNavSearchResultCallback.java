/*
 * Receives a NavSearchResult message through onNavSearchResult.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.NavSearchResult;

public interface CRPNavSearchResultCallback {
    void onNavSearchResult(NavSearchResult navSearchResult);
}
