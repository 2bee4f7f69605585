/*
 * Receives a NavFunctionConfig message through its single method.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.NavFunctionConfig;

public interface CRPNavFunctionConfigCallback {
    void onNavFunctionConfig(NavFunctionConfig navFunctionConfig);
}
