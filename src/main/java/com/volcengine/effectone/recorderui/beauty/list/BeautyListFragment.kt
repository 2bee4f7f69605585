/*
 * Displays one tab's composer items as a horizontal list and forwards taps to the activity-wide
 * BeautyViewModel through clickBeauty. onViewCreated builds the adapter from the tab passed in
 * earlier with setComposerTabItem, attaches the layout manager and decoration, and only then
 * subscribes to the intensity, back and reset events. Those events come back as single-row or full
 * adapter refreshes, so each refresh method relies on the adapter already existing.
 */
package com.volcengine.effectone.recorderui.beauty.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.beauty.BeautyItemAdapter
import com.volcengine.effectone.recorderui.beauty.BeautyViewModel
import com.volcengine.effectone.recorderui.beauty.OnItemClickListener
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.recorderui.beauty.data.ComposerTabItem
import com.volcengine.effectone.recorderui.widget.BeautyItemDecoration
import com.volcengine.effectone.widget.HorizontalCenterLinearLayoutManager

/**
 * Shows one tab's composer items in a horizontal list. setComposerTabItem must be called before
 * the view is created, or the list stays empty.
 */
class BeautyListFragment : Fragment() {
    /**
     * Resolved on first use from the hosting activity, so it can only be touched once the fragment
     * is attached; requireActivity throws otherwise.
     */
    private val beautyViewModel: BeautyViewModel by lazy { BeautyViewModel.get(requireActivity()) }
    /**
     * One instance is both the list's layout manager and the object that runs
     * smoothScrollToPosition in the click handler, so the scroll runs on the manager that actually
     * lays out the list.
     */
    private val centerLayoutManager: HorizontalCenterLinearLayoutManager by lazy { HorizontalCenterLinearLayoutManager(requireContext()) }
    private lateinit var composerTabItem: ComposerTabItem
    private lateinit var beautyItemAdapter: BeautyItemAdapter

    @SuppressLint("NotifyDataSetChanged")
    private fun initObserver() {
        // Bound to the view lifecycle, so these subscriptions end when the view is destroyed and a
        // recreated view registers fresh ones without duplicates.
        beautyViewModel.beautyIntensityChanged.observe(viewLifecycleOwner) {
            refreshChangedItem(it)
        }
        beautyViewModel.backClicked.observe(viewLifecycleOwner) {
            clearSelectionAndRefresh(it)
        }
        beautyViewModel.resetBeauty.observe(viewLifecycleOwner){
            refreshAllItems(it)
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_recorder_layout_beauty_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a tab, the adapter is never created and initObserver is skipped, which keeps the
        // refresh methods from touching an uninitialized adapter.
        if (!::composerTabItem.isInitialized) return
        val beauty = view.findViewById<RecyclerView>(R.id.eo_recorder_beauty_list)
        val items = composerTabItem.items
        val closeItem = composerTabItem.closeItem
        beautyItemAdapter = BeautyItemAdapter(
                items,
                closeItem,
                object : OnItemClickListener {
                    override fun onItemClick(item: ComposerItem, position: Int) {
                        // Only a closed item gets the default intensity; tapping an item that is
                        // already open keeps its current value.
                        if (!item.open) {
                            item.open = true
                            //打开，滑竿强度设为默认强度
                            item.composeNode.value = item.composeNode.getDefaultValue()
                        }
                        // Only items without children scroll the list to their position.
                        if (!item.hasChild()) {
                            centerLayoutManager.smoothScrollToPosition(beauty, null, position)
                        }
                        beautyViewModel.clickBeauty(item)
                    }

                    override fun onCloseClick() {
                        beautyViewModel.clickBeauty(null)
                    }
                }
        )
        beauty.setAdapter(beautyItemAdapter)
        beauty.setLayoutManager(centerLayoutManager)
        beauty.addItemDecoration(BeautyItemDecoration())
        initObserver()
    }
    private fun refreshAllItems(unit: Unit) {
        beautyItemAdapter.notifyDataSetChanged()
    }

    private fun refreshChangedItem(item: ComposerItem?) {
        item?.let {
            // Matches by pathNode rather than by identity. A null item, or one that is not in this
            // tab, refreshes nothing. Index 2 in items becomes adapter position 3.
            composerTabItem.items.indexOfFirst { it.pathNode == item.pathNode }
                    .takeIf { it != -1 }?.let {
                        //关闭特效的位置前多一个
                       beautyItemAdapter.notifyItemChanged(it + 1)
                    }
        }
    }
    /**
     * Selection is cleared before the full redraw, so every row binds with the cleared state.
     */
    private fun clearSelectionAndRefresh(unit: Unit) {
        beautyItemAdapter.clearSelectState()
        beautyItemAdapter.notifyDataSetChanged()
    }

    fun setComposerTabItem(composerTabItem: ComposerTabItem):BeautyListFragment {
        this.composerTabItem = composerTabItem
        return this
    }
}
