/*
 * Receives an OpticalFunctionInfo message through its single method, onOpticalFunctionInfoState.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.OpticalFunctionInfo;

public interface CRPOpticalFunctionInfoCallback {
    void onOpticalFunctionInfoState(OpticalFunctionInfo opticalFunctionInfo);
}
