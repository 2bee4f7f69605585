package lists

/** List lookups the track panel's drag makes. */
object ListHelpers {
    /** The element [n] places from the end: 1 is the last. */
    @JvmStatic
    fun <T> fromEnd(list: List<T>, n: Int): T = list[list.size - n]
}
