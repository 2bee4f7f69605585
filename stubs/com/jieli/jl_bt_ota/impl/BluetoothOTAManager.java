// Stand-in for the JieLi OTA library's upgrade manager (the library and its protocol are not served).
// The subclass owns the link (connect, write, report connection changes and notifications); this side
// asks the glasses for their target information and sends the firmware file in blocks, each answered
// by the glasses with the count of bytes they hold, then an end frame that they answer with a status.
// Frames (own to this stand-in): 0x51 query -> 0x51 doubleBackup; 0x52 offset(4) data -> 0x52
// received(4); 0x53 length(4) -> 0x53 status (0 ok).
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public abstract class BluetoothOTAManager {
    public static final int ERROR_IO = 1;
    public static final int ERROR_TIMEOUT = 2;
    public static final int ERROR_DEVICE = 3;
    private static final byte QUERY = 0x51;
    private static final byte BLOCK = 0x52;
    private static final byte END = 0x53;

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BtEventCallback> callbacks = new ArrayList<>();
    private final Runnable timeoutTask = () -> fail(ERROR_TIMEOUT, "no answer from the device");
    private BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
    private TargetInfoResponse deviceInfo;
    private IActionCallback<TargetInfoResponse> queryCallback;
    private IUpgradeCallback upgradeCallback;
    private byte[] firmware;
    private int sent;
    private int blockSize = 20;
    private String reconnectAddress;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void configure(BluetoothOTAConfigure configure) {
        this.configure = configure;
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return configure;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    public void setReconnectAddress(String address) {
        reconnectAddress = address;
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        for (BtEventCallback callback : new ArrayList<>(callbacks)) {
            callback.onConnection(device, status);
        }
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // Three bytes of each packet go to the ATT header, five to the block header.
        blockSize = Math.max(1, mtu - 3 - 5);
    }

    public TargetInfoResponse getDeviceInfo() {
        return deviceInfo;
    }

    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
        queryCallback = callback;
        write(new byte[]{QUERY});
    }

    public boolean isOTA() {
        return firmware != null;
    }

    public void startOTA(IUpgradeCallback callback) {
        upgradeCallback = callback;
        try {
            firmware = Files.readAllBytes(new File(configure.getFirmwareFilePath()).toPath());
        } catch (IOException | RuntimeException e) {
            firmware = null;
            callback.onError(new BaseError(ERROR_IO, 0, "firmware not readable: " + e.getMessage()));
            return;
        }
        sent = 0;
        callback.onStartOTA();
        sendBlock();
    }

    public void cancelOTA() {
        if (firmware == null) {
            return;
        }
        finish();
        if (upgradeCallback != null) {
            upgradeCallback.onCancelOTA();
        }
    }

    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        if (data[0] == QUERY && data.length >= 2) {
            deviceInfo = new TargetInfoResponse(data[1] != 0, 0);
            IActionCallback<TargetInfoResponse> callback = queryCallback;
            queryCallback = null;
            if (callback != null) {
                callback.onSuccess(deviceInfo);
            }
        } else if (data[0] == BLOCK && data.length >= 5 && firmware != null) {
            sent = ByteBuffer.wrap(data, 1, 4).getInt();
            upgradeCallback.onProgress(1, sent * 100f / firmware.length);
            if (sent < firmware.length) {
                sendBlock();
            } else {
                write(ByteBuffer.allocate(5).put(END).putInt(firmware.length).array());
            }
        } else if (data[0] == END && data.length >= 2 && firmware != null) {
            if (data[1] == 0) {
                finish();
                upgradeCallback.onStopOTA();
            } else {
                fail(ERROR_DEVICE, "device refused the firmware: " + data[1]);
            }
        }
    }

    public void release() {
        finish();
        callbacks.clear();
        queryCallback = null;
        upgradeCallback = null;
    }

    private void sendBlock() {
        int length = Math.min(blockSize, firmware.length - sent);
        ByteBuffer frame = ByteBuffer.allocate(5 + length).put(BLOCK).putInt(sent);
        frame.put(firmware, sent, length);
        write(frame.array());
    }

    private void write(byte[] frame) {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, Math.max(configure.getTimeoutMs(), 1000));
        if (!sendDataToDevice(getConnectedDevice(), frame)) {
            fail(ERROR_IO, "write refused");
        }
    }

    private void fail(int code, String message) {
        IActionCallback<TargetInfoResponse> query = queryCallback;
        queryCallback = null;
        if (query != null) {
            query.onError(new BaseError(code, 0, message));
            return;
        }
        if (firmware != null) {
            finish();
            upgradeCallback.onError(new BaseError(code, 0, message));
        }
    }

    private void finish() {
        handler.removeCallbacks(timeoutTask);
        firmware = null;
        sent = 0;
    }
}
