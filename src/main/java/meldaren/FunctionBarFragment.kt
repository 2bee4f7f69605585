/*
 * Shows a horizontal list of PanelItems and keeps it in sync with FunctionBarViewModel. onCreate
 * subscribes to the view model's LiveData streams, and each stream gets a FunctionBarObserver
 * whose type code picks the change it applies to the adapter. The update stream is observed
 * without a lifecycle owner, so onDestroy must unsubscribe it. onViewCreated builds the adapter
 * only once and records the list's starting margins, which FunctionBarObserver reuses when it
 * re-lays out the bar. Item actions pass through itemChangeListener to viewModel.dispatch.
 */
package meldaren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvirio.app.R
import com.bytedance.creativex.mediaimport.preview.internal.base.ClickDispatcher
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel
import com.volcengine.effectone.editorui.helper.ComponentChangeObserver
import editor.bottompanel.PanelItem
import funclist.FunctionBarAdapter

class FunctionBarFragment : Fragment() {
    var recyclerView: RecyclerView? = null
    var adapter: FunctionBarAdapter? = null
    var backContainer: View? = null

    var viewModel: FunctionBarViewModel? = null
    var rightMargin = 0
    var leftMargin = 0

    fun setItems(list: List<PanelItem>) {
        // The copy is needed because a caller may pass adapter.items itself, and then clear()
        // would empty the source before addAll reads it.
        val target = ArrayList<PanelItem>(list)
        adapter?.run {
            items.clear()
            items.addAll(target)
            notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        val viewModel = FunctionBarViewModel.get(activity)

        this.viewModel = viewModel
        viewModel.currentItem
        viewModel.rootFuncListState.observe(this, ComponentChangeObserver(6, this, viewModel))
        viewModel.insertItemState.observe(this, FunctionBarObserver(this, 1))
        viewModel.removeItemState.observe(this, FunctionBarObserver(this, 2))
        // observeForever is not tied to the fragment lifecycle, so without the matching
        // removeObserver in onDestroy the view model would keep this fragment referenced after it
        // is destroyed.
        viewModel.updateItemState.observeForever(updateItemObserver)
        viewModel.replaceItemState.observe(this, FunctionBarObserver(this, 3))
        viewModel.expendChildListState.observe(this, FunctionBarObserver(this, 4))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_trackeditor_func_bar_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Works only because updateItemObserver is the same instance registered in onCreate; a new
        // FunctionBarObserver here would not match.
        viewModel?.updateItemState?.removeObserver(updateItemObserver)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contentLayout = view.findViewById<ConstraintLayout>(R.id.functionBarLayout)
        val itemContainer = view.findViewById<ConstraintLayout>(R.id.recyclerViewContainer)
        recyclerView = view.findViewById(R.id.rcy_function_list)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        backContainer = view.findViewById(R.id.iv_back_container)
        backContainer?.apply {
            setOnClickListener(
                ClickDispatcher(
                    this@FunctionBarFragment,
                    21
                )
            )
        }
        recyclerView?.run {
            layoutManager =
                LinearLayoutManager(this@FunctionBarFragment.context, RecyclerView.HORIZONTAL, false)
        }
        // The adapter is kept when the view is recreated, so its items survive and the new
        // RecyclerView picks up the same list.
        if (adapter == null) {
            // throws when the fragment is not attached to an activity
            requireActivity()
            adapter =
                FunctionBarAdapter().apply {
                    items = ArrayList()
                    stableIds = true
                }
        }
        recyclerView?.run {
            // The listener is set on the fragment's adapter before it is attached, so clicks on
            // the first bound rows already reach itemChangeListener.
            this@FunctionBarFragment.adapter?.listener = itemChangeListener
            adapter = this@FunctionBarFragment.adapter
        }
        // These values are taken from the inflated layout before any observer changes them, and
        // the expand/collapse handler uses them as the baseline margins.
        rightMargin = (recyclerView?.layoutParams as ConstraintLayout.LayoutParams).rightMargin
        leftMargin = (recyclerView?.layoutParams as ConstraintLayout.LayoutParams).leftMargin
    }
    val itemChangeListener = OnItemChangeListener { payload, action ->
        recyclerView?.findViewHolderForAdapterPosition(payload) ?: return@OnItemChangeListener
        viewModel?.dispatch(action)
    }
    /**
     * Built as a property, so it exists before onCreate registers it and the same reference is
     * available to onDestroy.
     */
    val updateItemObserver = FunctionBarObserver(this, 0)
}
