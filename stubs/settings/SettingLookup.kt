// Stand-in for a settings source (an outside library's, not known here): a setting's value by key, null when unset.
package settings

fun interface SettingLookup {
    fun lookup(key: String): Any?
}
