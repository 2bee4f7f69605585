// Stand-in for Play Core's log formatter (Play services are not served): the tag, then the formatted message.
package app.model

import java.util.Locale

object CoreLogger {
    @JvmStatic
    fun format(tag: String, format: String, args: Array<out Any?>): String =
        tag + " : " + if (args.isEmpty()) format else String.format(Locale.US, format, *args)
}
