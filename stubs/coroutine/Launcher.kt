// Stand-in for kotlinx.coroutines' launch with its defaults, as R8 names it (launch$default): flag 1 takes the empty
// context, flag 2 the default start.
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object Launcher {
    @JvmStatic
    fun start(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend (CoroutineScope) -> Unit,
        flags: Int,
    ): Job = scope.launch(
        if (flags and 1 != 0) EmptyCoroutineContext else context!!,
        if (flags and 2 != 0) CoroutineStart.DEFAULT else start!!,
    ) { block(this) }
}
