package com.ss.android.ugc.tools.mob

/**
 * IMob implementation that ignores every event and its extras.
 */
internal class DummyMob : IMob {

    override fun onEvent(eventName: String, extras: Map<String, String>?) {
        // NO-OP
    }
}
