/*
 * Lets one object serve as its own subscriber, receiver, receiver holder and lifecycle owner
 * holder, since each holder property returns the object itself.
 */
package com.bytedance.jedi.arch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface IdentitySubscriber : ISubscriber<IdentitySubscriber>,
        ReceiverHolder<IdentitySubscriber>,
        LifecycleOwnerHolder,
        LifecycleOwner,
        IReceiver {
    override val receiver: IdentitySubscriber
        get() = this

    override val receiverHolder: ReceiverHolder<IdentitySubscriber>
        get() = this

    override val lifecycleOwner: LifecycleOwner
        get() = this

    override val lifecycleOwnerHolder: LifecycleOwnerHolder
        get() = this

    /**
     * Left abstract, so implementers must supply the lifecycle that the self-returned
     * lifecycleOwner exposes.
     */
    override val lifecycle: Lifecycle
}
