/*
 * Settles one media-count reply on the channel handler. It cancels the paired timeout task and
 * checks that the reply still belongs to the pending query in ConnectionState. It then passes
 * image, video and record counts to onResult, or passes null after marking the pending query with
 * a reason. The finished flag, the timeout task and the pending ids in ConnectionState are shared
 * with whoever issued the query.
 */
package glasses.channel

import app.dispatch.GlassesTaskRunnable
import com.pridalia.ble.base.communication.bigData.resp.GlassModelControlResponse
import kotlin.jvm.internal.Ref

class CountResponseTask(
    private val finished: Ref.BooleanRef,
    private val channel: GlassesChannel,
    private val timeoutTask: GlassesTaskRunnable,
    private val response: GlassModelControlResponse,
    private val token: Long?,
    private val epoch: Long,
    private val onResult: Function1<Triple<Int, Int, Int>?, Unit>,
) : Runnable {
    override fun run() {
        // Setting the shared flag before removing timeoutTask lets only the first run act. A later
        // run with the same BooleanRef returns here.
        if (finished.element) return
        finished.element = true
        channel.handler.removeCallbacks(timeoutTask)

        // Only dataType 4 carries counts. A reply with any negative count, such as imageCount -1,
        // is rejected before the session is even checked.
        val hasCount = response.dataType == 4 &&
            response.imageCount >= 0 &&
            response.videoCount >= 0 &&
            response.recordCount >= 0
        // The session is checked and cleared under one lock.
        val accepted = hasCount && synchronized(ConnectionState.instance) {
            // Matches only the live session whose pending query is this token and epoch. Clearing
            // the ids stops a second reply from matching.
            val matches = ConnectionState.active &&
                ConnectionState.pendingId == token &&
                ConnectionState.pendingSubId == epoch &&
                ConnectionState.currentId == epoch
            if (matches) {
                ConnectionState.pendingId = null
                ConnectionState.pendingSubId = null
            }
            matches
        }
        if (accepted) {
            // The AP-import flag is copied only from an accepted reply. A rejected reply leaves
            // the previous value in place.
            channel.isOnlySupportApImport = response.isOnlySupportApImport
            onResult.invoke(
                Triple(response.imageCount, response.videoCount, response.recordCount)
            )
        } else {
            // A null token is reported as -1. onResult still gets null, so the caller treats the
            // counts as unavailable.
            ConnectionState.instance.confirmPending(token ?: -1L, epoch, "count_response_unreliable")
            onResult.invoke(null)
        }
    }
}
