package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * torvirio/location_status: "getStatus" answers whether location services are on and whether the app may use precise
 * or approximate location. kind is the registration's code (3 for the channel MainActivity registers).
 */
class LocationStatusHandler(val context: Context, val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getStatus" -> {
                val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                result.success(
                    mapOf(
                        "serviceEnabled" to (manager?.isLocationEnabled == true),
                        "precise" to granted(Manifest.permission.ACCESS_FINE_LOCATION),
                        "approximate" to granted(Manifest.permission.ACCESS_COARSE_LOCATION),
                    )
                )
            }
            else -> result.notImplemented()
        }
    }

    private fun granted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
