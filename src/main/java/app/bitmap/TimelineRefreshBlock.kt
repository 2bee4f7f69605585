package app.bitmap

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The refresh launched after the main track moved: an update command to the timeline store. */
class TimelineRefreshBlock(
    private val store: TimelineStore,
    private val enableTransitions: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.commands.send(UpdateCommand(enableTransitions))
    }
}
