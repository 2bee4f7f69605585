/*
 * Receives a NavRouteOptionList message through onNavRouteOption.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.NavRouteOptionList;

public interface CRPNavRouteOptionCallback {
    void onNavRouteOption(NavRouteOptionList navRouteOptionList);
}
