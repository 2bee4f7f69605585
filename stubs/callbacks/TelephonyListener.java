// Stand-in for media3's NetworkTypeObserver telephony callback (under the code's own names): 5G non-standalone shows in the
// display info's override type, reported as 10, any other override as 4G (5).
package callbacks;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import app.events.NetworkTypeMonitor;

public final class TelephonyListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeMonitor monitor;
    public final int kind;

    public TelephonyListener(NetworkTypeMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        boolean nonStandalone5g = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        monitor.updateNetworkType(nonStandalone5g ? 10 : 5);
    }
}
