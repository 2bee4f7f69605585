package mediautil;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/** Stand-in for media3's Util device facts: SDK_INT, MANUFACTURER and isTv. */
public final class DeviceInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static final String manufacturer = Build.MANUFACTURER;

    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getApplicationContext().getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
