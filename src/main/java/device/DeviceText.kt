package device

import app.meeting.RecordMatcher
import java.util.Locale

/** How Bluetooth device addresses and names are compared when a recording picks its input. */
object DeviceText {
    /** The address as twelve upper-case hex digits with separators removed, or null when it is not one. */
    @JvmStatic
    fun compactAddress(address: String?): String? {
        val compact = address?.replace(":", "")?.replace("-", "")?.uppercase(Locale.ROOT) ?: return null
        return compact.takeIf { RecordMatcher.COMPACT_ADDRESS_PATTERN.matches(it) }
    }

    /** The name trimmed and in lower case, so "Glasses A " and "glasses a" compare equal. */
    @JvmStatic
    fun normalizeName(name: String?): String? = name?.trim()?.lowercase(Locale.ROOT)
}
