// Stand-in for the JieLi OTA library's constants (the library is not served): the GATT service the
// upgrade runs over, its write characteristic (phone to glasses) and notify characteristic.
package com.jieli.jl_bt_ota.constant;

import java.util.UUID;

public final class BluetoothConstant {
    public static final UUID UUID_SERVICE = UUID.fromString("0000f0a0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE = UUID.fromString("0000f0a1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFICATION = UUID.fromString("0000f0a2-0000-1000-8000-00805f9b34fb");

    private BluetoothConstant() {
    }
}
