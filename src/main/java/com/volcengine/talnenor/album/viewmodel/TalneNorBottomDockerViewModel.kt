/*
 * Tracks a list of template slots being filled with picked media, with each slot's state held in a
 * TalneNorMediaItem. The caller fills processTalneNorPickItem and then calls init, which clears
 * the slots, groups slot indices by their mediaItem.group and publishes that same list as
 * processPickItem. pickOne, singleReplaceMaterial and multiReplaceMaterial write material into
 * slots, and deleteOne empties one. After each of these changes the list is republished, pickFull
 * is recomputed and selection moves to the first empty slot.
 */
package com.volcengine.talnenor.album.viewmodel

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isImage
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.ItemCrop
import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.ck.album.utils.getAbsolutePath
import com.volcengine.talnenor.album.data.TalneNorMediaItem

class TalneNorBottomDockerViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val TAG = "BottomDockerViewModel"

        /**
         * Scoped to the activity, so every fragment of that activity gets the same instance and
         * the same slot state.
         */
        fun getTalneNorBottomDockerViewModel(activity: FragmentActivity): TalneNorBottomDockerViewModel {
            return ViewModelProvider(
                activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            ).get(
                TalneNorBottomDockerViewModel::class.java
            )
        }
    }

    /**
     * Filled by the caller before init. After init it is the very object held by processPickItem,
     * so in-place edits through either reference affect both.
     */
    val processTalneNorPickItem = arrayListOf<TalneNorMediaItem>()
    val processPickItem = MutableLiveData<ArrayList<TalneNorMediaItem>>()

    // Slot group -> (slot index, material id, slot already filled)
    private val relationShipMap = LinkedHashMap<Int, ArrayList<Triple<Int, String, Boolean>>>()
    val currentPickIndex = MutableLiveData<Int>()
    private var curMaterial: TalneNorMediaItem? = null
    val addItem = MutableLiveData<TalneNorMediaItem>()
    val deleteItem = MutableLiveData<TalneNorMediaItem>()
    /**
     * Filled slots in insertion order. replaceMaterial inserts at the slot position capped at the
     * current size, so with one entry and position 3 the item lands at index 1.
     */
    val processPickMediaData = arrayListOf<TalneNorMediaItem>()

    val talneNorPickItem: List<TalneNorMediaItem>
        get() {
            return processTalneNorPickItem
        }

    val pickFull = MutableLiveData<Boolean>()
    val multiReplaceSlotIndex = MutableLiveData<Pair<Int, IMaterialItem>>()

    /**
     * pickFull must be set before selectNext, because selectNext reads it to decide whether to
     * move the selection.
     */
    private fun afterReplaceMaterial(mediaItems: ArrayList<TalneNorMediaItem>) {
        processPickItem.value = mediaItems
        pickFull.value = isFull(processPickItem.value)
        selectNext(mediaItems)
    }

    private fun getMultiRelationShipSize(
        mediaItems: ArrayList<TalneNorMediaItem>,
        index: Int
    ): Int {
        // Counts the slots registered by init under this slot's group, or 0 when the group has no
        // entry.
        val relationSize = relationShipMap[mediaItems[index].mediaItem.group]
        return relationSize?.size ?: 0
    }


    /**
     * A null list counts as not full, and an empty list counts as full. Otherwise the list is full
     * only when every slot has a materialItem.
     */
    private fun isFull(mediaList: ArrayList<TalneNorMediaItem>?): Boolean {
        mediaList?.let {
            if (mediaList.isEmpty()) return true
            for (item in mediaList) {
                if (item.materialItem == null) {
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun judgeMultiRelationShips(
        mediaItems: ArrayList<TalneNorMediaItem>,
        index: Int,
        mediaItem: IMaterialItem
    ): Boolean {
        // With 0, nothing is written and false is returned. With 1, the slot is filled directly. A
        // larger group goes through the multi-slot path.
        when (getMultiRelationShipSize(mediaItems, index)) {
            0 -> {
                return false
            }

            1 -> {
                replaceMaterial(index, mediaItem, mediaItems)
                afterReplaceMaterial(mediaItems)
                return true
            }

            else -> {
                processMultiRelationShip(index, mediaItems, mediaItem)
                return true
            }
        }
    }

    private fun needShowMultiReplaceDialog(
        mediaItems: ArrayList<TalneNorMediaItem>,
        index: Int
    ): Boolean {
        // True once any slot in the group has been flagged as filled by replaceMaterial.
        val relationShip = relationShipMap[mediaItems[index].mediaItem.group]
        return relationShip?.any {
            it.third
        } == true
    }

    private fun processMultiRelationShip(
        index: Int,
        mediaItems: ArrayList<TalneNorMediaItem>,
        mediaItem: IMaterialItem
    ) {
        // An image into a shared group fills every slot of the group when none is filled yet. If
        // one is already filled, the image is not written; multiReplaceSlotIndex is emitted for an
        // observer to decide and only the selection advances. A video fills just this slot.
        if (mediaItem.isImage) {
            if (needShowMultiReplaceDialog(mediaItems, index)) {
                multiReplaceSlotIndex.value = Pair(index, mediaItem)
                selectNext(mediaItems)
            } else {
                multiReplaceMaterial(index, mediaItem, mediaItems)
                afterReplaceMaterial(mediaItems)
            }
        } else {
            replaceMaterial(index, mediaItem, mediaItems)
            afterReplaceMaterial(mediaItems)
        }
    }

    private fun replaceMaterial(
        position: Int,
        one: IMaterialItem,
        mediaItems: ArrayList<TalneNorMediaItem>
    ) {
        // The triple's first value is the list index recorded by init, so it is matched against
        // position to flag that slot as filled.
        val relationShip = relationShipMap[mediaItems[position].mediaItem.group]
        relationShip?.let {
            val index = it.indexOfFirst { pair ->
                pair.first == position
            }
            if (index >= 0) {
                it[index] = it[index].copy(third = true)
            }
        }
        val absolutePath = one.getAbsolutePath()
        mediaItems[position].also {
            // mediaItem is replaced by a copy rather than edited. oriDuration takes the picked
            // video's duration, and for a photo it takes the slot's own duration.
            it.mediaItem = mediaItems[position].mediaItem.copy(
                source = absolutePath,
                type = if (one.isVideo) "video" else "photo",
                mediaSrcPath = absolutePath,
                oriDuration = if (one.isVideo) {
                    one.duration
                } else {
                    mediaItems[position].mediaItem.duration
                }
            )
            it.materialItem = one
        }
        processPickMediaData.add(
            position.coerceAtMost(processPickMediaData.size),
            mediaItems[position]
        )
        // Fires once per slot written, so a group fill emits once for each slot in the group.
        addItem.value = mediaItems[position]
    }

    private fun selectNext(mediaItems: List<TalneNorMediaItem>) {
        // When the list is full the selection stays where it is. Otherwise it jumps to the
        // lowest-index empty slot, even if that slot comes before the current one.
        if (pickFull.value != true) {
            val index = mediaItems.indexOfFirst {
                it.materialItem == null
            }
            if (index >= 0) {
                setSelected(index)
            }
        }
    }

    fun checkIsFull(): Boolean {
        return pickFull.value == true
    }

    fun deleteOne(position: Int) {
        Log.e(TAG, "deleteOne position = $position")
        // Does nothing before init has published the list. position must be a valid index.
        val mediaItems = processPickItem.value ?: return
        val item = mediaItems[position]
        val relationShip = relationShipMap[item.mediaItem.group]
        relationShip?.let {
            val index = it.indexOfFirst { pair ->
                pair.first == position
            }
            if (index >= 0) {
                it[index] = it[index].copy(third = false)
            }
        }
        mediaItems[position].also {
            // Only the paths and oriDuration are cleared. The type, crop and start time of the
            // slot stay as they were.
            it.mediaItem = item.mediaItem.copy(
                oriDuration = 0,
                source = "",
                mediaSrcPath = "",
            )
        }
        processPickItem.value = mediaItems
        processPickMediaData.remove(item)
        // deleteItem is emitted while item.materialItem is still set, so observers still see the
        // material that was removed. Clearing it afterwards lets isFull treat the slot as empty.
        deleteItem.value = item
        item.materialItem = null
        pickFull.value = isFull(processPickItem.value)
        selectNext(mediaItems)
    }

    fun init() {
        // Each slot gets empty paths, a zero start time and a crop spanning the whole 0..1 frame.
        processTalneNorPickItem.forEachIndexed { index, talneNorMediaItem ->
            with(talneNorMediaItem.mediaItem) {
                source = ""
                sourceStartTime = 0
                mediaSrcPath = ""
                crop = ItemCrop(0f, 0f, 1f, 1f)
            }
            // Creates the group's list on first use. Entries are then appended in slot order, so
            // each list holds its slot indices in ascending order.
            relationShipMap[talneNorMediaItem.mediaItem.group].also {
                if (it == null || it.isEmpty()) {
                    relationShipMap[talneNorMediaItem.mediaItem.group] = arrayListOf()
                }
            }
            relationShipMap[talneNorMediaItem.mediaItem.group]?.add(
                Triple(
                    index, talneNorMediaItem.mediaItem.materialId, false
                )
            )
        }
        processPickItem.value = processTalneNorPickItem
        // Selection is set before pickFull is reset to false. setSelected does nothing if index 0
        // is already selected.
        setSelected(0)
        pickFull.value = false
    }

    fun multiReplaceMaterial(
        position: Int,
        one: IMaterialItem,
        mediaItems: ArrayList<TalneNorMediaItem>
    ) {
        // Writes the same material into every slot whose group matches the slot at position. For
        // example, if slots 0 and 2 share a group, picking into 2 fills both 0 and 2.
        mediaItems.indices.forEach {
            if (mediaItems[it].mediaItem.group == (mediaItems[position].mediaItem.group)) {
                replaceMaterial(it, one, mediaItems)
            }
        }
        afterReplaceMaterial(mediaItems)
    }

    fun pickOne(mediaItem: IMaterialItem): Boolean {
        Log.e(TAG,"pickOne MediaData = $mediaItem")
        // Throws if neither init nor setSelected has run yet, because currentPickIndex is still
        // null.
        val pos = currentPickIndex.value!!
        if (pos >= (processPickItem.value?.size ?: 0)) {
            return false
        }
        val mediaItems = processPickItem.value ?: return false
        val originMediaItem  = mediaItems[pos].mediaItem
        // Images are always accepted. A video must last at least as long as the slot, so a 2500
        // clip for a 3000 slot is rejected and false is returned.
        val checkDuration = mediaItem.isImage || mediaItem.duration >= originMediaItem.duration
        if (checkDuration) {
            replaceMaterial(pos, mediaItem, mediaItems)
            afterReplaceMaterial(mediaItems)
            return true
        } else {
            return false
        }
    }

    fun setSelected(pos: Int) {
        LogUtil.e(TAG, "setSelected  pos = $pos")
        // Only acts when the index changes. It updates the selected flags on
        // processTalneNorPickItem, and updates curMaterial only when pos falls inside the
        // published list.
        if (currentPickIndex.value == null || pos != currentPickIndex.value) {
            currentPickIndex.value = pos
            processTalneNorPickItem.forEachIndexed { index, talneNorMediaItem ->
                talneNorMediaItem.selected = index == pos
            }
            val material = processPickItem.value
            if (material != null && pos < material.size) {
                curMaterial = material[pos]
            }
        }
    }

    fun singleReplaceMaterial(position: Int, one: IMaterialItem) {
        val mediaItems = processPickItem.value ?: return
        replaceMaterial(position, one, mediaItems)
        afterReplaceMaterial(mediaItems)
    }

    fun updateProcessPickItem(mediaItem: MediaItem) {
        Log.e(TAG, "updateProcessPickItem mediaItem = ${mediaItem.materialId} ${mediaItem.source}")
        val pickItems = processPickItem.value
        if (pickItems != null) {
            // Every slot with the same materialId receives the new start time and crop. The same
            // list is then reassigned so LiveData observers are notified.
            pickItems.forEachIndexed { index, talneNorMediaItem ->
                if (talneNorMediaItem.mediaItem.materialId == mediaItem.materialId) {
                    pickItems[index].mediaItem = pickItems[index].mediaItem.copy(
                        sourceStartTime = mediaItem.sourceStartTime,
                        crop = mediaItem.crop
                    )
                }
            }
            processPickItem.value = pickItems
        }
    }
}
