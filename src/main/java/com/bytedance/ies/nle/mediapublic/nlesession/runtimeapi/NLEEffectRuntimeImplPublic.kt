/*
 * Forwards effect runtime calls to the session's effect controller and adapts two kinds of caller
 * listener into controller-side wrappers. Each set method first builds a wrapper from the caller's
 * listener and stores it in a field, then registers that stored wrapper with the controller. A
 * missing controller yields -1. The remove methods hold the session's monitor while reading and
 * calling the controller; the set methods take no lock.
 */
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import com.bytedance.ies.nle.editor_jni.INLEEffectRuntime
import com.bytedance.ies.nle.editor_jni.INLEListenerEffectMsg
import com.bytedance.ies.nle.editor_jni.INLEListenerEffectMsg2
import com.bytedance.ies.nle.editor_jni.NLEEffectMsgListenerWrapper
import com.bytedance.ies.nle.editor_jni.NLEEffectMsgListenerWrapper2
import com.bytedance.ies.nle.editor_jni.NLEEffectRuntimeController
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl
import com.bytedance.ies.nlemedia.NLEMessageType
import java.math.BigInteger

class NLEEffectRuntimeImplPublic(session: NLEMediaSessionWrapper) : NLERuntimeApiBaseImpl(session), INLEEffectRuntime {
    /**
     * The most recent wrappers built by the set methods. Neither the remove methods nor a null
     * callback clears them.
     */
    private var effectMsgListener: NLEEffectMsgListenerWrapper? = null
    private var effectMsgListener2: NLEEffectMsgListenerWrapper2? = null

    private val effectRuntimeController: NLEEffectRuntimeController?
    get() = session.getEffectApi()


    /**
     * A null callback leaves the field unchanged, so setEffectMessageCenterCallback(null)
     * registers the wrapper stored by an earlier call, or null if there was none.
     */
    private fun innerSetEffectMessageCenterCallback(callback: INLEListenerEffectMsg?) {
        if (callback != null) {
            effectMsgListener = object : NLEEffectMsgListenerWrapper() {
                override fun onMessageReceived(msgType: Int, arg1: Int, arg2: Int, arg3: String?) {
                    callback.onMessageReceived(msgType, arg1, arg2, arg3)
                }
            }
        }
    }

    private fun innerSetEffectMessageCenterCallback2(callback: INLEListenerEffectMsg2?){
        if (callback != null){
            effectMsgListener2 = object : NLEEffectMsgListenerWrapper2() {
                override fun onMessageReceived(
                    msgID: Long,
                    arg1: BigInteger,
                    arg2: BigInteger,
                    arg3: String,
                    isGlobal: Boolean
                ) {
                    // Each value is narrowed to Int by keeping its low 32 bits. For example, a
                    // BigInteger of 2^32 + 5 arrives as 5, and the same applies to msgID as a
                    // Long.
                    callback.onMessageReceived(msgID.toInt(), arg1.toInt(), arg2.toInt(), arg3, isGlobal)
                }
            }
        }
    }


    override fun removeEffectMessageCallback(): Int {
        return synchronized(session) {
            val controller = effectRuntimeController
            if (controller != null) controller.removeEffectMessageCallback() else -1
        }
    }

    override fun removeEffectMessageCenterCallback(): Int {
        return synchronized(session) {
            val controller = effectRuntimeController
            if (controller != null) controller.removeEffectMessageCenterCallback() else -1
        }
    }

    override fun setEffectMessageCallback(
        callback: INLEListenerEffectMsg2, flag: NLEMessageType
    ): Int {
        // The controller is read twice, once for this guard and again before the call. If it
        // becomes null in between, the method still returns -1.
        if (effectRuntimeController != null) {
            innerSetEffectMessageCenterCallback2(callback)
            val controller = effectRuntimeController
            if (controller != null) {
                // flag.value is narrowed to Short before it is handed to the controller alongside
                // the stored wrapper.
                return controller.setEffectMessageCenterCallback2(
                    effectMsgListener2,
                    flag.value.toShort()
                )
            }
        }
        return -1
    }

    override fun setEffectMessageCenterCallback(callback: INLEListenerEffectMsg?): Int {
        if (effectRuntimeController != null) {
            innerSetEffectMessageCenterCallback(callback)
            val controller = effectRuntimeController
            if (controller != null) {
                return controller.setEffectMessageCenterCallback(effectMsgListener)
            }
        }
        return -1
    }

}
