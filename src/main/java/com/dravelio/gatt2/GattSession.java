/*
 * Base for GATT helpers: supplies GattServiceManager's characteristic set and a static disconnect
 * of GattManager's primary connection through GattUtils.
 */
package com.dravelio.gatt2;

import com.dravelio.gatt.GattManager;
import com.dravelio.gatt3.CharacteristicSet;
import com.dravelio.gatt3.GattServiceManager;

public abstract class GattSession {
    public CharacteristicSet getCharacteristicSource() {
        return GattServiceManager.getInstance().getCharacteristicSet();
    }

    public static void disconnectCurrent() {
        GattUtils.disconnectGatt(GattManager.getInstance().getPrimaryGatt());
    }
}
