/*
 * Shows one tab of stickers in a grid and keeps its selection in step with a view model shared by
 * the whole activity. onCreate reads the layout config, then onViewCreated sets the adapter
 * callbacks, builds the grid and only then starts the observers, because they use the grid view.
 * Tapping a sticker loads its resource off the main thread and then publishes the item and a (tab,
 * position) pair. Each tab watches that pair and clears its own highlight when another tab owns
 * it. Tab 0 also picks its first sticker when a default is requested and nothing is selected.
 */
package com.volcengine.effectone.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.sticker.adapter.EOBaseStickerRecyclerAdapter
import com.volcengine.effectone.sticker.base.EOBaseStickerTabConfig
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.widget.EOToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class RecorderStickerTabFragment(
    stickerTabList: List<IEOResourceItem> = emptyList(),
    private val tabIndex: Int = 0,
) : BaseFragment() {
    /**
     * Built once from the constructor arguments, so tabIndex must be a valid index whenever the
     * tab list is non-empty. For example, tabIndex 2 wraps the third tab's subItems, and null
     * subItems give an empty list.
     */
    open val stickerList: List<EOBaseStickerItemWrapper> =
        if (stickerTabList.isNotEmpty()) {
            stickerTabList[tabIndex].subItems?.map { EOBaseStickerItemWrapper(it) }
                ?: emptyList()
        } else {
            emptyList()
        }

    /**
     * Being lazy, this first reads stickerList after construction, so a subclass override of
     * stickerList is the one used.
     */
    open val stickerRecyclerAdapter: EOBaseStickerRecyclerAdapter by lazy {
        EOBaseStickerRecyclerAdapter(stickerList)
    }

    private lateinit var stickerRecyclerView: RecyclerView

    private lateinit var stickerTagConfig: EOBaseStickerTabConfig

    /**
     * True only while the default selection calls the action synchronously; the action copies it
     * before launching, so the async result still knows it came from the default path.
     */
    private var applyingDefaultSticker = false

    private val stickerViewModel: EOBaseStickerViewModel by lazy {
        EOBaseStickerViewModel.get(requireActivity())
    }

    private fun initObserver() {
        // The value is (tab index, item position). For example, (1, 4) in tab 1 highlights item 4
        // and scrolls to it; null or another tab's pair clears this tab's highlight and scrolls
        // back to the top.
        stickerViewModel.selectedPos.observe(viewLifecycleOwner) {
            if (it == null || it.first != tabIndex) {
                stickerRecyclerAdapter.cancelPos()
                stickerRecyclerView.scrollToPosition(0)
                return@observe
            }

            val selectedItemPos = it.second
            stickerRecyclerAdapter.selectPos(selectedItemPos)
            stickerRecyclerView.scrollToPosition(selectedItemPos)
        }
        stickerViewModel.performSetDefaultSticker.observe(viewLifecycleOwner) {
            // (-1, -1) means nothing is selected; any other value, null included, stops the
            // default from being applied.
            if(stickerViewModel.selectedPos.value != Pair(-1, -1)) return@observe
            if(stickerList.isEmpty() || tabIndex != 0 ) return@observe
            // Claimed before the load starts; the failure branch compares against this exact pair
            // to undo it.
            stickerViewModel.selectedPos.value = Pair(0, 0)
            applyingDefaultSticker = true
            stickerRecyclerAdapter.stickerSelectedAction?.invoke(stickerList[0], 0)
            applyingDefaultSticker = false
        }
    }

    private fun setupRecyclerView(view: View) {
        val tempStickerRecyclerView =
            view.findViewById<RecyclerView>(R.id.eo_base_sticker_recycler_view)
                .apply {
                    adapter = stickerRecyclerAdapter
                    layoutManager = GridLayoutManager(
                        this.context, stickerTagConfig.spanCount
                    ).apply {
                        orientation = stickerTagConfig.orientation
                    }
                    addItemDecoration(
                        StickerItemDecoration(
                            horizontalItemSpacing = stickerTagConfig.itemHorizontalSpacing,
                            verticalItemSpacing = stickerTagConfig.itemVerticalSpacing
                        )
                    )
                }

        // Assigned only here, so initObserver must run after this method.
        stickerRecyclerView = tempStickerRecyclerView
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no stored config, the default config is used; setupRecyclerView
        // reads it later.
        stickerTagConfig = arguments?.getParcelable(ARGUMENT_KEY_STICKER_TAB_CONFIG)
            ?: EOBaseStickerTabConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_base_layout_sticker_pager_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStickerRecyclerAdapter()
        setupRecyclerView(view)
        initObserver()
    }

    /**
     * Open so subclasses can replace the callbacks; it must run before the grid is attached.
     */
    open fun setupStickerRecyclerAdapter() {
        stickerRecyclerAdapter.apply {
            stickerSelectedAction = { item, position ->
                val isDefault = applyingDefaultSticker
                requireCoroutineScope().launch(Dispatchers.Main) {
                    // state 2 while the resource is being loaded
                    stickerRecyclerAdapter.updateState(
                        item.resource,
                        2
                    )
                    // The resource load runs on the IO dispatcher, and the coroutine resumes on
                    // the main thread with the result or null.
                    val newItem = withContext(Dispatchers.IO) {
                        stickerViewModel.loadResourceItem(item.resource)
                    }
                    // The fragment may have been detached during the load, and getString and the
                    // shared state must not be touched then.
                    if (!this@RecorderStickerTabFragment.isAdded) return@launch
                    if (newItem != null) {
                        // state 3 once the resource is loaded
                        stickerRecyclerAdapter.updateState(newItem, 3)
                        stickerViewModel.selectedItem.value = item
                        // Publishing this pair makes every tab's observer re-highlight, including
                        // this one.
                        stickerViewModel.selectedPos.value = Pair(tabIndex, position)
                    } else {
                        // The reset happens only if this was the default attempt and nobody has
                        // picked another sticker since.
                        if (isDefault && stickerViewModel.selectedPos.value == Pair(0, 0)) {
                            // the default was not applied (and nothing picked since), so nothing
                            // counts as selected yet
                            stickerViewModel.selectedPos.value = Pair(-1, -1)
                        }
                        EOToaster.show(
                            AppSingleton.instance,
                            getString(R.string.eo_error_downloadfail)
                        )
                        // state 1 after a failed load
                        stickerRecyclerAdapter.updateState(
                            item.resource,
                            1
                        )
                    }
                }
            }
            // Existence checks go to the view model, and the adapter calls this per item.
            checkResourceExist = { item ->
                stickerViewModel.checkResourceExist(item)
            }
        }
    }

    companion object {
        const val ARGUMENT_KEY_STICKER_TAB_CONFIG = "argument_key_sticker_tab_config"
        const val TAG = "RecorderStickerTabFragment"
    }
}
