// Stand-in for the pridalia SDK's large-data reply callback (the SDK is not served): one reply per command.
package com.pridalia.ble.base.communication;

import com.pridalia.ble.base.communication.bigData.resp.BaseResponse;

public interface ILargeDataResponse<T extends BaseResponse> {
    void parseData(int cmdType, T response);
}
