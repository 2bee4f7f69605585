package timeutil

import java.util.Locale

/** Play times as the editor shows them: "mm:ss" (minutes not capped). */
object TimeFormatter {
    @JvmStatic
    fun format(milliseconds: Int): String =
        String.format(Locale.US, "%02d:%02d", milliseconds / 60000, milliseconds / 1000 % 60)
}
