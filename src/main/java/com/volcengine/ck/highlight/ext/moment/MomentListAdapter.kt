/*
 * Shows moments in a RecyclerView as a cover image and title, with a click callback. updateItems
 * diffs the new list against the adapter's own copy by id and by equality, replaces the copy, then
 * dispatches the changes. Clicks read that same copy by adapter position. Each holder loads its
 * cover as a bitmap through Glide into a custom target, cancelling its previous load first. When
 * the bitmap arrives, the ImageView is sized to the shared item width and the bitmap's aspect
 * ratio.
 */
package com.volcengine.ck.highlight.ext.moment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.volcengine.ck.highlight.ext.R
import com.volcengine.ck.moment.base.CKMoment
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.utils.inflate

class MomentListAdapter : RecyclerView.Adapter<MomentListAdapter.MomentItemViewHolder>() {

    /**
     * Adapter-owned copy of the data, replaced only in updateItems and indexed by position in
     * binding and clicks.
     */
    private val momentList = mutableListOf<CKMoment>()
    /**
     * Receives the adapter position and the moment at it; while null, clicks do nothing.
     */
    var clickAction: ((Int, CKMoment) -> Unit)? = null

    /**
     * Zero means not yet computed; set from the first cover that loads and then reused for all
     * items.
     */
    private var itemWidth = 0

    // Fits the cover to half the screen width, keeping the bitmap's aspect ratio
    private fun resizeCoverDisplay(coverW: Int, coverH: Int, coverImage: View) {
        if (itemWidth <= 0) {
            itemWidth =
                EOUtils.sizeUtil.getScreenWidth(coverImage.context) / 2 - EOUtils.sizeUtil.dp2px(
                    21.5f
                )
        }
        val layoutParams = coverImage.layoutParams
        layoutParams.width = itemWidth
        // Keeps the bitmap's aspect ratio. For example, with itemWidth 500 and an 800x600 cover,
        // the height is 500 * 600 / 800 = 375.
        layoutParams.height = (itemWidth.toFloat() * coverH / coverW).toInt()
        coverImage.layoutParams = layoutParams
    }

    override fun getItemCount(): Int = momentList.size

    override fun onBindViewHolder(holder: MomentItemViewHolder, position: Int) {
        holder.bind(momentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentItemViewHolder =
        MomentItemViewHolder(parent.inflate(R.layout.ck_moment_item_list))


    // Stable ids are always enabled, whatever the caller passes
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    fun updateItems(newMomentList: List<CKMoment>) {
        // List equality compares elements in order, so a list with the same contents returns early
        // without a diff or any notification.
        if (newMomentList == momentList) {
            return
        }
        // The diff runs synchronously against the old contents. So the list is replaced only
        // afterwards, and before dispatch, so rebinds triggered by the dispatch read the new data.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return momentList[oldItemPosition].id == newMomentList[newItemPosition].id
            }

            override fun getOldListSize(): Int = momentList.size

            override fun getNewListSize(): Int = newMomentList.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Relies on CKMoment equality; a moment with the same id but unequal content is
                // rebound in place.
                return momentList[oldItemPosition] == newMomentList[newItemPosition]
            }
        }).apply {
            momentList.clear()
            momentList.addAll(newMomentList)
            dispatchUpdatesTo(this@MomentListAdapter)
        }
    }

    inner class MomentItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = view.findViewById(R.id.ck_moment_item_cover)
        private val titleText: TextView = view.findViewById(R.id.ck_moment_item_title)
        private var coverTarget: CustomTarget<Bitmap>? = null

        init {
            itemView.setOnClickListener {
                // The position is read at click time, so moves after binding are respected.
                // NO_POSITION, which occurs while the item is being removed, is ignored.
                val momentIndex = absoluteAdapterPosition
                if (momentIndex == RecyclerView.NO_POSITION) return@setOnClickListener
                clickAction?.invoke(momentIndex, momentList[momentIndex])
            }
        }

        fun bind(moment: CKMoment) {
            titleText.text = moment.title
            // Decodes without an alpha channel, using half the bytes per pixel of ARGB_8888.
            val options = RequestOptions().format(
                DecodeFormat.PREFER_RGB_565
            )
            // An empty cover falls back to the first template's cover, or to an empty string when
            // there are no templates.
            val cover = moment.cover.ifEmpty {
                moment.config.momentTemplates.firstOrNull()?.cover.orEmpty()
            }
            // Cancels this holder's earlier request so a recycled view does not receive a previous
            // moment's bitmap after rebinding.
            Glide.with(itemView.context).clear(coverTarget)
            coverTarget = Glide.with(itemView.context).asBitmap().load(cover).apply(options)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Sizes the view before setting the bitmap, so it shows at this cover's
                        // aspect ratio.
                        resizeCoverDisplay(resource.width, resource.height, coverImage)
                        coverImage.setImageBitmap(resource)
                    }
                })
        }
    }
}
