// Stand-in for a transfer library's results (not identified; not served) that the R8-merged app.dispatch.CallbackTask
// (kinds 4 and 5) reports failures with.
package app.result

/** A transfer's outcome: its id and, when it failed, the error. */
class TransferOutcome(@JvmField val id: Long, @JvmField val error: Exception?)

object ResultFactory {
    @JvmStatic
    fun failure(id: Long, error: Exception) = TransferOutcome(id, error)
}
