package com.talnenor.ui.share

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * View models shared by several screens (the album, the template preview, the export page): one instance
 * per class, kept while any lifecycle that asked for it is alive and cleared when the last one is destroyed.
 * The code names it androidx.lifecycle.d1_2 (get = c).
 */
object ShareViewModelProvider {

    private class Entry(val store: ViewModelStore, val owners: MutableSet<Lifecycle>)

    private val entries = HashMap<Class<*>, Entry>()

    @Synchronized
    fun <T : ViewModel> get(lifecycle: Lifecycle, modelClass: Class<T>): T {
        val entry = entries.getOrPut(modelClass) { Entry(ViewModelStore(), HashSet()) }
        if (lifecycle.currentState != Lifecycle.State.DESTROYED && entry.owners.add(lifecycle)) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = release(modelClass, entry, lifecycle)
            })
        }
        return ViewModelProvider(entry.store, ViewModelProvider.NewInstanceFactory())[modelClass]
    }

    @Synchronized
    private fun release(modelClass: Class<*>, entry: Entry, lifecycle: Lifecycle) {
        entry.owners.remove(lifecycle)
        if (entry.owners.isEmpty() && entries[modelClass] === entry) {
            entries.remove(modelClass)
            entry.store.clear()
        }
    }
}
