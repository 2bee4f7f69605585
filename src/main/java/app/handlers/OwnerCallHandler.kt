package app.handlers

import app.meeting.IntercomOwner
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * ridelink/intercom_call on an owner's engine (kind 19): its calls go to the call notification handler of the activity
 * attached to the owner (its cleanupListener); with no activity attached none is answered.
 */
internal class OwnerCallHandler(val owner: IntercomOwner, val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        owner.cleanupListener?.onMethodCall(call, result) ?: result.notImplemented()
    }
}
