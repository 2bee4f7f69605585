/*
 * Parses text as a float, multiplies it by 1000, truncates to Int, then applies millisToMicros;
 * unparsable text yields null.
 */
package multitrack.ui

import com.bytedance.ies.nle.mediapublic.util.millisToMicros

object ParseMicrosFunction : (String) -> Long? {
    override fun invoke(value: String): Long? {
        val float = value.toFloatOrNull() ?: return null
        return (float * 1000).toInt().millisToMicros()
    }
}
