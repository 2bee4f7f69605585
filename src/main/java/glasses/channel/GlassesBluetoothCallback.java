/*
 * Receives link callbacks from the BLE library and folds them into GlassesChannel state and
 * Flutter events. onServiceDiscovered finishes bring-up: it enables large-data commands, marks the
 * manager ready, opens a new ConnectionState generation when needed, re-targets the known device,
 * pushes battery and connection events and runs a deferred sleep. connectStatue handles link
 * changes. A drop while the device still reports ready is deferred to a delayed check; callbacks
 * for another MAC are ignored; a confirmed connect stores the address; a confirmed disconnect
 * tears down pairing, classic connect and channel state. ConnectionState is only changed under its
 * instance lock.
 */
package glasses.channel;

import app.dispatch.GlassesTaskRunnable;

import app.meeting.TaskDispatcher;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.util.Log;

import com.pridalia.ble.base.bluetooth.BleOperateManager;
import com.pridalia.ble.base.bluetooth.DeviceManager;
import com.pridalia.ble.base.bluetooth.QCBluetoothCallbackCloneReceiver;
import com.pridalia.ble.base.communication.LargeDataHandler;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * 蓝牙连接状态回调：SDK 回调线程 → channel 状态。
 */
public final class GlassesBluetoothCallback extends QCBluetoothCallbackCloneReceiver {
    public final GlassesChannel channel;

    public GlassesBluetoothCallback(GlassesChannel glassesChannel) {
        this.channel = glassesChannel;
    }

