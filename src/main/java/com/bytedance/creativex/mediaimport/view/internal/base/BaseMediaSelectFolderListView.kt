/*
 * Shows a vertical RecyclerView of folders whose rows are created and bound by subclasses, on top
 * of the list and page-state handling in BaseMediaSelectFolderListView's parent,
 * BaseMediaCoreListView. A tap on a row goes from the holder through folderClickListener into
 * onFolderClick. That method emits the item with a converted position on clickSubject and then
 * forwards the same pair to the optional view model. Appearance settings come from ViewConfigure,
 * which the constructor's builder fills in and which is read later, when the content view and the
 * empty state are created.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.view.api.IMediaSelectFolderListView
import com.bytedance.creativex.mediaimport.view.internal.IMediaFolderListViewModel
import com.bytedance.creativex.mediaimport.widget.mediaEmptyView
import com.ss.android.ugc.tools.view.widget.adapter.DataListAdapter
import com.ss.android.ugc.tools.view.widget.state.CommonUiState
import com.ss.android.ugc.tools.view.widget.state.IStateAware
import com.ss.android.ugc.tools.view.widget.state.StateView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class BaseMediaSelectFolderListView<DATA>(
    context: Context,
    lifecycle: LifecycleOwner,
    private val dataViewModel: IMediaFolderListViewModel<DATA>?,
    root: ViewGroup? = null,
    private val attachToRoot: Boolean = false,
    viewConfigureBuilder: (ViewConfigure.() -> Unit)? = null
) :
    BaseMediaCoreListView<DATA>(
        context,
        lifecycle,
        dataViewModel,
        root,
        attachToRoot
    ),
    IMediaSelectFolderListView<DATA> {

    /**
     * Declared before the init block, so the builder there receives an instance that already
     * exists.
     */
    val viewConfigure: ViewConfigure = ViewConfigure()

    /**
     * One lambda instance, passed to every holder that FolderListAdapter creates.
     */
    private val folderClickListener: (item: DATA, position: Int) -> Unit = { item, pos ->
        onFolderClick(item, pos)
    }

    private val clickSubject: PublishSubject<Pair<DATA, Int>> = PublishSubject.create()

    init {
        viewConfigureBuilder?.invoke(viewConfigure)
    }

    private fun onFolderClick(item: DATA, pos: Int) {
        // The holder's position goes through layoutPosition2DataPosition before being paired with
        // the item, and both the subject and the view model receive that converted index.
        val pair = item to layoutPosition2DataPosition(pos)
        // Subscribers are notified before the view model; when dataViewModel is null, only the
        // subject fires.
        clickSubject.onNext(pair)
        dataViewModel?.selectFolder(pair)
    }

    override fun init() {
        super.init()
        // Zero is treated as no background, which leaves the layout's own background in place.
        if (viewConfigure.folderContentBackgroundRes != 0) {
            contentView.setBackgroundResource(viewConfigure.folderContentBackgroundRes)
        }
    }

    abstract fun createFolderViewHolder(
        parent: ViewGroup,
        viewType: Int,
        folderClickListener: (item: DATA, position: Int) -> Unit
    ): RecyclerView.ViewHolder

    abstract fun bindFolderViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: DATA,
        isPartLoad: Boolean
    )

    override fun observeFolderClickEvent(): Observable<Pair<DATA, Int>> {
        // hide() hands out the subject as a plain Observable, so callers can subscribe but cannot
        // push events into it.
        return clickSubject.hide()
    }

    override fun provideContentView(root: ViewGroup?): View {
        return LayoutInflater
            .from(context)
            .inflate(R.layout.tools_media_import_folder_list_view, root, attachToRoot)
    }

    override fun provideDataAdapter(): DataListAdapter<DATA> {
        return FolderListAdapter()
    }

    override fun provideLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager {
        return LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun providePageStateView(content: View): IStateAware<CommonUiState> {
        val stateView = super.providePageStateView(content)
        // Only a StateView can swap a provider; any other IStateAware is returned unchanged and
        // keeps its default empty UI.
        if (stateView is StateView<CommonUiState>) {
            stateView.updateViewProvider(
                CommonUiState.EMPTY
            ) { group ->
                val emptyText = viewConfigure.emptyTextResProvider?.invoke()
                    ?: R.string.tools_no_media_hint
                mediaEmptyView(group) {
                    it.setText(emptyText)
                }
            }
        }
        return stateView
    }

    override fun provideDiffCallback(oldList: List<DATA>, newList: List<DATA>): DiffUtil.Callback? {
        return null
    }

    inner class FolderListAdapter : DataListAdapter<DATA>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return createFolderViewHolder(parent, viewType, folderClickListener)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // A non-empty payload list marks a partial rebind and reaches subclasses as isPartLoad
            // = true; the full bind below always passes false.
            bindFolderViewHolder(
                holder,
                position,
                payloads.isNotEmpty()
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindFolderViewHolder(holder, position, false)
        }
    }

    private fun bindFolderViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        partial: Boolean
    ) {
        // Looks up the item by the raw adapter position, then calls the subclass's four-argument
        // bind.
        bindFolderViewHolder(holder, position, dataAdapter.getData(position), partial)
    }

    /**
     * Both fields are mutable and default to nothing configured: 0 means no background resource,
     * and null means the default empty text.
     */
    open class ViewConfigure(
        var folderContentBackgroundRes: Int = 0,
        var emptyTextResProvider: (() -> Int)? = null
    )
}
