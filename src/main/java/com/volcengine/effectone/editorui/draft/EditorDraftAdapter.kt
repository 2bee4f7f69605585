/*
 * Shows draft items in a RecyclerView and keeps a per-item isSelected flag for a delete mode. New
 * data arrives through updateDataWithDiff, which diffs against the current list before replacing
 * it. Row taps, selectOrUnselect and leaving delete mode change the flags and report (delete mode,
 * all selected, selected count) through selectUnSelectAction. Updates that only touch selection
 * carry a payload, so bind skips reloading the icon, name and duration.
 */
package com.volcengine.effectone.editorui.draft

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.ClipEdgeUtil
import com.volcengine.easyeditor.utils.FileUtil
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.draft.model.EditorOneDraftItem
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.utils.inflate
import java.util.Collections

class EditorDraftAdapter : RecyclerView.Adapter<EditorDraftAdapter.DraftItemViewHolder>() {
    /**
     * Holds a single listener; addOnClickListener replaces any previous one.
     */
    private var clickAction: ((Int, EditorOneDraftItem) -> Unit)? = null
    private var isDeleteMode: Boolean = false

    var selectUnSelectAction: ((isDeleteMode: Boolean, isAllSelected: Boolean, selectedItemCount: Int) -> Unit)? =
        null

    private val draftList: MutableList<EditorOneDraftItem> = ArrayList()

    val selectedItem: List<EditorOneDraftItem>
        get() = ArrayList<EditorOneDraftItem>().apply {
            draftList.forEach {
                if (it.isSelected) add(it)
            }
        }

    private fun leaveDeleteMode() {
        // While entering delete mode this collects nothing and changes nothing. On leaving, it
        // clears the flag on each selected item, then selectOrUnselect(false) reports zero
        // selected.
        val selectedList = ArrayList<EditorOneDraftItem>().apply {
            selectedItem.forEach {
                if (!isDeleteMode) add(it)
            }
        }
        selectedList.forEach { it.isSelected = isDeleteMode }
        if (!isDeleteMode) selectOrUnselect(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setIsDeleteMode(isDeleteMode: Boolean) {
        this.isDeleteMode = isDeleteMode
        leaveDeleteMode()
        // The isDeleteMode payload gives every row a partial bind, so only the checkbox state and
        // ClipEdgeUtil.applyDeleteMode are refreshed.
        notifyItemRangeChanged(0, itemCount, isDeleteMode)
    }


    fun addOnClickListener(action: (Int, EditorOneDraftItem) -> Unit) {
        clickAction = action
    }

    override fun getItemCount(): Int = draftList.size

    /**
     * Moves the draft with the given uuid to the top of the list.
     */
    fun itemRangeChangeUnchecked(uuid: String) {
        // Adjacent swaps keep the other items in order. For [A, B, C, D] and C's uuid, index 2
        // becomes [A, C, B, D] and then [C, A, B, D], and rows 0 to 2 are rebound. An unknown uuid
        // gives -1, which takeIf turns into null, so nothing moves.
        val index = runCatching {
            draftList.indexOfFirst { TextUtils.equals(uuid, it.draftItem.uuid) }.takeIf { it >= 0 }
        }.getOrNull()
        if (index != null) {
            for (i in index downTo 1) {
                Collections.swap(draftList, i, i - 1)
            }
            notifyItemRangeChanged(0, index + 1)
        }
    }

    inner class DraftItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.editor_draft_item_image)
        private val name: TextView = view.findViewById(R.id.editor_draft_item_name)
        private val duration: TextView = view.findViewById(R.id.editor_draft_item_duration)
        val radio: CheckBox = view.findViewById(R.id.editor_draft_item_radio)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (NoDoubleClickUtils.isDoubleClick(view)) return
                    // absoluteAdapterPosition is -1 (NO_POSITION) while the holder has no
                    // position, so the bounds check drops such taps.
                    val position = absoluteAdapterPosition
                    if (position >= 0 && position < draftList.size) {
                        draftList[position].apply {
                            // When the checkbox is visible, the tap toggles the flag and sets the
                            // checkbox directly without notifying the adapter. It then reports
                            // whether every row is now selected.
                            if (radio.isVisible) {
                                isSelected = !isSelected
                                radio.isChecked = isSelected
                                val selectedItemCount = selectedItem.size
                                selectUnSelectAction?.invoke(
                                    isDeleteMode,
                                    itemCount == selectedItem.size,
                                    selectedItemCount
                                )
                            } else clickAction?.invoke(position, this)
                        }
                    }
                }
            })
        }

        fun bind(data: EditorOneDraftItem, isParted: Boolean) {
            // A full bind loads the icon as RGB_565 with center crop, then sets the duration and
            // name; a partial bind skips all three.
            if (!isParted) {
                EffectOneSdk.imageLoader.loadImageView(
                    imageView,
                    data.draftItem.icon,
                    ImageOption.Builder()
                        .format(Bitmap.Config.RGB_565)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .build()
                )
                duration.text =
                    if (data.draftItem.duration == -1L) "" else FileUtil.stringForTime(data.draftItem.duration)
                name.text = data.draftItem.draftName
            }
            radio.isChecked = data.isSelected
            ClipEdgeUtil.applyDeleteMode(radio, isDeleteMode)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftItemViewHolder =
        DraftItemViewHolder(parent.inflate(R.layout.eo_editor_layout_draft_list_item))

    override fun onBindViewHolder(holder: DraftItemViewHolder, position: Int) {
        // RecyclerView binds through the payload overload below, so this form runs only when
        // called directly, and it refreshes just the checkbox.
        holder.bind(draftList[position], true)
    }

    override fun onBindViewHolder(
        holder: DraftItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind; any payload (a delete-mode flag or an index)
        // means only selection changed.
        holder.bind(draftList[position], payloads.isNotEmpty())
    }

    fun removeItem(position: Int, item: EditorOneDraftItem) {
        // Removal is by equality, so position must be the item's current index. With 5 items and
        // position 1, the list drops to 4 and rows 1 to 3 are rebound with their new positions.
        draftList.remove(item)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, draftList.size - position)
    }

    fun selectOrUnselect(selectAll: Boolean) {
        draftList.forEachIndexed { index, editorOneDraftItem ->
            if (editorOneDraftItem.isSelected != selectAll) {
                editorOneDraftItem.isSelected = selectAll
                // Only rows whose flag differs are notified, with their index as payload for a
                // partial bind.
                notifyItemChanged(index, index)
            }
        }
        selectUnSelectAction?.invoke(isDeleteMode, selectAll, selectedItem.size)
    }


    fun updateDataWithDiff(data: List<EditorOneDraftItem>) {

        // The diff must run before draftList is replaced, because the callback reads draftList as
        // the old list.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return draftList.size
            }

            override fun getNewListSize(): Int {
                return data.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return draftList[oldItemPosition].draftItem == data[newItemPosition].draftItem
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Matched rows count as unchanged, so they may move but are never rebound.
                return true
            }

        })
        draftList.clear()
        draftList.addAll(data)
        leaveDeleteMode()
        // Reports zero selected and not all selected for the new list.
        selectUnSelectAction?.invoke(isDeleteMode, false, 0)
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }
}
