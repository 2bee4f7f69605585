// Stand-in for the pridalia SDK's reply base class (the SDK is not served): a reply parses its payload bytes.
package com.pridalia.ble.base.communication.bigData.resp;

public abstract class BaseResponse {
    /** Takes one payload; the replies here come in one packet, so they answer false (nothing more to wait for). */
    public abstract boolean acceptData(byte[] subData);
}
