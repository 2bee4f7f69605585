/*
 * Collects releasers and runs them all, either on an explicit release call or when the observed
 * lifecycle owner reaches ON_DESTROY. It registers itself as an observer when constructed and can
 * switch owners later.
 */
package com.bytedance.creativex.mediaimport.repository.internal.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.CopyOnWriteArrayList

class DefaultMaterialRepositoryReleaser(
    private var lifecycleOwner: LifecycleOwner,
) : LifecycleEventObserver, IMaterialRepositoryReleaser {
    /**
     * A CopyOnWriteArrayList lets releasers be added while release iterates over a snapshot of the
     * list.
     */
    private val releasers: CopyOnWriteArrayList<IMaterialRepositoryReleaser> by lazy { CopyOnWriteArrayList() }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    internal fun add(releaser: IMaterialRepositoryReleaser) {
        releasers.add(releaser)
    }

    /**
     * The old owner is unobserved before the new one is observed, so only the current owner's
     * ON_DESTROY triggers release.
     */
    fun changeLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner.lifecycle.removeObserver(this)
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

    override fun release() {
        if(releasers.isEmpty()){
            return
        }
        releasers.forEach { it.release() }
        releasers.clear()
    }
}
