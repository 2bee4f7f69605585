/*
 * Callback contract that hands an ECardEntity result to its implementer.
 */
package com.pridalia.ble.base.communication.bigData.resp;

import com.pridalia.ble.base.communication.bigData.bean.ECardEntity;

public interface ILargeDataQrCodeResponse {
    void qrCode(ECardEntity entity);
}
