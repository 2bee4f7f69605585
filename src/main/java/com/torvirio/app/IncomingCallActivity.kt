package com.torvirio.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.widget.Button
import android.widget.TextView
import app.meeting.CallResponseAction
import app.meeting.TaskDispatcher
import app.runner.MultiTaskRunnable

/**
 * The full-screen incoming call that CallNotificationHandler shows: caller, subtitle and the two labelled buttons from
 * the intent. Its answer ("accept", "reject", "timeout" or "dismissed") goes back with the alert id, as the 9001
 * result and as the INCOMING_CALL_RESULT broadcast the handler listens for.
 */
class IncomingCallActivity : Activity() {
    @JvmField var vibrator: Vibrator? = null
    @JvmField val ringHandler = Handler(Looper.getMainLooper())
    var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        setContentView(R.layout.activity_incoming_call)
        findViewById<TextView>(R.id.incoming_caller).text = intent.getStringExtra("callerName").orEmpty()
        findViewById<TextView>(R.id.incoming_subtitle).text = intent.getStringExtra("subtitle") ?: "Incoming call"
        findViewById<Button>(R.id.incoming_accept).apply {
            text = intent.getStringExtra("acceptLabel") ?: "Answer"
            setOnClickListener { CallResponseAction(this@IncomingCallActivity, 0).invoke() }
        }
        findViewById<Button>(R.id.incoming_reject).apply {
            text = intent.getStringExtra("rejectLabel") ?: "Decline"
            setOnClickListener { CallResponseAction(this@IncomingCallActivity, 1).invoke() }
        }
        // It vibrates every 1.6 s until answered, and answers "timeout" once the ring time is over.
        ringHandler.post(MultiTaskRunnable(this, 25))
        ringHandler.postDelayed(TaskDispatcher(this, 0), intent.getIntExtra("timeoutMs", 32_000).toLong())
    }

    /** Answers once and closes. */
    fun finishWithResult(result: String) {
        if (answered) return
        answered = true
        ringHandler.removeCallbacksAndMessages(null)
        vibrator?.cancel()
        val data = Intent().putExtra("alertId", intent.getLongExtra("alertId", -1L)).putExtra("action", result)
        setResult(RESULT_OK, data)
        sendBroadcast(Intent(data).setAction("com.torvirio.app.action.INCOMING_CALL_RESULT").setPackage(packageName))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWithResult("dismissed")
    }

    override fun onDestroy() {
        ringHandler.removeCallbacksAndMessages(null)
        if (!answered && isFinishing) finishWithResult("dismissed")
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        @JvmField
        var instance: IncomingCallActivity? = null
    }
}
