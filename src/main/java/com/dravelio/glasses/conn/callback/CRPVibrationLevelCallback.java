/*
 * Single-method listener that receives the device's vibration strength as a CRPVibrationLevel
 * value.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.type.CRPVibrationLevel;

/**
 *
 * @description 震动强度回调接口。
 */

public interface CRPVibrationLevelCallback {
    void onVibrationLevel(CRPVibrationLevel level);
}
