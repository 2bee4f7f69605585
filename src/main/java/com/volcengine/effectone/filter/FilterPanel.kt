/*
 * Shows a bottom-sheet panel where the user picks a filter from a horizontal list and tunes its
 * strength with a seek bar. On the first opening it loads the resource list off the main thread.
 * It puts a clear item first and stores all items in the view model's filterItemList, so later
 * openings skip loading. Tapping an item loads its resource, updates the item's state and
 * publishes it through filterChanged. The observer from initObserver then shows or hides the seek
 * bar and applies the item's range and intensity, while seek bar moves write the intensity back
 * and publish it through filterIntensity.
 */
package com.volcengine.effectone.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.data.getFilterParams
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import com.volcengine.effectone.widget.EOIndicatorSeekBar
import com.volcengine.effectone.widget.EOLoadingState
import com.volcengine.effectone.widget.EOLoadingView
import com.volcengine.effectone.widget.HorizontalItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FilterPanel : BaseBottomSheetDialogFragment() {
    /**
     * The view model is obtained through the host activity rather than this fragment.
     */
    val filterViewModel by lazy {
        FilterViewModel.get(requireActivity())
    }

    private lateinit var filterSeekBar: EOIndicatorSeekBar
    private lateinit var loadingView: EOLoadingView
    /**
     * Holds the item tapped most recently, so a slow load that finishes after the user picked
     * another item does not publish a stale selection.
     */
    private var latestSelectedItem: EOFilterItem? = null

    override fun getFragmentTag(): String {
        return tag ?: TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.one_base_layout_filter_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        filterSeekBar = view.findViewById(R.id.one_base_filter_seekbar)
        loadingView = view.findViewById(R.id.eo_base_filter_loading_view)

        requireCoroutineScope().launch(Dispatchers.Main) {
            // Loading runs only while the list is empty, so a failed load leaves it empty and the
            // next opening of the panel tries again.
            if (filterViewModel.filterItemList.isEmpty()) {
                loadingView.visibility = View.VISIBLE
                val subItemList = withContext(Dispatchers.IO) {
                    filterViewModel.loadResourceList()
                        .firstOrNull()?.subItems
                }
                // Only the subItems of the first resource group are used. A null or empty result
                // shows the network error and returns before the seek bar listener and the list
                // are set up.
                if (subItemList.isNullOrEmpty()) {
                    loadingView.setState(EOLoadingState.NETWORK_ERROR)
                    return@launch
                }
                // add clear filter item
                filterViewModel.filterItemList.add(EOFilterItem(null, 0 to 100).apply {
                    selected = true
                })
                filterViewModel.filterItemList.addAll(subItemList.map {
                    EOFilterItem(it, range = getFilterRange(it)).apply {
                        // 3: resource already available locally, 1: not loaded yet
                        state = if (filterViewModel.checkResourceExist(it)) {
                            3
                        } else {
                            1
                        }
                        it.getFilterParams()
                    }
                })
                loadingView.visibility = View.GONE
            }

            filterSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags push intensity, so values set by the observer through
                    // setIntensity do not feed back into the view model.
                    if (fromUser) {
                        filterViewModel.currentFilter()?.apply {
                            if (isFilter()) {
                                updateFilterIntensity(this, false)
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                // Releasing the thumb sends the value once more with isFinal true, which tells
                // consumers the value is committed rather than intermediate.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    filterViewModel.currentFilter()?.apply {
                        if (isFilter()) {
                            updateFilterIntensity(this, true)
                        }
                    }
                }
            })

            // filter recycler view
            val adapter = FilterRecyclerAdapter(filterViewModel.filterItemList)

            view.findViewById<RecyclerView>(R.id.editor_filter_list).apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                setAdapter(adapter)
                addItemDecoration(
                    HorizontalItemDecoration(
                        requireContext().resources.getDimension(
                            R.dimen.eo_editor_filter_item_spacing
                        ) / requireContext().resources.displayMetrics.density
                    )
                )
            }
            adapter.filterSelectedAction = { index, filterItem ->
                latestSelectedItem = filterItem
                requireCoroutineScope().launch(Dispatchers.Main) {
                    // The clear item needs no resource, so it is published at once.
                    if (filterItem.isClear()) {
                        filterViewModel.filterChanged.value = filterItem
                    } else {
                        // 2 while loading, 3 once loaded, 1 if loading failed
                        adapter.updateState(index, 2)
                        withContext(Dispatchers.IO) {
                            // An item without a resource yields null and ends up in the failed
                            // state 1.
                            val subItem = filterItem.resource ?: return@withContext null
                            filterViewModel.loadResourceItem(subItem)
                        }?.run {
                            // If the user taps A and then B, and A finishes later, A's state still
                            // becomes 3 but filterChanged stays on B.
                            if (latestSelectedItem === filterItem) {
                                filterViewModel.filterChanged.value = filterItem
                            }
                            adapter.updateState(index, 3)
                        } ?: run {
                            adapter.updateState(index, 1)
                        }
                    }
                }
            }
        }
        initObserver()
    }

    private fun getFilterRange(item: IEOResourceItem): Pair<Int, Int> {
        // The params' range is used only when it has exactly two entries, taken as min and max.
        // For example, [0, 150] gives 0 to 150, while null, one or three entries fall back to 0 to
        // 100.
        item.getFilterParams().run {
            val range: List<Int> = this.range ?: listOf()
            if (range.size == 2) {
                return range.first() to range.last()
            }
        }
        return 0 to 100
    }

    /**
     * One FilterIntensity object is reused, so each post carries the same instance with its fields
     * overwritten.
     */
    private val filterIntensity = FilterIntensity()
    fun updateFilterIntensity(
        it: EOFilterItem,
        isFinal: Boolean
    ) {
        // The value is stored on the item as well, so selecting the item again brings back its
        // intensity through the observer.
        it.intensity = filterSeekBar.getIntensity()
        filterViewModel.filterIntensity.value = filterIntensity.apply {
            this.intensity = it.intensity
            this.isFinal = isFinal
        }
    }

    private fun initObserver() {
        filterViewModel.filterChanged.observe(viewLifecycleOwner) { filterItem ->
            filterItem ?: return@observe
            if (filterItem.isClear()) {
                filterSeekBar.visibility = View.GONE
            } else {
                filterSeekBar.visibility = View.VISIBLE
                // Each item's own range and stored intensity are applied, so switching items
                // restores that item's setting.
                filterSeekBar.setRange(
                    filterItem.range.first,
                    filterItem.range.second
                )
                filterSeekBar.setIntensity(filterItem.intensity)
                filterSeekBar.invalidate()
            }
        }
    }

    companion object {
        /**
         * Fallback used by getFragmentTag when the fragment has no tag.
         */
        const val TAG = "FilterPanel"
    }
}
