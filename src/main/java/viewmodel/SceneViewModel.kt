package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bitmap.TimelineStore
import cache.SlotCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The editor scene's drop state (the slot cache of media dragged over the track panel) and its timeline's frame store. */
class SceneViewModel : ViewModel() {
    val store = Store()
    val timelineStore = MutableLiveData(TimelineStore())
    var slotCache: SlotCache? = null
        private set

    /** Set when the drop tracks change. */
    val dropTracksState = MutableLiveData<SlotCache>()

    fun attachSlotCache(cache: SlotCache) {
        slotCache = cache
    }

    /** Keeps the slot cache past its screen, until [release]. */
    class Store : CoroutineScope {
        override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
        var savedCache: SlotCache? = null
            private set

        fun saveSlotCache(cache: SlotCache) {
            savedCache = cache
        }

        fun release() {
            savedCache = null
        }
    }

    companion object {
        @JvmStatic
        fun notifyDropTrack(viewModel: SceneViewModel) {
            viewModel.dropTracksState.value = viewModel.slotCache
        }
    }
}
