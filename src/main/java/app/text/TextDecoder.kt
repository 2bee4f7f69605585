package app.text

/** A device name as shown: control characters dropped and blanks trimmed; nothing left gives null. */
object TextDecoder {
    @JvmStatic
    fun normalize(value: String?): String? =
        value?.filterNot { Character.isISOControl(it) }?.trim()?.takeIf { it.isNotEmpty() }
}
