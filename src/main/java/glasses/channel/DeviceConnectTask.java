/*
 * Runnable with two jobs chosen by mode. Mode 0 resolves classicMac to a device and starts a
 * classic connection, ending the attempt when no device can be made. Any other mode runs one round
 * of bonding for pairingMac: it reads the bond state, starts createBond when unbonded, hands over
 * to startPairing once bonded, and otherwise reposts pairRetryRunnable on the channel handler.
 * Rounds are counted in pairAttempts against maxConnectAttempts. Branches that stop polling
 * unregister the bond receiver, except the disposed and missing-MAC returns.
 */
package glasses.channel;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

/** 经典蓝牙连接（mode 0）与配对轮询（其余 mode）任务。 */
public final class DeviceConnectTask implements Runnable {
    public final int mode;
    public final GlassesChannel channel;

    public DeviceConnectTask(GlassesChannel glassesChannel, int mode) {
        this.mode = mode;
        this.channel = glassesChannel;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                GlassesChannel g = channel;
                // With no classicMac the task does nothing.
                String mac = g.classicMac;
                if (mac != null) {
                    BluetoothDevice dev = null;
                    // getRemoteDevice throws on a malformed address. That is caught and treated
                    // like a missing adapter.
                    try { BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        dev = adapter == null ? null : adapter.getRemoteDevice(mac); } catch (Throwable ignored) {}
                    if (dev == null) {
                        g.endClassicConnect();
                    } else {
                        g.connectClassic(dev);
                    }
                }
                break;
            }
            default: {
        GlassesChannel g = channel;
        // Once disposed, the task returns without touching receivers or retries.
        if (g.disposed) {
            return;
        }
        String mac2 = g.pairingMac;
        if (mac2 == null) {
            return;
        }
        BluetoothDevice dev = null;
        try { BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            dev = adapter == null ? null : adapter.getRemoteDevice(mac2); } catch (Throwable ignored) {}
        if (dev == null) {
            g.unregisterBondReceiver();
            break;
        }
        try {
            int bs = dev.getBondState();
            if (bs != BluetoothDevice.BOND_BONDING) {
                if (bs != BluetoothDevice.BOND_BONDED) {
                    // 未配对：发起系统配对
                    if (g.pairAttempts >= g.maxConnectAttempts) {
                        g.onPairFailed(dev);
                        g.unregisterBondReceiver();
                        break;
                    }
                    g.pairAttempts++;
                    // On API 31 and above createBond needs BLUETOOTH_CONNECT. Without it polling
                    // stops instead of throwing.
                    if (Build.VERSION.SDK_INT >= 31 && g.activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        Log.w("GlassesChannel", "[pair] BLUETOOTH_CONNECT not granted, skip");
                        g.unregisterBondReceiver();
                        break;
                    }
                    // 开启Android系统蓝牙配对（显示连接提示），系统弹窗
                    Log.d("GlassesChannel", "[pair] createBond attempt=" + g.pairAttempts + " mac=" + mac2);
                    // A false return is only logged. The delayed retry still runs and rereads the
                    // bond state.
                    if (!dev.createBond()) {
                        Log.w("GlassesChannel", "[pair] createBond returned false");
                    }
                    // 等系统配对：到时仍非 BONDED 再轮询
                    g.handler.postDelayed(g.pairRetryRunnable, 8000L);
                    break;
                }
                // Already bonded: polling stops and the flow continues in startPairing.
                Log.i("GlassesChannel", "[pair] already bonded");
                g.unregisterBondReceiver();
                g.startPairing(dev);
                break;
            }
            // While BONDING each poll is counted with a pre-increment. Starting from 0 with
            // maxConnectAttempts 3, the third poll fails.
            if (++g.pairAttempts >= g.maxConnectAttempts) {
                g.onPairFailed(dev);
                g.unregisterBondReceiver();
                break;
            }
            // 系统配对进行中，轮询等待
            g.handler.postDelayed(g.pairRetryRunnable, 4000L);
        } catch (SecurityException e) {
            // A permission error stops polling.
            Log.w("GlassesChannel", "[pair] SecurityException", e);
            g.unregisterBondReceiver();
        } catch (Throwable t) {
            // Other errors retry after 4000 ms without consuming an attempt.
            Log.w("GlassesChannel", "[pair] error", t);
            g.handler.postDelayed(g.pairRetryRunnable, 4000L);
        }
        break;
            }
        }
    }
}
