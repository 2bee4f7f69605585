// Stand-in for media3's Util device facts (under the code's own names): the SDK level.
package callbacks;

import android.os.Build;

public final class DeviceInfo {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
