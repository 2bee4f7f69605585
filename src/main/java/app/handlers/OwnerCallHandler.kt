package app.handlers

import app.meeting.IntercomOwner
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * ridelink/intercom_call on an owner's engine (kind 19). The intercom's Dart protocol is not in the code, so no
 * method is answered; the owner's cleanup then follows the engine's own state (see IntercomOwner.retire).
 */
internal class OwnerCallHandler(val owner: IntercomOwner, val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }
}
