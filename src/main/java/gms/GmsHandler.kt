/*
 * Answers Dart's availability query with a boolean taken from the package manager's record for the
 * Play services package. Any other method name is answered with notImplemented.
 */
package gms

import android.app.Activity
import android.content.pm.PackageManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** ridelink/gms: whether Google Play services are installed and enabled on this device ("isAvailable"). */
class GmsHandler(val activity: Activity) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isAvailable" -> result.success(
                try {
                    // Flags 0 asks for the basic record only. A package that is installed but
                    // disabled by the user yields false here.
                    activity.packageManager.getApplicationInfo("com.google.android.gms", 0).enabled
                } catch (_: PackageManager.NameNotFoundException) {
                    // If the package is not installed, Dart gets false instead of an error.
                    false
                }
            )
            else -> result.notImplemented()
        }
    }
}
