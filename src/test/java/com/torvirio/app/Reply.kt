package com.torvirio.app

import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec

/** The answer to a call that a handler gives later (from its own thread or the looper): NO_REPLY until it comes. */
class Reply {
    @Volatile var value: Any? = DartSide.NO_REPLY

    /** Runs the main looper until the answer comes (10 s at most). */
    fun await(dart: DartSide): Any? {
        val deadline = System.currentTimeMillis() + 10_000
        while (value === DartSide.NO_REPLY && System.currentTimeMillis() < deadline) {
            dart.idle()
            Thread.sleep(5)
        }
        return value
    }
}

/** A call as DartSide.call makes it, whose answer is kept when it comes after the call returned. */
fun DartSide.send(channel: String, method: String, args: Any? = null): Reply {
    val codec = StandardMethodCodec.INSTANCE
    val reply = Reply()
    messenger.dispatchFromDart(channel, codec.encodeMethodCall(MethodCall(method, args))) { answer ->
        reply.value = if (answer == null) DartSide.NOT_IMPLEMENTED else try {
            codec.decodeEnvelope(answer)
        } catch (e: FlutterException) {
            e
        }
    }
    idle()
    return reply
}
