package tasks

import glasses.channel.ActionCompletion
import glasses.channel.GlassesChannel
import glasses.channel.PendingAction
import glasses.channel.TakePhotoVerifier

/**
 * An action the glasses did not confirm by its reply is judged by the counts a moment later: a photo by its count
 * rising above the baseline, any other action by the counts answering at all.
 */
class DelayedCountTask(
    private val token: Long,
    private val channel: GlassesChannel,
    private val action: PendingAction,
    private val counted: Boolean,
) : Runnable {
    override fun run() {
        channel.sessionTimeout = null
        if (token != channel.actionSeq || channel.pendingAction !== action) return
        @Suppress("UNCHECKED_CAST")
        channel.queryMediaCounts(
            if (counted) TakePhotoVerifier(token, action, channel) as (Triple<Int, Int, Int>?) -> Any?
            else ActionCompletion(token, channel, action, action.callback) as (Triple<Int, Int, Int>?) -> Any?
        )
    }
}
