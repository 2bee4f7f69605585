/*
 * A Flutter fragment that never destroys the engine when its host goes away.
 */
package com.torvirio.app

import androidx.annotation.Keep
import io.flutter.embedding.android.FlutterFragment

@Keep
class OwnerManagedFlutterFragment : FlutterFragment() {
    override fun shouldDestroyEngineWithHost(): Boolean = false

    companion object
}
