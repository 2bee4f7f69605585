/*
 * Feeds a RecyclerView of audio filter choices in which position 0 is a built-in none entry and
 * the remaining rows wrap downloadable resources. updateDataAll rebuilds the list and recovers the
 * selected index from the wrappers' selected flags. selectPos moves the single selection, flips
 * those flags, requests item changes with a payload and reports the choice through
 * itemSelectedAction. Rows are bound only in the payload overload of onBindViewHolder: a non-empty
 * payload refreshes just the selection and download state, while an empty one also reloads the
 * icon and title.
 */
package com.volcengine.effectone.editorui.audiofilter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.baseui.R as BaseUiR
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.utils.inflate
import com.volcengine.effectone.widget.DownloadView

import androidx.core.content.ContextCompat

class AudioFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val REST_AUDIO_FILTER = 0
        const val AUDIO_FILTER_ITEM = 1
        /**
         * Number of fixed leading rows; REST_ITEM_COUNT - 1, that is index 0, addresses the none
         * entry.
         */
        const val REST_ITEM_COUNT = 1

        /**
         * Window handed to NoDoubleClickUtils.isDoubleClick; a click arriving within it of the
         * previous one is dropped.
         */
        private const val INTERVAL = 500L
    }

    private val data = arrayListOf<AudioFilterWrapper>()

    /**
     * -1 means nothing is selected, which is also what indexOfFirst yields when no wrapper is
     * flagged.
     */
    private var selectedPos = -1

    var itemSelectedAction: ((Int, IEOResourceItem?) -> Unit)? = null

    var checkResourceExist: ((item: IEOResourceItem?) -> Boolean)? = null

    private fun getItem(position: Int): AudioFilterWrapper? {
        if (position < 0 || position >= data.size) {
            return null
        }
        return data[position]
    }

    fun selectPos(pos: Int) {
        val oldPos = selectedPos

        // Tapping the already selected row returns here, so itemSelectedAction is not fired again.
        if (pos == oldPos) {
            return
        }

        selectedPos = pos

        // getOrNull lets an oldPos of -1 pass without touching any wrapper.
        data.getOrNull(oldPos)?.selected = false
        data.getOrNull(selectedPos)?.selected = true

        // Each position is passed as its own payload, so onBindViewHolder gets a non-empty list
        // and takes the partial path, e.g. moving from 1 to 3 restyles rows 1 and 3 without
        // reloading their icons.
        notifyItemChanged(oldPos, oldPos)
        notifyItemChanged(selectedPos, selectedPos)
        // For position 0 the reported resource is null, standing for no filter.
        itemSelectedAction?.invoke(pos, data[pos].resource)
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only index 0 differs; both view types use the same layout and holder class.
        return if (position == 0) REST_AUDIO_FILTER else AUDIO_FILTER_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AudioFilterItemHolder(parent.inflate(R.layout.eo_editor_layout_audio_filter_item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        when (getItemViewType(position)) {
            REST_AUDIO_FILTER -> {
                if (holder is AudioFilterItemHolder) {
                    holder.bindNull(data[position], payloads.isNotEmpty())
                }
            }
            else -> {
                if (holder is AudioFilterItemHolder) {
                    holder.bind(data[position], payloads.isNotEmpty())
                }
            }
        }
    }

    fun resetNullItem() {
        val itemCount = getItemCount()
        if (itemCount <= 0) return
        val nullItem = getItem(REST_ITEM_COUNT - 1) ?: return
        nullItem.selected = false
        // selectedPos is cleared only when it pointed at the none entry, so a later tap on index 0
        // is not swallowed by the equality check in selectPos.
        if (REST_ITEM_COUNT - 1 == selectedPos) {
            selectedPos = -1
        }
        // Even false counts as a payload, so the rebind stays partial.
        notifyItemChanged(REST_ITEM_COUNT - 1, false)

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDataAll(filters: List<AudioFilterWrapper>) {
        data.clear()
        selectedPos = -1
        data.add(AudioFilterWrapper(null).apply {
            // A progress of 1f keeps the none entry from ever looking like a pending download.
            progress = 1f
            title = AppSingleton.getInstance().getString(BaseUiR.string.eo_base_item_none)
        })
        data.addAll(filters)
        // Takes the first flagged wrapper; if the caller flagged none, the result is -1.
        selectedPos = data.indexOfFirst { it.selected }
        notifyDataSetChanged()
    }

    fun updateSuccessState(item: IEOResourceItem) {
        val pos = data.indexOfFirst { it.resource?.absPath == item.absPath }
        if (pos == -1) {
            return
        }
        data[pos].progress = 1f
        // Passing the wrapper as payload keeps the rebind partial, so only the badge and stroke
        // change.
        notifyItemChanged(pos, data[pos])
    }

    inner class AudioFilterItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView = itemView.findViewById<ShapeableImageView>(R.id.one_editor_filter_icon_view)
        private val downloadView = itemView.findViewById<DownloadView>(R.id.one_editor_download_view)
        private val titleView = itemView.findViewById<TextView>(R.id.one_editor_filter_title_view)

        init {
            itemView.setOnClickListener {
                if (NoDoubleClickUtils.isDoubleClick(it, INTERVAL)) return@setOnClickListener
                selectPos(absoluteAdapterPosition)
            }
        }


        fun bind(item: AudioFilterWrapper, isPartLoad: Boolean) {
            if (!isPartLoad) {
                val size = itemView.context.resources.getDimension(R.dimen.eo_editor_audio_filter_item_size)
                item.resource?.let {
                    EffectOneSdk.imageLoader.loadImageView(
                        imageView,
                        it,
                        ImageOption.Builder()
                            .format(Bitmap.Config.RGB_565)
                            .width(size.toInt())
                            .height(size.toInt())
                            .scaleType(ImageView.ScaleType.CENTER_CROP)
                            .build()
                    )
                }
                titleView.text = item.title
            }
            titleView.isSelected = item.selected
            // The highlight stroke is set only once the item is selected and fully downloaded; a
            // selected row still downloading keeps its previous stroke.
            if (item.selected && item.progress == 1f) {
                imageView.strokeColor =
                    ContextCompat.getColorStateList(AppSingleton.getInstance(), R.color.Primary)
            }
            if (!item.selected) {
                imageView.strokeColor = null
            }
            // A resource the host reports as present hides the badge and returns before progress
            // is consulted.
            val isExist = checkResourceExist?.invoke(item.resource) ?: false
            if (isExist){
                downloadView.visibility = View.GONE
                return
            }
            // 1f means done, 0f means remote only, and any other value means in progress, e.g.
            // 0.4f shows DOWNLOADING.
            when(item.progress){
                1f -> {
                    downloadView.visibility = View.GONE
                }
                0f -> {
                    downloadView.setState(DownloadView.DownloadState.REMOTE)
                    downloadView.visibility = View.VISIBLE
                }
                else -> {
                    downloadView.setState(DownloadView.DownloadState.DOWNLOADING)
                    downloadView.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Binds the none entry with a local drawable, never showing the download badge on a full
         * bind.
         */
        fun bindNull(item: AudioFilterWrapper, isPartLoad: Boolean) {
            if (!isPartLoad) {
                downloadView.visibility = View.GONE
                imageView.setImageResource(BaseUiR.drawable.eo_base_item_none)
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                titleView.text = item.title
            }
            imageView.strokeColor = if (item.selected) ContextCompat.getColorStateList(
                AppSingleton.getInstance(),
                R.color.Primary
            ) else null
            titleView.isSelected = item.selected
        }
    }
}
