// Stand-in for appcompat's ViewUtils (restricted in appcompat): the hidden computeFitSystemWindows method, looked up once.
package app.widget;

import java.lang.reflect.Method;

public final class FitWindowsHelper {
    public static boolean initialized;
    public static Method computeFitMethod;

    private FitWindowsHelper() {
    }
}
