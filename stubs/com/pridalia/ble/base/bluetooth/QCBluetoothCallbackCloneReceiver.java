// Stand-in for the pridalia SDK's connection callback (the SDK is not served): a local broadcast receiver that hands
// the SDK's connection broadcasts to its four callbacks.
package com.pridalia.ble.base.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class QCBluetoothCallbackCloneReceiver extends BroadcastReceiver {
    public static final String ACTION_CONNECT_STATUS = "com.pridalia.ble.CONNECT_STATUS";
    public static final String ACTION_SERVICE_DISCOVERED = "com.pridalia.ble.SERVICE_DISCOVERED";

    public static IntentFilter filter() {
        IntentFilter filter = new IntentFilter(ACTION_CONNECT_STATUS);
        filter.addAction(ACTION_SERVICE_DISCOVERED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_SERVICE_DISCOVERED.equals(intent.getAction())) {
            onServiceDiscovered();
        } else if (ACTION_CONNECT_STATUS.equals(intent.getAction())) {
            connectStatue(intent.getParcelableExtra("device"), intent.getBooleanExtra("connected", false));
        }
    }

    public abstract void onServiceDiscovered();

    public abstract void onCharacteristicChange(String uuid, String operationType, byte[] data);

    public abstract void onCharacteristicRead(String uuid, byte[] data);

    public abstract void connectStatue(BluetoothDevice device, boolean connected);
}
