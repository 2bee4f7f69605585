// Stand-in for a snapshot system's applied change set (the state objects one snapshot changed), as the R8-merged
// app.dispatch.SwitchRunnable2 reads it.
package snapshot

class ChangeSet(@JvmField val changes: Collection<Any?>)
