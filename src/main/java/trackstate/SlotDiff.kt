package trackstate

/** How much of the main track's items an update must rebuild. */
enum class SlotDiff {
    NONE,
    RESET_NLE,
    RELOAD_ALL
}
