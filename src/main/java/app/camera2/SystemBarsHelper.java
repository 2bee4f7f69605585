/*
 * Static helpers that change window system bar appearance and behavior through masked updates,
 * plus one that clears the capabilities of a NetworkRequest builder.
 */
package app.camera2;

import android.net.NetworkRequest;
import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {
    /**
     * Only bits inside the mask change, and the mask here is 8, so an appearance of 24 applies
     * just bit 8, the same bit that setLightStatusBars sets and clearLightStatusBars clears.
     */
    public static void setStatusBarsAppearance(WindowInsetsController windowInsetsController, int appearance) {
        windowInsetsController.setSystemBarsAppearance(appearance, 8);
    }

    public static void clearNetworkCapabilities(NetworkRequest.Builder builder) {
        builder.clearCapabilities();
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void showBarsBySwipe(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    /**
     * An appearance of 0 under the caller's mask clears exactly the masked bits.
     */
    public static void clearBarsAppearance(WindowInsetsController windowInsetsController, int mask) {
        windowInsetsController.setSystemBarsAppearance(0, mask);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    /**
     * This uses mask 16, so it and clearLightNavigationBars never touch the bit that the mask-8
     * methods change.
     */
    public static void setNavigationBarsAppearance(WindowInsetsController windowInsetsController, int appearance) {
        windowInsetsController.setSystemBarsAppearance(appearance, 16);
    }
}
