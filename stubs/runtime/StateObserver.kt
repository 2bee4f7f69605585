// Stand-ins for a snapshot state observer and the owner it reports changes to, as the R8-merged
// app.dispatch.SwitchRunnable2 reads them: the observer only carries its owner.
package runtime

interface ObserverOwner

class StateObserver(@JvmField val owner: Any?)
