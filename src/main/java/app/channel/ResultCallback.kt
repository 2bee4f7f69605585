package app.channel

import app.meeting.IntercomOwner
import app.meeting.Ticket
import io.flutter.plugin.common.MethodChannel

/**
 * Dart's answer to an engine owner's "onTaskRemoved": a success acknowledges that ticket's cleanup (unless a newer
 * ticket replaced it) and lets the owner finish; an error or a missing handler records the cleanup as failed.
 */
internal class ResultCallback(val owner: IntercomOwner, val ticket: Ticket) : MethodChannel.Result {
    override fun success(result: Any?) {
        if (owner.destroyed || owner.ownerToken.first != ticket) return
        owner.ownerToken.first = null
        owner.log("cleanup_acknowledged")
        owner.postFinishIfIdle()
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        IntercomOwner.cleanupFailed(owner, ticket, errorCode, errorMessage, errorDetails)
    }

    override fun notImplemented() {
        IntercomOwner.cleanupFailed(owner, ticket, "not_implemented", "No cleanup handler in Dart", null)
    }
}
