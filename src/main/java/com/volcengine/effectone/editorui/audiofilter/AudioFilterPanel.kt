/*
 * Shows the audio filter resources in a five-column grid, downloads the one the user taps and
 * reports the choice through AudioFilterViewModel. onViewCreated calls initView first, which sets
 * up the grid, the record helper and the observers, and then initData, which wires the adapter
 * callbacks and fills the list once from the first resource group. Panel animation states from the
 * view model switch the editor's menus, top area, play controls and add-music entry on and off.
 * Hiding the panel, or a change to the filter set, starts playback again if it is stopped.
 */
package com.volcengine.effectone.editorui.audiofilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.helper.PanelScaleState
import com.volcengine.effectone.editorui.helper.PanelScaleState.PANEL_HIDE_FINISH
import com.volcengine.effectone.editorui.helper.PanelScaleState.PANEL_HIDE_START
import com.volcengine.effectone.editorui.helper.PanelScaleState.PANEL_SHOW_FINISH
import com.volcengine.effectone.editorui.helper.PanelScaleState.PANEL_SHOW_START
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.utils.SizeUtil
import com.volcengine.effectone.widget.EOToaster
import com.volcengine.effectone.widget.ItemSpaceDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioFilterPanel : BaseFragment() {

  companion object {
    const val TAG = "AudioFilterPanel"
  }

  /**
   * Each view model is fetched from the activity on first use, so this panel shares its state with
   * the rest of the editor; reading any of them before the fragment is attached fails inside
   * requireActivity.
   */
  private val editorUIEventViewModel by lazy {
    EditorUIEventViewModel.get(requireActivity())
  }

  private val editorRootViewModel by lazy {
    EditorRootViewModel.get(requireActivity())
  }

  private val audioFilterViewModel by lazy {
    AudioFilterViewModel.get(requireActivity())
  }

  private val editorMusicViewModel by lazy {
    EOBaseMusicViewModel.get(requireActivity())
  }

  /**
   * The adapter lives as long as the fragment, not the view, so its items remain when the view is
   * recreated; initData checks itemCount for this reason.
   */
  private val audioFilterAdapter by lazy { AudioFilterAdapter() }

  /**
   * Created in initView from onViewCreated, so each new view and its lifecycle owner get their
   * own helper.
   */
  private lateinit var audioFilterRecordHelper: AudioFilterRecordHelper

  override fun getFragmentTag(): String {
    // Falls back to TAG when the fragment was added without a tag.
    return tag ?: TAG
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(contentResId, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast needs the inflated layout root to be a ViewGroup, or it throws ClassCastException.
    initView(view as ViewGroup)
    initData()
  }

  private fun initObserve() {
    // Both observers are bound to viewLifecycleOwner, so they are dropped with the view and
    // registered again when initView runs for a new one.
    audioFilterViewModel.panelState.observe(viewLifecycleOwner, ::onPanelScaleChanged)
    audioFilterViewModel.audioFilterSet.observe(viewLifecycleOwner, false, ::onAudioFilterSetChanged)
  }

  fun initView(view: ViewGroup) {
    view.findViewById<RecyclerView>(R.id.editor_audio_filter_list).apply {
      setHasFixedSize(true)
      // The layout manager and the spacing decoration use the same span count, so the gaps line up
      // with the columns.
      val spanCount = 5
      val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
      layoutManager = gridLayoutManager
      adapter = audioFilterAdapter
      addItemDecoration(
        ItemSpaceDecoration(
          spanCount = spanCount,
          space = SizeUtil.dp2px(8f),
          includeEdge = false
        )
      )
    }

    // requireView() only works after onCreateView has returned, which holds because initView is
    // called from onViewCreated.
    audioFilterRecordHelper = AudioFilterRecordHelper(
      requireActivity(),
      requireView(),
      viewLifecycleOwner
    )
    audioFilterRecordHelper.init()
    initObserve()
  }

  fun initData() {
    // A null item stands for the none entry and is posted without any download; any other item is
    // loaded first.
    audioFilterAdapter.itemSelectedAction = { position, item ->
      audioFilterViewModel.hasUserInteraction = true
      item?.let {
        // download the resource, then update the selection
        requireCoroutineScope().launch {
          // The load runs on IO, and a null result counts as a failed download.
          val uiItem = withContext(Dispatchers.IO) {
            audioFilterViewModel.loadResourceItem(it)
          }
          var isSccess = false
          // success should update item & record the selected item
          uiItem?.let {
            // Adapter changes must happen on the main thread, while postValue below can be called
            // from any thread.
            withContext(Dispatchers.Main) {
              audioFilterAdapter.updateSuccessState(uiItem)
            }
            audioFilterViewModel.itemSelectEvent.postValue(
              position to UIAudioFilterItem(
                uiItem.title ?: "",
                uiItem.absPath ?: ""
              )
            )
            // counts as handled only when a resource action is set
            if (audioFilterViewModel.itemResourceAction?.invoke(100) != null) {
              isSccess = true
            }
          }
          // This runs when the load returned null or when no resource action is set; the action
          // then gets -1 in place of the 100 it receives on success.
          if (!isSccess) {
            EOToaster.show(requireContext(), "download failed", 0)
            audioFilterViewModel.itemResourceAction?.invoke(-1)
          }
        }
      } ?: run {
        audioFilterViewModel.itemSelectEvent.postValue(position to null)
      }
    }
    // A null item is reported as missing; otherwise the view model decides.
    audioFilterAdapter.checkResourceExist = checkResourceExist@{ item ->
      item?.let {
        return@checkResourceExist audioFilterViewModel.checkResourceExist(item)
      }
      return@checkResourceExist false
    }

    // The list is loaded only while the adapter is empty, so a recreated view keeps the items it
    // already had.
    if (audioFilterAdapter.itemCount == 0) {
      requireCoroutineScope().launch {
        val resourceList = audioFilterViewModel.loadResourceList()
        LogKit.d(TAG, "initData() called resourceList ${resourceList.isEmpty()}")
        if (resourceList.isEmpty()) {
          return@launch
        }
        withContext(Dispatchers.Main) {
          // Only the sub-items of the first resource group are shown; a null subItems leaves the
          // list empty.
          resourceList.first().subItems?.let {
            val uiItemList = it.mapIndexed { index, item ->
              val r = AudioFilterWrapper(item)
              val recordItem = audioFilterViewModel.itemSelectEvent.value
              // Restores the highlight from the last posted selection; adapter positions are one
              // past the sub-item index because of the leading none entry.
              if (recordItem != null && recordItem.first == index + 1) {
                r.selected = true
              }
              return@mapIndexed r
            }
            audioFilterAdapter.updateDataAll(uiItemList)
          }
        }
      }
    }
  }

  private fun onPanelScaleChanged(state: PanelScaleState?) {
    state ?: return
    when (state) {
      // Hiding gives the editor back its menus and add-music entry, and hides the play control and
      // the filter top area.
      PANEL_HIDE_START -> {
        audioFilterViewModel.showTopArea.value = false
        editorUIEventViewModel.showMenusTools.value = true
        editorUIEventViewModel.showSurfacePlayControl.value = false
        editorUIEventViewModel.showTopArea.value = Pair(true, true)
        editorMusicViewModel.isShowAddMusicEvent.value = true
      }
      PANEL_HIDE_FINISH -> {
        // Playback restarts after the hide animation ends, and only if it is not already playing.
        if (!editorRootViewModel.isPlaying()) {
          editorRootViewModel.play()
        }
      }
      PANEL_SHOW_START -> {
        editorUIEventViewModel.showMenusTools.value = false
        editorMusicViewModel.isShowAddMusicEvent.value = false
        editorUIEventViewModel.showTopArea.value = Pair(false, true)
        val audioFilterInfo =
          editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.currentAudioFilter
        val isNullItem =
          audioFilterInfo == null || audioFilterInfo.name.isBlank() || audioFilterInfo.path.isBlank()
        // The none item is reset before the commit id and the record items are refreshed from the
        // editor manager; if audioApi is null, null is passed to updateAudioItems.
        audioFilterAdapter.resetNullItem()
        audioFilterViewModel.updateCommitId(editorRootViewModel.editorManager.getCurrentCommitId())
        audioFilterViewModel.updateAudioItems(editorRootViewModel.editorManager.audioApi?.audioRecordApi)
      }
      PANEL_SHOW_FINISH -> {
        editorUIEventViewModel.showSurfacePlayControl.value = true
        audioFilterViewModel.showTopArea.value = true
      }
      else -> {}
    }
  }

  /**
   * The pair's value is not read; any change starts playback again when it is stopped.
   */
  private fun onAudioFilterSetChanged(audioFilterSet: Pair<Int, Boolean>?) {
    if (!editorRootViewModel.isPlaying()) {
      editorRootViewModel.play()
    }
  }

  /**
   * Resolves to a single panel layout every time.
   */
  private val contentResId: Int
    get() = R.layout.eo_editor_layout_audio_filter_panel
}
