/*
 * Receives either a CRPCameraOrientationInfo or, through onFailure, an integer error code.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.bean.CRPCameraOrientationInfo;

public interface CRPCameraOrientationInfoCallback {
    void onCameraOrientationInfo(CRPCameraOrientationInfo orientationInfo);

    void onFailure(int errorCode);
}
