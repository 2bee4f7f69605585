package app.engine

import app.meeting.IntercomOwner
import io.flutter.embedding.engine.FlutterEngine

/** An engine owner's watch on its engine (kind 1): a restarted Dart has no cleanup handler yet; a destroyed engine ends the owner. */
internal class OwnerEngineListener(val owner: IntercomOwner, val kind: Int) : FlutterEngine.EngineLifecycleListener {
    override fun onPreEngineRestart() {
        owner.ownerToken.cancelled = false
    }

    override fun onEngineWillDestroy() {
        owner.destroyed = true
        IntercomOwner.instances.remove(owner)
    }
}
