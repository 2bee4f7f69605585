/*
 * Maps each CRPWifiTransport ordinal to a switch case number: P2P gives 1, AP gives 2 and every
 * other constant gives 0. Catching NoSuchFieldError lets the class load even if either constant is
 * missing at runtime.
 */
package app.dispatch;

import com.dravelio.glasses.conn.type.CRPWifiTransport;

public abstract class WifiTransportSwitchMap {
    public static final int[] $SwitchMap$com$dravelio$glasses$conn$type$CRPWifiTransport;

    static {
        int[] is = new int[CRPWifiTransport.values().length];
        try {
            is[CRPWifiTransport.P2P.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CRPWifiTransport.AP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dravelio$glasses$conn$type$CRPWifiTransport = is;
    }
}
