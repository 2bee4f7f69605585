/*
 * Callback contract that hands a single BaseBean result to its implementer.
 */
package com.pridalia.ble.base.communication.bigData.resp;

import com.pridalia.ble.base.communication.bigData.bean.BaseBean;

public interface ILargeDataBaseResponse {
    void resp(BaseBean entity);
}
