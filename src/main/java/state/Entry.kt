package state

/** A key and its value, taken from a map entry. */
class Entry {
    var key: Any? = null
    var value: Any? = null
}
