/*
 * Shows a bottom-sheet panel where the user picks beauty effects by tab and sets the chosen
 * effect's intensity with a seek bar. When the view is created, a coroutine loads the tab data on
 * the IO dispatcher if it is empty and fills the beautyData list of the view model obtained from
 * the hosting activity. It then builds the ViewPager2 pages and the matching tabs over that same
 * list. Observers link clicks, the currently visible item and the seek bar through the view model,
 * and the finished data is handed to BeautyRepo when the fragment is destroyed.
 */
package com.volcengine.effectone.recorderui.beauty

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ss.android.ugc.aweme.views.setDebounceOnClickListener
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.baseui.R as BaseUiR
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.recorderui.beauty.sublist.BeautySubListFragment
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import com.volcengine.effectone.widget.EOCommonDialog
import com.volcengine.effectone.widget.EOIndicatorSeekBar
import com.volcengine.effectone.widget.EOLoadingState
import com.volcengine.effectone.widget.EOLoadingView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BeautyPanel() : BaseBottomSheetDialogFragment() {

    companion object {

        const val TAG = "BeautyPanel"

    }

    /**
     * Uses the tag the fragment was shown with, and falls back to TAG when there is none.
     */
    override fun getFragmentTag(): String = tag ?: TAG

    private lateinit var beautySeekBar: EOIndicatorSeekBar
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager2: ViewPager2
    private lateinit var loadingView: EOLoadingView
    private lateinit var beautyReset: View

    /**
     * Lazy because requireActivity throws until the fragment is attached, so the first access must
     * come after attachment.
     */
    private val beautyViewModel by lazy {
        BeautyViewModel.get(requireActivity())
    }

    private val cameraViewModel by lazy {
        CameraViewModel.get(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_recorder_layout_beauty_panel, container, false)
    }

    /**
     * Runs when the fragment is destroyed, not when its view is, and passes the view model's
     * current beautyData to BeautyRepo.
     */
    override fun onDestroy() {
        super.onDestroy()
        beautyViewModel.triggerBeautySideBarState()
        BeautyRepo.updateRepo(beautyViewModel.beautyData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beautySeekBar = view.findViewById(R.id.eo_recorder_beauty_seekbar)
        tabLayout = view.findViewById(R.id.eo_recorder_beauty_tablayout)
        viewPager2 = view.findViewById(R.id.eo_recorder_beauty_viewpager2)
        loadingView = view.findViewById(R.id.eo_recorder_beauty_loading)
        beautyReset = view.findViewById(R.id.eo_recorder_beauty_reset)
        // 禁止切换
        viewPager2.isUserInputEnabled = false
        initReset()

        requireCoroutineScope().launch(Dispatchers.Main) {
            // Default data is thrown away and the flag is cleared, so the empty-list branch below
            // reloads from resources only once.
            if (beautyViewModel.isDefaultData()) {
                beautyViewModel.beautyData.clear()
                beautyViewModel.setDefaultData(false)
            }
            if (beautyViewModel.beautyData.isEmpty()) {
                loadingView.isVisible = true
                // Read while the fragment is still attached; loading may end after it is removed.
                val cameraViewModel = cameraViewModel
                // 拉取数据
                withContext(Dispatchers.IO) {
                    // Loading the resource list and each of its items happens off the main thread.
                    val resourceList = beautyViewModel.loadResourceList()

                    resourceList.toMutableList().apply {
                        forEach { beautyViewModel.loadResourceItem(it) }
                        // Clearing, refilling and building the composer list share one lock on the
                        // list, because it is replaced from an IO thread while other code can read
                        // it.
                        synchronized(beautyViewModel.beautyData) {
                            beautyViewModel.beautyData.clear()
                            beautyViewModel.beautyData.addAll(this.map {
                                it.toComposerTabItem()
                            })
                            beautyViewModel.buildComposerList()
                        }
                    }
                }

                // A non-empty current sticker passes false and an empty one passes true.
                if (cameraViewModel.currentSticker.isNotEmpty()) {
                    beautyViewModel.updateBeautyConflictWithSticker(false)
                } else {
                    beautyViewModel.updateBeautyConflictWithSticker(true)
                }

                // 请求失败
                if (beautyViewModel.beautyData.isEmpty()) {
                    loadingView.setState(EOLoadingState.NETWORK_ERROR)
                    return@launch
                } else {
                    loadingView.isVisible = false
                }
            }
            // The coroutine may resume after the fragment was removed, and childFragmentManager
            // and viewLifecycleOwner would throw then.
            if (!isAdded) {
                return@launch
            }
            // The adapter and the tab titles index the same beautyData list, so page position N
            // matches tab N.
            viewPager2.adapter = BeautyListStateAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                beautyViewModel.beautyData
            )
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                tab.text = beautyViewModel.beautyData[position].title
            }.attach()
            // The first tab is made bold here because it can already be selected before the
            // listener below is registered.
            tabLayout.getTabAt(0)?.let { tab ->
                updateTabTextStyle(tab, true)
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    updateTabTextStyle(tab, true)
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabTextStyle(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabTextStyle(tab, false)
                }
            })
            // A page change makes the selected item of that tab visible, or null when the tab's
            // close item is selected, which then hides the seek bar.
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // getOrNull ignores positions past the end of the list.
                    val beautyTabItem = beautyViewModel.beautyData.getOrNull(position) ?: return
                    // 未选中关闭项
                    if (!beautyTabItem.closeItem.isSelected) {
                        val selectedItem = beautyTabItem.items.firstOrNull { it.isSelected }
                        beautyViewModel.setCurrentVisibleBeauty(selectedItem)
                    } else {
                        beautyViewModel.setCurrentVisibleBeauty(null)
                    }
                }
            })
            beautySeekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Nothing happens when no item is visible or the item has children,
                        // because updateSeekBar hides the bar for those items.
                        val beauty =
                            beautyViewModel.currentVisibleComposerItem.value ?: return
                        if (beauty.hasChild()) {
                            return
                        }
                        // fromUser is not checked, so any progress change, not only a drag, is
                        // written to the node and reported.
                        beauty.composeNode.value = beautySeekBar.progress2Intensity(progress)
                        beautyViewModel.notifyBeautyIntensityChanged(beauty)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                }
            )
        }
        // Observers are registered right away, before the asynchronous load finishes.
        initObserver()
    }

    private fun initObserver() {
        val fragment = this
        // Clicking an item that has children adds a BeautySubListFragment over the panel
        // container, and every click, null included, updates the visible item and reports a
        // change.
        beautyViewModel.beautyClicked.observe(viewLifecycleOwner) {
            if (it != null && it.hasChild()) {
                fragment.childFragmentManager.beginTransaction().run {
                    val beautySubListFragment = BeautySubListFragment()
                    beautySubListFragment.setItem(it)
                    add(
                        R.id.beauty_panel_container,
                        beautySubListFragment
                    )
                    commit()

                }
            }
            beautyViewModel.setCurrentVisibleBeauty(it)
            beautyViewModel.notifyBeautyChanged()
        }
        beautyViewModel.currentVisibleComposerItem.observe(viewLifecycleOwner) {
            updateSeekBar(it)
        }
    }

    /**
     * Confirming the dialog resets the beauty settings and shows the unreset icon, and any later
     * beautyChanged event switches back to the reset icon.
     */
    private fun initReset() {
        beautyReset.setDebounceOnClickListener {
            EOCommonDialog.Builder(requireActivity())
                .setTitle(R.string.eo_base_popup_resetbeauty)
                .setCancelText(BaseUiR.string.eo_base_popout_no)
                .setConfirmText(BaseUiR.string.eo_base_popout_confirm)
                .setConfirmListener(object : EOCommonDialog.OnConfirmListener {
                    override fun onClick() {
                        beautyViewModel.resetBeauty()
                        (beautyReset as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.eo_camera_beauty_unreset)
                        )
                    }
                })
                .show()
        }
        // The cast assumes the reset view in the layout is an ImageView.
        beautyViewModel.beautyChanged
            .observe(viewLifecycleOwner) {
                (beautyReset as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.eo_camera_beauty_reset)
                )
            }
    }

    /**
     * Sets bold type on every TextView directly inside the tab's view when the tab is selected,
     * and normal type otherwise.
     */
    private fun updateTabTextStyle(tab: TabLayout.Tab, isSelect: Boolean) {
        if (tab.view.childCount <= 0) {
            return
        }
        for (i in 0 until tab.view.childCount) {
            val view = tab.view.getChildAt(i)
            if (view is TextView) {
                if (isSelect) {
                    view.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    view.setTypeface(Typeface.DEFAULT)
                }
            }
        }
    }

    /**
     * The bar is shown only for an item whose range has exactly two entries and that has no
     * children, so a range with three entries hides it. The first entry is used as the lower bound
     * and the last as the upper bound.
     */
    private fun updateSeekBar(composerItem: ComposerItem?) {
        if (composerItem == null) {
            beautySeekBar.isVisible = false
            return
        } else {
            val intensityRange = composerItem.composeNode.range
            if (intensityRange.size != 2 || composerItem.hasChild()) {
                beautySeekBar.isVisible = false
                return
            }
            beautySeekBar.isVisible = true
            beautySeekBar.setRange(intensityRange.first(), intensityRange.last())
            // The bar is placed at the node's current value within that range.
            beautySeekBar.setIntensity(composerItem.composeNode.value)
            beautySeekBar.invalidate()
        }
    }
}
