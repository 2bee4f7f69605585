// Stand-in for a settings store (an outside library's, not known here): values by key with a default.
package settings

class SettingsStore {
    @JvmField
    val values = HashMap<String, Any?>()

    fun get(key: String, defaultValue: Any?): Any? = if (values.containsKey(key)) values[key] else defaultValue
}
