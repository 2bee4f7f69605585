/*
 * Bottom sheet that loads the sticker list, shows it as tabs over a ViewPager2, and keeps the
 * selection in the EOBaseStickerViewModel obtained for the hosting activity. Once the view is
 * created, a cancel button clears the selection, and an observer swaps the cancel icon when a real
 * sticker is chosen. A coroutine then loads the list on the IO dispatcher and publishes it to
 * stickerList. It builds the page adapter and TabLayoutMediator and only then calls
 * scrollToSelectedTab, which attaches the mediator. Tab selection changes toggle bold text through
 * updateTabTextStyle.
 */
package com.volcengine.effectone.sticker

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.data.emptyResourceItem
import com.volcengine.effectone.sticker.adapter.EOBaseStickerTabStateAdapter
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EOBaseStickerPanel : BaseBottomSheetDialogFragment() {
    companion object {
        const val TAG = "RecorderStickerPanel"
    }

    /**
     * Lazy because requireActivity fails before the fragment is attached, so the first access must
     * come after attachment.
     */
    internal val stickerViewModel by lazy {
        EOBaseStickerViewModel.get(requireActivity())
    }

    /**
     * Falls back to TAG when the fragment was added without a tag.
     */
    override fun getFragmentTag(): String = tag ?: TAG

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_base_layout_sticker_panel, container, false)
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var cancelImageView: ImageView
    private lateinit var viewPager2: ViewPager2
    /**
     * Stays null until the sticker list has loaded, and is attached only inside
     * scrollToSelectedTab.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.eo_base_sticker_tab_layout)
        viewPager2 = view.findViewById(R.id.eo_base_sticker_view_pager)
        viewPager2.isUserInputEnabled = true
        cancelImageView = view.findViewById(R.id.eo_base_sticker_cancel_image_view)
        cancelImageView.setOnClickListener {
            // Cancel resets the selection to a wrapper of the empty resource item and the position
            // to -1 to -1, then shows the selected cancel icon.
            stickerViewModel.selectedItem.value = EOBaseStickerItemWrapper(
                emptyResourceItem()
            )
            stickerViewModel.selectedPos.value = -1 to -1
            (it as ImageView).setImageDrawable(context?.getDrawable(R.drawable.eo_base_select))
        }

        stickerViewModel.selectedItem.observe(viewLifecycleOwner) {
            // The empty wrapper set by cancel leaves the icon as the click set it; any other value
            // switches it to the unselected drawable.
            if (it == EOBaseStickerItemWrapper(emptyResourceItem())) {
                //do nothing
            } else {
                cancelImageView.setImageDrawable(context?.getDrawable(R.drawable.eo_base_unselect))
            }
        }
        requireCoroutineScope().launch(Dispatchers.Main) {
            val stickers = withContext(Dispatchers.IO) {
                //加载贴纸列表
                stickerViewModel.loadResourceList()
            }
            // After the IO suspension the fragment may have been removed, so nothing touches views
            // or childFragmentManager then.
            if (!isAdded) return@launch
            stickerViewModel.stickerList.value = stickers
            view.findViewById<TextView>(R.id.eo_base_sticker_empty_tip_text_view).apply {
                // The empty tip shows only for an empty list.
                visibility = if (stickers.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            viewPager2.adapter =
                EOBaseStickerTabStateAdapter(
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle,
                    stickers
                )
            // Tab titles come from stickers[position].title; the mediator is created here but not
            // attached.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout, viewPager2
            ) { tab, position ->
                tab.text = stickers[position].title
            }
            // Must follow the mediator's creation, because the attach happens inside this call.
            scrollToSelectedTab()
            // Added after the initial styling, so the first selected tab is bolded by
            // scrollToSelectedTab rather than by this listener.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabTextStyle(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabTextStyle(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    updateTabTextStyle(tab, true)
                }

            })
        }
    }

    /**
     * 更新tab标签文字样式
     */
    internal fun updateTabTextStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        // Only TextView children of the tab view are restyled; a tab view with no children is left
        // unchanged.
        val count = tab.view.childCount
        if (count > 0) {
            for (i in 0 until count) {
                (tab.view.getChildAt(i) as? TextView)?.run {
                    this.typeface = if (isSelected) {
                        Typeface.DEFAULT_BOLD
                    } else {
                        Typeface.DEFAULT
                    }
                }
            }
        }
    }

    private fun scrollToSelectedTab() {
        // Only the first element of the pair is used here, as the tab and page index; a null value
        // skips all of this.
        stickerViewModel.selectedPos.value?.let {
            // Deferred to a later main-thread message, then jumps to the page without animation.
            // For the default -1 to -1, ViewPager2 clamps the index to 0.
            viewPager2.post {
                //viewpager2 滑动到指定位置，不滚动
                tabLayoutMediator?.attach()
                viewPager2.setCurrentItem(it.first, false)
            }
            // Runs at once, before the posted attach. It styles a tab only if TabLayout already
            // holds one at that index; -1 returns null.
            tabLayout.getTabAt(it.first)?.let {
                updateTabTextStyle(it, true)
            }
        }
    }

}
