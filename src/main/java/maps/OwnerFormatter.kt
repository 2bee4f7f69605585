package maps

import android.util.Log
import app.meeting.IntercomOwner

/**
 * R8's shared lambda class: kind 23 describes an intercom owner for the wait-timeout log, kind 24 is the export
 * screen's callback for the end of the export's set-up.
 */
class OwnerFormatter<R>(private val kind: Int) : Function1<Any?, R> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): R = when (kind) {
        23 -> (p1 as IntercomOwner).describe()
        else -> Log.i("ExportActivity", "export initialised: $p1").let { Unit }
    } as R
}
