/*
 * Fans out each glasses device notification to every registered listener. Callers register
 * listeners under an integer key, parseData forwards the type code and response to each one, and
 * removeCallback drops a key. The concurrent map lets registration and removal happen during a
 * dispatch without throwing.
 */
package com.pridalia.ble.base.communication.bigData.resp;

import com.pridalia.ble.base.communication.ILargeDataResponse;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class GlassesDeviceNotifyListener implements ILargeDataResponse<GlassesDeviceNotifyRsp> {
    private ConcurrentHashMap<Integer, ILargeDataResponse<GlassesDeviceNotifyRsp>> respList = new ConcurrentHashMap<>();

    @Override
    public void parseData(int typeCode, GlassesDeviceNotifyRsp entity) {
        Iterator<ILargeDataResponse<GlassesDeviceNotifyRsp>> iterator = this.respList.values().iterator();

        while(iterator.hasNext()) {
            ILargeDataResponse<GlassesDeviceNotifyRsp> l = iterator.next();
            l.parseData(typeCode, entity);
        }

    }

    public void removeCallback(int valueCode) {
        this.respList.remove(valueCode);
    }

    /**
     * Registering under a key already in use replaces the earlier listener, so each key holds at
     * most one.
     */
    public void setOutRspIOdmOpResponse(int valueCode, ILargeDataResponse<GlassesDeviceNotifyRsp> l) {
        this.respList.put(valueCode, l);
    }
}
