/*
 * Single-method listener reporting an OTA state change together with the kind of OTA it concerns.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.type.CRPOtaState;
import com.dravelio.glasses.conn.type.CRPOtaType;

/**
 * CRP OTA 状态回调
 */

public interface CRPOtaStateCallback {
    void onDfuState(CRPOtaState otaState, CRPOtaType otaType);
}
