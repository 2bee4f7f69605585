// Stand-in for the pridalia SDK's command channel to the glasses (the SDK is not served). Commands go to the one
// stand-in pair of glasses (GlassesPeer) and each reply is parsed from the bytes the glasses answer, on the SDK's own
// thread as the real SDK answers. Control commands are {2, type, args...}: type 1 sets a work mode (1 photo, 2/3 video
// start/stop, 8/9 audio start/stop, 5 transfer, 6 power off, 7 sleep), 3 sets the video duration, 4 asks the counts.
package com.pridalia.ble.base.communication;

import com.pridalia.ble.base.GlassesPeer;
import com.pridalia.ble.base.bluetooth.BleOperateManager;
import com.pridalia.ble.base.communication.bigData.resp.BatteryResponse;
import com.pridalia.ble.base.communication.bigData.resp.GlassModelControlResponse;
import com.pridalia.ble.base.communication.bigData.resp.GlassesDeviceNotifyListener;
import com.pridalia.ble.base.communication.bigData.resp.GlassesDeviceNotifyRsp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LargeDataHandler {
    private static final LargeDataHandler INSTANCE = new LargeDataHandler();
    private final ExecutorService sdkThread = Executors.newSingleThreadExecutor();
    private final Map<String, ILargeDataResponse<BatteryResponse>> batteryCallbacks = new LinkedHashMap<>();
    private final GlassesDeviceNotifyListener deviceNotify = new GlassesDeviceNotifyListener();
    private boolean enabled;

    public static LargeDataHandler getInstance() {
        return INSTANCE;
    }

    /** Opens the command channel once the link's services are known. */
    public void initEnable() {
        if (!BleOperateManager.getInstance().isConnected()) {
            throw new IllegalStateException("not connected");
        }
        enabled = true;
    }

    public synchronized void addBatteryCallBack(String key, ILargeDataResponse<BatteryResponse> callback) {
        batteryCallbacks.put(key, callback);
    }

    public synchronized void removeBatteryCallBack(String key) {
        batteryCallbacks.remove(key);
    }

    public void syncBattery() {
        checkEnabled();
        GlassesPeer peer = GlassesPeer.INSTANCE;
        byte[] payload = {(byte) peer.battery, (byte) (peer.charging ? 1 : 0)};
        sdkThread.execute(() -> {
            BatteryResponse response = new BatteryResponse();
            response.acceptData(payload);
            for (ILargeDataResponse<BatteryResponse> callback : snapshot()) {
                callback.parseData(0x42, response);
            }
        });
    }

    public void glassesControl(byte[] command, ILargeDataResponse<? super GlassModelControlResponse> callback) {
        checkEnabled();
        byte[] reply = answer(command);
        sdkThread.execute(() -> {
            GlassModelControlResponse response = new GlassModelControlResponse();
            response.acceptData(reply);
            callback.parseData(command[0], response);
            if (command.length > 2 && command[1] == 1 && command[2] == 6) {
                BleOperateManager.getInstance().disconnect();
            }
        });
    }

    /** Listeners for what the glasses report on their own (OTA progress and result, their Wi-Fi address). */
    public void addOutDeviceListener(int code, ILargeDataResponse<GlassesDeviceNotifyRsp> listener) {
        deviceNotify.setOutRspIOdmOpResponse(code, listener);
    }

    public void removeOutDeviceListener(int code) {
        deviceNotify.removeCallback(code);
    }

    /** Hands the glasses the firmware's URL: they fetch it and report progress (event 4), then the result (event 7). */
    public void writeIpToSoc(String url, ILargeDataResponse<BatteryResponse> callback) {
        checkEnabled();
        sdkThread.execute(() -> {
            int percent = GlassesPeer.INSTANCE.upgrade(url) ? 100 : 0;
            notifyDevice(new byte[] {0, 0, 0, 0, 0, 0, 4, (byte) percent, (byte) percent, (byte) percent, 0});
            notifyDevice(new byte[] {0, 0, 0, 0, 0, 0, 7, (byte) (percent == 100 ? 1 : 0), 0, 0, 0});
        });
    }

    private void notifyDevice(byte[] payload) {
        GlassesDeviceNotifyRsp response = new GlassesDeviceNotifyRsp();
        response.acceptData(payload);
        deviceNotify.parseData(payload[6], response);
    }

    private synchronized ILargeDataResponse<BatteryResponse>[] snapshot() {
        @SuppressWarnings("unchecked")
        ILargeDataResponse<BatteryResponse>[] all = batteryCallbacks.values().toArray(new ILargeDataResponse[0]);
        return all;
    }

    private void checkEnabled() {
        if (!enabled || !BleOperateManager.getInstance().isConnected()) {
            throw new IllegalStateException("command channel not ready");
        }
    }

    /** What the glasses do with a command and the bytes they answer. */
    private static byte[] answer(byte[] command) {
        GlassesPeer peer = GlassesPeer.INSTANCE;
        int type = command.length > 1 ? command[1] : -1;
        int error = 0;
        synchronized (peer) {
            if (type == 1 && command.length > 2) {
                switch (command[2]) {
                    case 1: error = peer.capture("IMG", ".jpg") == null ? 2 : 0; break;
                    case 2: peer.workType = 2; break;
                    case 3: if (peer.workType == 2) peer.capture("video", ".mp4"); peer.workType = 0; break;
                    case 8: peer.workType = 8; peer.recordingSince = System.currentTimeMillis(); break;
                    case 9: if (peer.workType == 8) peer.record(System.currentTimeMillis() - peer.recordingSince); peer.workType = 0; break;
                    case 5: case 6: case 7: break;
                    default: error = 1;
                }
            } else if (type != 3 && type != 4) {
                error = 1;
            }
            int images = peer.count("IMG"), videos = peer.count("video"), records = peer.count("REC");
            return new byte[] {(byte) type, (byte) error, (byte) peer.workType, 0,
                    (byte) (images >> 8), (byte) images, (byte) (videos >> 8), (byte) videos,
                    (byte) (records >> 8), (byte) records, (byte) (command.length > 2 ? command[2] : 0), 0};
        }
    }
}
