// Stand-in for the coroutine scope helper R8 outlined (kotlinx.coroutines' CoroutineScope.cancel): cancels a scope
// that may not have been made yet.
package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

object CoroutineScopes {
    @JvmStatic
    fun cancel(scope: CoroutineScope?) {
        scope?.cancel()
    }
}
