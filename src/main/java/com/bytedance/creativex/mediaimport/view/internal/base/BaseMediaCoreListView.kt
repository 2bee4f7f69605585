/*
 * Builds a RecyclerView list lazily and binds it to a view model. The first read of
 * listContentView runs init. init inflates the content, finds the recycler, adds a page-state
 * overlay and the adapter, then observes the view model's list data and page state. A new list
 * goes straight into the adapter when the adapter is empty or no diff callback is given. Otherwise
 * a DiffUtil diff runs on an io thread and is applied on the main thread, and any pending diff is
 * disposed first. Subclasses supply the adapter and layout manager and may override the other
 * provide hooks and the position mapping.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.view.api.IMediaCoreListView
import com.bytedance.creativex.mediaimport.view.internal.IMediaCoreListViewModel
import com.bytedance.creativex.mediaimport.widget.mediaEmptyView
import com.ss.android.ugc.tools.view.widget.adapter.DataListAdapter
import com.ss.android.ugc.tools.view.widget.state.CommonUiState
import com.ss.android.ugc.tools.view.widget.state.IStateAware
import com.ss.android.ugc.tools.view.widget.state.StateView
import com.ss.android.ugc.tools.view.widget.state.stateLoadingView
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The default diff callback returns this same object as the change payload for every changed item,
 * so changed rows are notified with a non-null payload.
 */
val payloadTrigger = Any()

