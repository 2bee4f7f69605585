/*
 * Pairs an owner with a pending channel result and a startup flag.
 */
package app.meeting

import io.flutter.plugin.common.MethodChannel

internal data class Waiter(
    @JvmField val owner: IntercomOwner,
    @JvmField val result: MethodChannel.Result,
    @JvmField val startup: Boolean,
)
