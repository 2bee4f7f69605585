// Stand-in for CameraX's context helper (CameraX is not served): the application context of a context, or the
// context itself where it has none (as a bare test context may).
package compat

import android.content.Context

object AppContexts {
    @JvmStatic
    fun resolve(context: Context): Context = context.applicationContext ?: context
}