abstract class BaseMediaCoreListView<DATA>(
  val context: Context,
  val lifecycle: LifecycleOwner,
  private val dataViewModel: IMediaCoreListViewModel<DATA>? = null,
  private val root: ViewGroup? = null,
  private val attachToRoot: Boolean = false
) : IMediaCoreListView<DATA> {

  // The first read calls init, which builds the views and registers the observers, so later reads
  // return the same view.
  override val listContentView: View get() = if (::contentView.isInitialized) {
    contentView
  } else {
    init()
    contentView
  }

  // Returns null for negative positions, and also when the layout manager is not a
  // LinearLayoutManager or the item is not laid out.
  override fun getViewInPosition(position: Int) = if (position < 0) {
    null
  } else {
    (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(
      dataPosition2LayoutPosition(position)
    )
  }

  // Views and the adapter must exist before observers are added, because delivered data and states
  // go straight to dataAdapter and pageStateView.
  open fun init() {
    initView()
    initObserver(lifecycle)
  }

  override fun loadData() {
    dataViewModel?.requestData()
  }

  override fun scrollTo(data: DATA) {
    // indexOfFirst compares with equals, so an item that is not found gives -1, which scrolls to
    // the top.
    scrollTo(dataAdapter.data.indexOfFirst { it == data })
  }

  override fun scrollTo(position: Int) {
    // For example, -1 scrolls to layout position 0 with offset 0, which puts the first item's top
    // at the list start.
    val scrollPosition = if (position < 0) 0 else dataPosition2LayoutPosition(position)
    (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
      scrollPosition,
      0
    )
  }

  override fun destroy() {
    // free listener
    diffDisposable?.let {
      // Disposing the pending diff stops it from being applied to the adapter after destroy.
      if (!it.isDisposed) {
        it.dispose()
      }
      this.diffDisposable = null
    }
    dataViewModel?.also {
      // Only the view model's own LiveData are unobserved, so a different source returned by
      // provideListDataSource keeps its observer.
      it.listData.removeObservers(lifecycle)
      it.pageState.removeObservers(lifecycle)
    }
  }

  /**
   * Maps a data position to its position in the layout
   */
  open fun dataPosition2LayoutPosition(dataPosition: Int) = dataPosition

  /**
   * Find the item location based on the layout location, clamped to the last item.
   */
  open fun layoutPosition2DataPosition(layoutPosition: Int) = if (layoutPosition < dataAdapter.itemCount) {
    layoutPosition
  } else {
    // With 5 items, layout position 7 gives 4. With no items the result is 0, even though no item
    // exists there.
    if (dataAdapter.itemCount == 0) 0 else dataAdapter.itemCount - 1
  }

  open fun provideRecyclerView(parent: View): RecyclerView {
    return parent.findViewById(R.id.media_list)
  }

  open fun provideContentView(parent: ViewGroup?): View {
    return LayoutInflater.from(context).inflate(
      R.layout.tools_media_import_list_view,
      parent,
      attachToRoot
    )
  }

  open fun providePageStateView(parent: View): IStateAware<CommonUiState> {
    return StateView<CommonUiState>(
      parent.context,
      mapOf(
        CommonUiState.LOADING to { group: ViewGroup -> stateLoadingView(group) },
        CommonUiState.EMPTY to { group: ViewGroup -> mediaEmptyView(group) { tvHint -> tvHint.setText(R.string.tools_no_media_hint) } }
      ),
      CommonUiState.NONE
    ).also {
      // The state view fills the content view and is added as its last child, so it draws above
      // the list. The cast means contentView must be a ViewGroup.
      it.layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
      )
      contentView.let { parent ->
        (parent as ViewGroup).addView(it)
      }
    }
  }

  open fun provideListDataSource() = dataViewModel?.listData

  // When this returns an adapter other than dataAdapter, the position mapping hooks and
  // provideListCallback are where positions get translated between the two.
  open fun provideActualAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = dataAdapter

  open fun provideListCallback(adapter: DataListAdapter<DATA>, recyclerView: RecyclerView): ListUpdateCallback {
    // Notifies dataAdapter directly with unshifted positions.
    return AdapterListUpdateCallback(adapter)
  }

  open fun provideItemDecoration(): RecyclerView.ItemDecoration? {
    return null
  }

  open fun provideDiffCallback(oldList: List<DATA>, newList: List<DATA>): DiffUtil.Callback? {
    return object : DiffUtil.Callback() {
      override fun getOldListSize(): Int {
        return oldList.size
      }

      override fun getNewListSize(): Int {
        return newList.size
      }

      override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses identity, so equal but distinct instances count as a removal plus an insertion, not
        // as the same item.
        return oldList[oldItemPosition] === newList[newItemPosition]
      }

      override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // For the same instance this compares the object with itself, so it is true unless equals
        // is not reflexive.
        return oldList[oldItemPosition] == newList[newItemPosition]
      }

      override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        return payloadTrigger
      }
    }
  }

  abstract fun provideDataAdapter(): DataListAdapter<DATA>

  abstract fun provideLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager

  lateinit var contentView: View

  lateinit var recyclerView: RecyclerView

  lateinit var dataAdapter: DataListAdapter<DATA>

  lateinit var pageStateView: IStateAware<CommonUiState>

  private var diffDisposable: Disposable? = null

  private fun initView() {
    contentView = provideContentView(root)
    recyclerView = provideRecyclerView(contentView).also {
      it.layoutManager = provideLayoutManager(it)
    }
    pageStateView = providePageStateView(contentView)

    dataAdapter = provideDataAdapter()
    recyclerView.adapter = provideActualAdapter()

    // A null decoration ends initView here, so any setup added later must come before this line.
    val itemDecoration = provideItemDecoration() ?: return
    recyclerView.addItemDecoration(itemDecoration)
  }

  private fun initObserver(lifecycleOwner: LifecycleOwner) {
    // Each source gets its own observer instance, told apart by the integer argument.
    provideListDataSource()?.observe(lifecycleOwner, MediaCoreListObserver(this, 0))
    dataViewModel?.pageState?.observe(lifecycleOwner, MediaCoreListObserver(this, 1))
  }

  fun setPageStateActual(pageState: CommonUiState) {
    pageStateView.setState(pageState)
  }

  private fun setStickerListActual(newList: List<DATA>) {
    // An empty adapter takes the list without diffing, so the first load is set in one step.
    if (dataAdapter.data.isEmpty()) {
      dataAdapter.setData(newList)
    } else {
      // The diff reads the adapter's current list and newList on another thread, so neither list
      // may be changed until the diff is applied.
      val diffCallback = provideDiffCallback(dataAdapter.data, newList)
      if (diffCallback == null) {
        dataAdapter.setData(newList)
      } else {
        // Disposing the previous subscription drops a diff that is still running, so an older
        // result cannot be applied after a newer list arrives.
        diffDisposable?.dispose()
        // The diff is computed in the background and applied on the main thread
        diffDisposable = Single.create<DiffUtil.DiffResult> { emitDiffResult(diffCallback, it) }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ applyDiffResult(this, newList, it) }, ThrowableConsumer(0))
      }
    }
  }

  private fun dispatchDiffResult(diffResult: DiffUtil.DiffResult) {
    // The callback comes from provideListCallback on each dispatch, so an override can map
    // positions for a wrapping adapter.
    diffResult.dispatchUpdatesTo(provideListCallback(dataAdapter, recyclerView))
  }

  companion object {
    @JvmStatic
    fun <T> applyListData(view: BaseMediaCoreListView<T>, list: List<T>) {
      view.setStickerListActual(list)
    }

    @JvmStatic
    fun printError(throwable: Throwable) {
      throwable.printStackTrace()
    }

    @JvmStatic
    fun emitDiffResult(diffCallback: DiffUtil.Callback, emitter: SingleEmitter<DiffUtil.DiffResult>) {
      // Runs on the io thread picked by subscribeOn, so the diff work stays off the main thread.
      emitter.onSuccess(DiffUtil.calculateDiff(diffCallback))
    }

    @JvmStatic
    fun <T> applyDiffResult(view: BaseMediaCoreListView<T>, list: List<T>, diffResult: DiffUtil.DiffResult) {
      // The data is swapped before the updates are dispatched, so the adapter's item counts
      // already match the new list when the notify calls arrive.
      view.dataAdapter.setDataQuietly(list)
      view.dispatchDiffResult(diffResult)
    }

    @JvmStatic
    fun <T> applyPageState(view: BaseMediaCoreListView<T>, state: CommonUiState?) {
      // A null state is ignored and the current state stays.
      view.setPageStateActual(state ?: return)
    }
  }
}