    @Override
    public void onServiceDiscovered() {
        // Skipped after dispose, when connecting is not allowed, or when this link was already
        // brought up. connectRetryable is set at the end of a successful run and cleared on
        // disconnect.
        if (channel.disposed || !channel.connectAllowed || channel.connectRetryable) return;
        try {
            // Discovery can arrive after the link dropped, so only a live connection is made
            // ready.
            if (!BleOperateManager.getInstance().isConnected()) return;
            LargeDataHandler.getInstance().initEnable();
            BleOperateManager.getInstance().setReady(true);
        } catch (Throwable t) {
            // On failure the state lock is released, readiness is cleared, and scanFailed is
            // reported: PERMISSION_DENIED for a SecurityException, SDK_ERROR otherwise.
            channel.stateLocked = false;
            try { BleOperateManager.getInstance().setReady(false); } catch (Throwable ignored) {}
            Log.e("GlassesChannel", "[connect] command initialization failed", t);
            channel.sendEvent(MapsKt.mapOf(
                    TuplesKt.to("type", "scanFailed"),
                    TuplesKt.to("errorCode", t instanceof SecurityException ? "PERMISSION_DENIED" : "SDK_ERROR")), null);
            return;
        }
        // 首次连接或断开后重连时开启新的连接会话
        synchronized (ConnectionState.instance) {
            // A new generation starts only on first connect (currentId 0) or after a disconnect
            // set enabled. For example, currentId 0 becomes 1 and the completed and pending fields
            // reset.
            if (!ConnectionState.active) {
                long generation = ConnectionState.currentId;
                if (generation == 0L || ConnectionState.enabled) {
                    ConnectionState.currentId = generation + 1L;
                    ConnectionState.completedId = null;
                    ConnectionState.completedName = "";
                    ConnectionState.pendingId = null;
                    ConnectionState.pendingSubId = null;
                }
                // Marking active and clearing enabled keeps a repeat discovery before the next
                // disconnect from bumping the generation again.
                ConnectionState.active = true;
                ConnectionState.enabled = false;
            }
        }
        channel.connectRetryable = true;
        channel.stateLocked = false;
        // The current connection's MAC is preferred, with the saved MAC as fallback.
        String target = channel.connectedMac != null ? channel.connectedMac : channel.savedMac;
        if (target != null) {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = adapter == null ? null : adapter.getRemoteDevice(target);
                if (device != null) GlassesChannel.onDeviceFound(channel, device);
            } catch (Throwable t) {
                Log.w("GlassesChannel", "[pair] ready target unavailable", t);
            }
        }
        // A negative batteryLevel is not replayed. pollScheduled is sent as the charging flag.
        if (channel.batteryLevel >= 0) {
            channel.sendEvent(MapsKt.mapOf(
                    TuplesKt.to("type", "battery"),
                    TuplesKt.to("battery", channel.batteryLevel),
                    TuplesKt.to("charging", channel.pollScheduled)), null);
        }
        // 连接就绪后主动刷新一次电量
        try {
            LargeDataHandler.getInstance().syncBattery();
        } catch (Throwable t) {
            Log.w("GlassesChannel", "[connect] battery refresh unavailable", t);
        }
        if (channel.pendingSleep) {
            // 执行连接期间延后的 sleep
            channel.handler.post(new TaskDispatcher(channel, 9));
        }
        // The connected event goes out after the battery and target updates.
        channel.sendEvent(channel.connectionInfo(true), null);
    }

    @Override
    public void onCharacteristicChange(String uuid, String operationType, byte[] data) {}

    @Override
    public void onCharacteristicRead(String uuid, byte[] data) {
    }

    @Override
    public void connectStatue(final BluetoothDevice device, boolean connected) {
        if (channel.disposed) {
            return;
        }
        // A connect reported while connecting is disallowed is dropped entirely.
        if (connected && !channel.connectAllowed) {
            return;
        }
        // A drop while the device still reports ready is not handled now. A GlassesTaskRunnable
        // tagged with the current connectGeneration checks it after 250 ms, and mediaCountTimer
        // keeps at most one such check pending.
        if (!connected && channel.connectAllowed && GlassesChannel.isDeviceReady()) {
            if (channel.mediaCountTimer == null) {
                long gen = channel.connectGeneration;
                GlassesTaskRunnable poll = new GlassesTaskRunnable(channel, gen, this, device, 9);
                channel.handler.postDelayed(poll, 250L);
                channel.mediaCountTimer = poll;
                return;
            }
            return;
        }
        String target = channel.connectedMac != null ? channel.connectedMac : channel.savedMac;
        String cbMac = null;
        if (device != null) {
            try {
                // Without permission getAddress throws. The MAC then stays null, and the filter
                // below lets the callback through.
                cbMac = device.getAddress();
            } catch (SecurityException ignored) {
            }
        }
        // When both addresses are known and differ (ignoring case), the callback is ignored.
        if (target != null && cbMac != null && !StringsKt.equals(target, cbMac, true)) return;
        // The lock is released on any disconnect, or on a connect once the device is ready.
        if (!connected || GlassesChannel.isDeviceReady()) {
            channel.stateLocked = false;
        }
        // A confirmed disconnect ends the ConnectionState session and sets enabled, so the next
        // discovery starts a new generation.
        if (!connected && !GlassesChannel.isDeviceReady()) {
            synchronized (ConnectionState.instance) {
                ConnectionState.active = false;
                ConnectionState.enabled = true;
            }
        }
        try {
            if (connected) {
                if (device != null && device.getName() != null) {
                    DeviceManager.getInstance().setDeviceName(device.getName());
                }
                BluetoothDevice dev = device;
                // With no device in the callback, it is rebuilt from connectedMac so savedMac is
                // still updated.
                if (dev == null && channel.connectedMac != null) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    dev = adapter != null ? adapter.getRemoteDevice(channel.connectedMac) : null;
                }
                if (dev != null) channel.savedMac = dev.getAddress();
            } else {
                // Teardown clears connectRetryable so the next discovery runs again. It then stops
                // pairing and classic connect, resets state, stamps lastPollAt and sends the
                // disconnected event last.
                channel.connectRetryable = false;
                channel.unregisterBondReceiver();
                channel.endClassicConnect();
                channel.resetState();
                channel.lastPollAt = SystemClock.elapsedRealtime();
                channel.sendEvent(channel.connectionInfo(connected), null);
            }
        } catch (SecurityException ignored) {
            // If a permission error interrupts teardown, a minimal disconnected event is still
            // sent. Errors on connect are swallowed.
            if (!connected) {
                channel.sendEvent(MapsKt.mapOf(
                        TuplesKt.to("type", "connection"),
                        TuplesKt.to("connected", false),
                        TuplesKt.to("deviceName", "")), null);
            }
        }
    }
}
