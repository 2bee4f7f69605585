package validation

/** Account and series identifiers as the settings-return ticket takes them: present and not blank. */
object Identifiers {
    @JvmStatic
    fun isValid(id: String?): Boolean = !id.isNullOrBlank()
}
