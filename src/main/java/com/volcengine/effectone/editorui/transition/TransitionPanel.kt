/*
 * A bottom-sheet panel for picking the transition between two adjacent track slots, `segment` and
 * `nextSegment`, and for setting how long it lasts. On view creation it loads the transition
 * resources off the main thread and puts a "None" entry in front of them. It preselects the entry
 * whose path matches the transition already on `segment`, and it wires up a duration seek bar and
 * an "apply to all" button. When the adapter reports a choice, it posts a `UITransitionItem` to
 * the activity-scoped `TransitionViewModel.transitionSelectEvent`; the observer set up in
 * `initObserver` applies it, refreshes the duration range and previews the cut through
 * `transitionPlayRange`. `setNLEParams` must run before the view is created, because both slots
 * are `lateinit`.
 */
package com.volcengine.effectone.editorui.transition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.android.ugc.aweme.views.setDebounceOnClickListener
import com.volcengine.easyeditor.api.TransitionItem
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.data.emptyResourceItem
import com.volcengine.effectone.data.getTransitionParams
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.editorpro.event.EditorUnselectTransitionEvent
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import com.volcengine.effectone.widget.EOCircleSeekBar
import com.volcengine.effectone.widget.EOToaster
import com.volcengine.effectone.widget.HorizontalItemDecoration
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransitionPanel : BaseBottomSheetDialogFragment() {
    companion object {
        const val TAG = "EditorProTransitionPanel"
    }

    /**
     * The item last selected or applied; the apply-to-all button uses it, and so does the seek
     * bar, which rebuilds it with a new duration. It stays null until the coroutine in
     * `onViewCreated` assigns it.
     */
    var currentUITransitionItem: UITransitionItem? = null
    /**
     * Reading this or `nextSegment` before `setNLEParams` throws
     * `UninitializedPropertyAccessException`, and nearly every method here reads both.
     */
    lateinit var segment: NLETrackSlot
    lateinit var nextSegment: NLETrackSlot
    /**
     * Both view models are looked up from the host activity, lazily, so they are not touched
     * before the fragment is attached.
     */
    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(requireActivity())
    }
    private val transitionViewModel: TransitionViewModel by lazy {
        TransitionViewModel.get(requireActivity())
    }
    var transitionSeekBar: EOCircleSeekBar? = null
    var tvMin: TextView? = null
    var tvMax: TextView? = null
    /**
     * These bounds are durations in microseconds (the labels divide by 1,000,000 to show seconds);
     * 0 and 100 are only fallbacks used when `transitionApi` is null.
     */
    var seekBarMin: Long = 0
    var seekBarMax: Long = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.EffectOne_EditorPro_TransitionPanel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.one_editor_layout_editor_pro_transition_panel,
            container,
            false
        )
    }

    /**
     * The unselect event is posted so that listeners on the bus can clear the transition
     * selection, and the editor is then committed at `DONE` level after the `COMMIT`-level changes
     * made in this panel.
     */
    override fun onDestroy() {
        super.onDestroy()
        OneLiveDataBus.with<EditorUnselectTransitionEvent>().postValue(EditorUnselectTransitionEvent())
        editorRootViewModel.editorManager.commit(CommitLevel.DONE)
    }

    fun setNLEParams(seg: NLETrackSlot, nextSeg: NLETrackSlot) {
        this.segment = seg
        this.nextSegment = nextSeg
    }

    /**
     * Falls back to `TAG` when the fragment was added without a tag.
     */
    override fun getFragmentTag(): String = tag ?: TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initObserver()
        // Resources are read on the IO dispatcher and the views are built on Main. Only the first
        // group's `subItems` are used, and the list is empty when there is no group.
        requireCoroutineScope().launch(Dispatchers.Main) {
            val transitionResourceList = withContext(Dispatchers.IO) {
                transitionViewModel.loadResourceList().firstOrNull()?.subItems ?: listOf()
            }
            view.findViewById<TextView>(R.id.editor_pro_transition_apply_to_all_tv)
                .setDebounceOnClickListener {
                    // `ok` becomes true only when `transitionApi` exists; with no current item, or
                    // no API, the generic failure toast is shown instead.
                    var ok = false
                    currentUITransitionItem?.also {
                        val toast = getString(
                            R.string.eo_trackeditor_transition_toast2,
                            currentUITransitionItem?.name
                        )
                        // The "None" entry is applied to every clip as null rather than as its own
                        // `TransitionItem`.
                        if (it.name == "None") {
                            editorRootViewModel.editorManager.transitionApi?.let { api ->
                                api.applyToAll(
                                    null,
                                    CommitLevel.COMMIT
                                )
                                ok = true
                            }
                        } else {
                            editorRootViewModel.editorManager.transitionApi?.let { api ->
                                api.applyToAll(
                                    it.item,
                                    CommitLevel.COMMIT
                                )
                                ok = true
                            }
                        }
                        if (ok) EOToaster.show(requireContext(), toast)
                    }
                    if (!ok) EOToaster.show(requireContext(), R.string.eo_trackeditor_transition_toast1)
                }

            tvMin = view.findViewById<TextView>(R.id.editor_pro_transition_min_time)
            tvMax = view.findViewById<TextView>(R.id.editor_pro_transition_max_time)
            transitionSeekBar =
                view.findViewById<EOCircleSeekBar>(R.id.editor_pro_transition_time_seekbar)
                    .apply {
                        setOnSliderChangeListener(object :
                            com.volcengine.effectone.widget.OnSliderChangeListener() {
                            override fun onChange(value: Int) {}

                            // Maps the 0–100 slider onto the duration range with Long arithmetic,
                            // e.g. min 100000, max 2100000, value 50 gives 50*2000000/100+100000 =
                            // 1100000 µs. With no current `TransitionItem`, `item` is null, and
                            // null is what `setTransition` receives.
                            override fun onFreeze(value: Int) {
                                var duration = value * (seekBarMax - seekBarMin) / 100 + seekBarMin
                                val item =
                                    currentUITransitionItem?.item?.let { TransitionItem(it.path, it.isOverlap, duration, it.extra) }
                                editorRootViewModel.editorManager.transitionApi?.setTransition(
                                    segment,
                                    nextSegment,
                                    item,
                                    CommitLevel.COMMIT
                                )
                                transitionPlayRange(item)
                            }
                        })
                    }
            // Starts at the midpoint until the real range is known; this position is overwritten
            // below when a real transition is preselected.
            transitionSeekBar?.setRange(0, 100)
            transitionSeekBar?.setDrawProgressText(false)
            transitionSeekBar?.setCurrPosition(50)

            // Item states: 1 = not downloaded, 2 = downloading, 3 = ready
            val transitionList = transitionResourceList.map {
                // An entry whose file already exists locally is marked ready (3); every other
                // entry waits for a download (1).
                TransitionWrapper(it).also { wrapper ->
                    wrapper.state = if (transitionViewModel.checkResourceExist(wrapper.resource)) {
                        3
                    } else {
                        1
                    }
                }
            }
            // The "None" entry is built from an empty resource item, is selected by default, and
            // is marked ready and local so that it never goes through loading.
            val noneItem = emptyResourceItem().also { it.title = "None" }
            val noneWrapper = TransitionWrapper(noneItem).also {
                it.selected = true
                it.state = 3
                it.isLocal = true
            }
            // The default current item is "None", carrying the default duration for this pair of
            // slots.
            currentUITransitionItem =
                UITransitionItem(
                    noneItem.title,
                    noneItem.absPath,
                    TransitionItem(noneItem.absPath, false, editorRootViewModel.editorManager.transitionApi?.getDefaultDuration(segment, nextSegment), null)
                )
            // The index is one more than the position in `transitionList`, because `noneWrapper`
            // sits at position 0 of `dataList`. With no match it stays 0; if several entries
            // match, the last one wins.
            var selectedIndex = 0
            val currentItem =
                editorRootViewModel.editorManager.transitionApi?.getTransitionItem(segment)
            transitionList.forEachIndexed { index, item ->
                if (item.resource.absPath == currentItem?.path) {
                    item.selected = true
                    noneWrapper.selected = false
                    selectedIndex = index + 1
                    currentUITransitionItem = UITransitionItem(
                        item.resource.title,
                        item.resource.absPath,
                        currentItem
                    )
                }
            }
            val dataList: MutableList<TransitionWrapper> = mutableListOf(noneWrapper)
            dataList.addAll(transitionList)
            val adapter = TransitionRecyclerAdapter(dataList)
            view.findViewById<RecyclerView>(R.id.editor_pro_transition_list).let {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(it.rootView.context, RecyclerView.HORIZONTAL, false)
                it.adapter = adapter
                // The spacing dimension, in pixels, is divided by the screen density before it is
                // given to the decoration.
                val dimen = requireContext().resources.getDimension(com.volcengine.effectone.baseui.R.dimen.eo_editor_transition_item_spacing) /
                        requireContext().resources.displayMetrics.density
                it.addItemDecoration(
                    HorizontalItemDecoration(
                        dimen
                    )
                )
                (it.layoutManager as LinearLayoutManager).let { llManager ->
                    var targetPos = -1
                    // These are read straight after the adapter is attached, so the visible range
                    // may still be empty. If `selectedIndex` falls outside the range, the list
                    // scrolls there and the adapter selects it.
                    val firstVisible = llManager.findFirstCompletelyVisibleItemPosition()
                    val lastVisible = llManager.findLastCompletelyVisibleItemPosition()
                    if (selectedIndex !in firstVisible..lastVisible) {
                        targetPos = selectedIndex
                    }
                    if (targetPos != -1) {
                        llManager.scrollToPosition(targetPos)
                        adapter.selectPos(targetPos)
                    }
                    // The seek bar and labels are shown here only when a real transition (position
                    // > 0) was preselected. Example: duration 1100000, min 100000, max 2100000
                    // gives (1000000*100/2000000) = 50. A null duration gives 0.
                    if (targetPos > 0) {
                        transitionSeekBar?.visibility = View.VISIBLE
                        seekBarMax = editorRootViewModel.editorManager.transitionApi?.getMaxDuration(segment, nextSegment) ?: 100
                        seekBarMin = editorRootViewModel.editorManager.transitionApi?.getMinDuration() ?: 0
                        val max = seekBarMax / 1000000f
                        val min = seekBarMin / 1000000f
                        transitionSeekBar?.setCurrPosition(
                            ((currentItem?.duration?.minus(seekBarMin) ?: 0) * 100 / (seekBarMax - seekBarMin)).toInt()
                        )
                        // Seconds with one decimal place, using the English locale so the
                        // separator is always '.', e.g. 2100000 µs becomes "2.1s".
                        tvMax?.text = "".plus(String.format(Locale.ENGLISH, "%.1f", max)).plus("s")
                        tvMin?.text = "".plus(String.format(Locale.ENGLISH, "%.1f", min)).plus("s")
                        tvMin?.visibility = View.VISIBLE
                        tvMax?.visibility = View.VISIBLE
                    }
                    // A tapped entry is first marked as downloading (2). "None" skips loading. Any
                    // other entry is loaded on IO: success marks it ready (3) and posts it, while
                    // a null result resets it to 1 and posts nothing.
                    adapter.transitionSelectedAction = { pos, item ->
                        requireCoroutineScope().launch(Dispatchers.Main) {
                            adapter.updateState(item, 2)
                            if (item.title == "None") {
                                val transitionItem = UITransitionItem(
                                    item.title,
                                    item.absPath,
                                    TransitionItem(item.absPath, false, editorRootViewModel.editorManager.transitionApi?.getDefaultDuration(segment, nextSegment), null)
                                )
                                // Posting here only emits the choice; the observer in
                                // `initObserver` applies it to the slots.
                                transitionViewModel.transitionSelectEvent.value = transitionItem
                            } else {
                                val download = withContext(Dispatchers.IO) {
                                    transitionViewModel.loadResourceItem(item)
                                }
                                if (download != null) {
                                    adapter.updateState(download, 3)
                                    val transitionItem = UITransitionItem(
                                        download.title,
                                        download.absPath,
                                        TransitionItem(
                                            download.absPath,
                                            item.getTransitionParams().overlap == 1,
                                            editorRootViewModel.editorManager.transitionApi?.getDefaultDuration(segment, nextSegment),
                                            null
                                        )
                                    )
                                    transitionViewModel.transitionSelectEvent.value = transitionItem
                                } else {
                                    adapter.updateState(item, 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The observer is bound to `viewLifecycleOwner`, so it stops receiving events once the view is
     * destroyed.
     */
    private fun initObserver() {
        transitionViewModel.transitionSelectEvent.observe(
            viewLifecycleOwner,
            Observer { selected ->
                selected ?: return@Observer
                // The range is fetched again for each selection, because the maximum depends on
                // the two current slots.
                seekBarMax = editorRootViewModel.editorManager.transitionApi?.getMaxDuration(segment, nextSegment) ?: 100
                seekBarMin = editorRootViewModel.editorManager.transitionApi?.getMinDuration() ?: 0
                val max = seekBarMax / 1000000f
                val min = seekBarMin / 1000000f
                tvMax?.text = String.format(Locale.ENGLISH, "%.1f", max).plus("s")
                tvMin?.text = String.format(Locale.ENGLISH, "%.1f", min).plus("s")
                // "None" hides the duration controls, since there is no duration to tune.
                val visibility = if (selected.name == "None") View.GONE else View.VISIBLE
                transitionSeekBar?.visibility = visibility
                tvMin?.visibility = visibility
                tvMax?.visibility = visibility
                // Both clips must last at least 0.2 s (durations are in microseconds) to hold a transition
                if (segment.duration < 200000 || nextSegment.duration < 200000) {
                    // This check runs after the seek bar visibility has already changed, so a
                    // rejected choice still changes the controls. The transition itself and
                    // `currentUITransitionItem` stay as they were.
                    EOToaster.show(requireContext(), R.string.eo_trackeditor_transition_toast3)
                    return@Observer
                }
                // "None" is applied as null, while `selected.item`, with its default duration, is
                // still used for the preview below.
                val transitionItem = if (selected.name == "None") null else selected.item
                editorRootViewModel.editorManager.transitionApi?.setTransition(
                    segment,
                    nextSegment,
                    transitionItem,
                    CommitLevel.COMMIT
                )
                transitionPlayRange(selected.item)
                currentUITransitionItem = selected
            }
        )
    }

    /**
     * Plays from one second before the transition begins on `segment` to where it ends on
     * `nextSegment`, clamped to [0, total]. Example: endTime 5000000, duration 500000 gives start
     * 3500000, and nextSegment.startTime 5000000 gives end 5500000. A null item or duration counts
     * as 200000 µs.
     */
    fun transitionPlayRange(item: TransitionItem?) {
        val start = maxOf(
            this.segment.endTime - (item?.duration ?: 200 * 1000) - 1 * 1000 * 1000,
            0
        )
        val end = minOf(
            this.nextSegment.startTime + (item?.duration ?: 200 * 1000),
            editorRootViewModel.editorManager.playerApi?.totalDuration ?: 0
        )
      editorRootViewModel.editorManager.playerApi?.playRange(
            start, end
        )
    }
}
