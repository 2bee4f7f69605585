// Stand-in for the Kotlin compiler's outlined throw of an exhaustive `when` that matched no branch (R8 keeps it
// under a made-up name).
package app.util

object WhenBranches {
    @JvmStatic
    fun unmatched(): Nothing = throw NoWhenBranchMatchedException()
}
