package state

/** A flag that a task reads to pick one of two follow-ups. */
interface FlagHolder {
    val active: Boolean
}
