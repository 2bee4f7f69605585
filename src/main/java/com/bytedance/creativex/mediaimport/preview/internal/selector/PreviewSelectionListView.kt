/*
 * A selection strip for the preview screen, built on MaterialSelectionListView. Each view holder
 * it creates gets its thumbnail loader replaced. Each item's selected state is read from the
 * updater's page state. Once init() has run, the updater's selectionChanged events refresh the
 * removed row and the added row, and scroll to the added one. The strip's visibility lives on
 * contentView, and the strip is hidden whenever the base reports that nothing is selected.
 */
package com.bytedance.creativex.mediaimport.preview.internal.selector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewSelectionListView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.base.payloadTrigger
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.SelectionViewHolderThumbnailLoader
import com.bytedance.creativex.mediaimport.view.internal.selector.MaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.viewholder.SelectionListViewHolder
import com.bytedance.creativex.visibleOrGone

open class PreviewSelectionListView(
	context: Context,
	lifecycle: LifecycleOwner,
	private val selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
	private val selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?,
	root: ViewGroup? = null,
	attachToRoot: Boolean = false,
	viewConfigureBuilder: ((BaseMaterialSelectionListView.ViewConfigure) -> Unit)? = null
) : MaterialSelectionListView(
	context,
	lifecycle,
	selectorViewModel,
	root,
	attachToRoot,
	viewConfigureBuilder
), IPreviewSelectionListView<IMaterialItem> {

	override fun createSelectorViewHolder(
		parent: ViewGroup,
		viewType: Int,
		contentClickListener: (item: IMaterialItem, index: Int, state: MaterialSelectedState) -> Unit,
		cancelClickListener: (item: IMaterialItem, index: Int, state: MaterialSelectedState) -> Unit
	): RecyclerView.ViewHolder {
		// The swap below touches only a SelectionListViewHolder that has a non-null
		// holderBindHandler; any other holder is returned unchanged.
		val vh = super.createSelectorViewHolder(parent, viewType, contentClickListener, cancelClickListener)
		(vh as? SelectionListViewHolder)
			?.holderBindHandler
			?.let { bindHandler ->
				// Swap the default thumbnail loader for the preview one
				bindHandler.removeHandler { it is SelectionViewHolderThumbnailLoader<*, *> }
				bindHandler.addHandler(SelectionViewHolderThumbnailLoader.Default(vh.itemView))
			}
		return vh
	}

	/**
	 * With no updater, every item shows as NON_SELECTED.
	 */
	override fun getSelectionViewState(data: IMaterialItem): MaterialSelectedState =
		selectorUpdater?.getPageSelectState(data) ?: MaterialSelectedState.NON_SELECTED

	/**
	 * There is no backing field, so reading this property always reflects contentView's current
	 * visibleOrGone state.
	 */
	override var visible: Boolean
		get() = contentView.visibleOrGone
		set(value) {
			contentView.visibleOrGone = value
		}

	override fun init() {
		// Base setup runs first; the selection observer is registered only after it.
		super.init()
		initObserver(lifecycle)
	}

	private fun initObserver(lifecycle: LifecycleOwner) {
		// Without an updater no observer is registered, so the list never reacts to selection
		// changes.
		val updater = selectorUpdater ?: return
		// Each event is destructured into the removed index and the added index, in that order.
		updater.selectionChanged.observe(lifecycle, { (removed, added) ->
			onSelectionChanged(removed, added)
		})
	}

	/**
	 * A negative index means there is no row on that side: (2, -1) refreshes row 2 only, while
	 * (-1, 5) refreshes row 5 and scrolls to it. Passing payloadTrigger asks the adapter for a
	 * partial rebind of the row.
	 */
	open fun onSelectionChanged(removedIndex: Int, addedIndex: Int) {
		if (removedIndex >= 0) {
			dataAdapter.notifyItemChanged(removedIndex, payloadTrigger)
		}
		if (addedIndex >= 0) {
			dataAdapter.notifyItemChanged(addedIndex, payloadTrigger)
			scrollTo(addedIndex)
		}
	}

	/**
	 * With a non-null root, the view is attached to it and inflate returns the root; with a null
	 * root, LayoutInflater ignores attachToRoot and returns the inflated view itself.
	 */
	override fun provideContentView(root: ViewGroup?): View =
		LayoutInflater.from(context).inflate(R.layout.tools_media_import_preview_selection_list_view, root, true)

	/**
	 * Nothing selected hides the strip; any selection shows it.
	 */
	override fun updateSelectorListVisibility(nonSelected: Boolean) {
		visible = !nonSelected
	}

}
