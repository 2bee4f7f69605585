/*
 * Drives classic Bluetooth audio setup for one device at a time, guarded by a generation counter.
 * prepare first calls restart, which bumps the generation, resets the pairing connector and clears
 * all per-device state. It then stores the device, connection and readiness check, registers a
 * bond-state receiver tagged with the new generation, and schedules the connector's first step.
 * Late callbacks pass their generation to isPrepared and are ignored once a newer prepare or
 * restart has run.
 */
package app.dispatch;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.torvirio.app.MainActivity;
import com.dravelio.glasses.conn.CRPBleConnection;

import app.bluetooth.ui.ClassicBluetoothHolder;

import kotlin.jvm.functions.Function0;

public final class ClassicAudioManager {
    public final ClassicBluetoothConnector pairing;
    public final MainActivity activity;
    public final Handler handler;
    /**
     * Incremented by each restart; work started under an older value fails the isPrepared check.
     */
    public int generation = 0;
    public BluetoothDevice device;
    public CRPBleConnection connection;
    public Function0 readyCheck;
    public ClassicConnection pendingTask;
    public BondStateReceiver bondReceiver;

    public ClassicAudioManager(MainActivity mainActivity, Handler handler) {
        this.activity = mainActivity;
        this.handler = handler;
        this.pairing = new ClassicBluetoothConnector(new ClassicBluetoothHolder(this, 2));
    }

    /**
     * True only when i matches the current generation, a device is set and readyCheck exists and
     * returns true. For example, after prepare moves generation from 3 to 4, a callback that still
     * carries 3 gets false.
     */
    public static final boolean isPrepared(ClassicAudioManager classicAudioManager, int i) {
        if (i == classicAudioManager.generation) {
            if (classicAudioManager.device != null) {
                Function0 function0 = classicAudioManager.readyCheck;
                if (function0 != null && ((Boolean) function0.invoke()).booleanValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void restart() {
        this.generation++;
        this.pairing.reset();
        // Runs after the increment, so stale receivers and tasks already fail isPrepared while
        // they are being torn down.
        this.cleanup();
    }

    public final void cleanup() {
        BondStateReceiver receiver = this.bondReceiver;
        if (receiver != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered, so failures are
                // swallowed and teardown carries on.
                this.activity.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }
        this.bondReceiver = null;
        ClassicConnection task = this.pendingTask;
        if (task != null) {
            task.close();
        }
        this.pendingTask = null;
        this.connection = null;
        this.device = null;
        this.readyCheck = null;
    }

    public final void prepare(CRPBleConnection connection, BluetoothDevice device, Function0 readyCheck) {
        // A second prepare for another device discards everything from the first one before
        // anything new is stored.
        this.restart();
        // From API 31 the runtime permission BLUETOOTH_CONNECT is needed, and 0 is
        // PERMISSION_GRANTED. Without it the method only logs, leaving the state restart has just
        // cleared.
        if (Build.VERSION.SDK_INT < 31 || this.activity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0) {
            this.connection = connection;
            this.device = device;
            this.readyCheck = readyCheck;

            int gen = this.generation;
            BondStateReceiver receiver = new BondStateReceiver(this, gen);

            try {
                this.activity.registerReceiver(receiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
                // Stored only after a successful registration, so cleanup never tries to
                // unregister a receiver that was never added.
                this.bondReceiver = receiver;
            } catch (Exception e) {
                Log.w("DraveLioClassicBluetooth", "bond receiver unavailable: " + e.getClass().getSimpleName());
            }

            ClassicBluetoothConnector connector = this.pairing;
            connector.reset();
            connector.state = ConnectionPhase.PREPARING;
            connector.pairRetries = 0;
            connector.prepareRetries = 0;
            connector.connectRetries = 0;
            connector.profileRetries = 0;
            // Mode 0 of StateCallback waits for the device's Bluetooth, and this first step starts
            // 2000 ms after preparation.
            connector.schedule(2000L, new StateCallback(connector, 0));
            return;
        }

        Log.w("DraveLioClassicBluetooth", "BLUETOOTH_CONNECT not granted; skip classic audio preparation");
    }
}
