// Stand-in for the pridalia SDK's BLE link (the SDK is not served). The link goes to the one stand-in pair of glasses
// (GlassesPeer): a connect to its address comes up (connected, then services discovered), any other address times
// out as disconnected. Each change is broadcast locally to the SDK's callback receivers.
package com.pridalia.ble.base.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridalia.ble.base.GlassesPeer;

public final class BleOperateManager {
    private static final BleOperateManager INSTANCE = new BleOperateManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothDevice device;
    private volatile boolean connected;
    private volatile boolean ready;

    public static BleOperateManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isReady() {
        return ready && connected;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void connectDirectly(Context context, String mac) {
        this.context = context.getApplicationContext();
        BluetoothDevice target = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        handler.post(() -> {
            if (!GlassesPeer.INSTANCE.address.equalsIgnoreCase(mac)) {
                broadcast(new Intent(QCBluetoothCallbackCloneReceiver.ACTION_CONNECT_STATUS)
                        .putExtra("device", target).putExtra("connected", false));
                return;
            }
            device = target;
            connected = true;
            broadcast(new Intent(QCBluetoothCallbackCloneReceiver.ACTION_CONNECT_STATUS)
                    .putExtra("device", target).putExtra("connected", true));
            broadcast(new Intent(QCBluetoothCallbackCloneReceiver.ACTION_SERVICE_DISCOVERED));
        });
    }

    public void disconnect() {
        BluetoothDevice last = device;
        boolean was = connected;
        connected = false;
        ready = false;
        device = null;
        if (was) {
            handler.post(() -> broadcast(new Intent(QCBluetoothCallbackCloneReceiver.ACTION_CONNECT_STATUS)
                    .putExtra("device", last).putExtra("connected", false)));
        }
    }

    private void broadcast(Intent intent) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
        }
    }
}
