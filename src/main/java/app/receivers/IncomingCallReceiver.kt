package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.meeting.CallNotificationHandler

/**
 * The incoming call's broadcasts (kind 7): its notification swiped away ends the call as "dismissed", and the call
 * screen's answer ends it with that answer. Either way only the alert id that is still current counts.
 */
internal class IncomingCallReceiver(val handler: CallNotificationHandler, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val alertId = intent.getLongExtra("alertId", -1L)
        when (intent.action) {
            "com.torvirio.app.action.INCOMING_CALL_DELETED" -> handler.finishCall(alertId, "dismissed")
            "com.torvirio.app.action.INCOMING_CALL_RESULT" -> handler.finishCall(alertId, intent.getStringExtra("action") ?: "dismissed")
        }
    }
}
