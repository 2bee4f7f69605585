// Stand-in for the WeChat open SDK's API handle (billing is not served here): no WeChat app takes the request, so
// sendReq answers false and nothing is paid.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(PayReq request) {
        return false;
    }

    public void detach() {
    }
}
