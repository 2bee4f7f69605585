// Stand-in for R8's outlined throw of a `when` with no matching branch (the stdlib's exception).
package guards

object Branches {
    @JvmStatic
    fun unmatched(): Nothing = throw NoWhenBranchMatchedException()
}
