// Stand-in for kotlinx.coroutines' main dispatcher loader (internal in the served library).
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object MainDispatchers {
    @JvmStatic
    val main: CoroutineDispatcher get() = Dispatchers.Main
}
