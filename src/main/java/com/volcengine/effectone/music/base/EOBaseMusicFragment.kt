/*
 * Shows one panel's list of music or sound-effect resources, with the panel chosen by the fragment
 * arguments. The list is loaded on a background dispatcher through the activity's music view
 * model, which caches it, and is then handed to an adapter on the main thread. Item clicks call
 * back into this fragment. It checks whether the resource is on disk, downloads it if not, and
 * then publishes a selection event on the view model, plays the item, or does both, depending on
 * the panel type. The panel type string also picks the layout, the resource panel key and which
 * selection event is set, so it must be read in onCreateView before the adapter is built or the
 * view is inflated.
 */
package com.volcengine.effectone.music.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.music.data.DownloadStatus
import com.volcengine.effectone.music.data.EOBaseMusicItem
import com.volcengine.effectone.music.data.EOBaseMusicResultItem
import com.volcengine.effectone.music.data.getMusicParams
import com.volcengine.effectone.music.lisenter.EOBaseItemClickListener
import com.volcengine.effectone.music.lisenter.EOBaseScrollRequest
import com.volcengine.effectone.resource.api.EOResourcePanelKey
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.widget.EOLoadingView
import com.volcengine.effectone.widget.EOToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment implements both adapter callback interfaces itself and passes itself into the
 * adapter when the adapter is constructed.
 */
class EOBaseMusicFragment : BaseFragment(), EOBaseItemClickListener<EOBaseMusicResultItem>, EOBaseScrollRequest {

    companion object {
        /**
         * Returned by getFragmentTag to identify this fragment.
         */
        public const val TAG = "EORecorderMusicListFragment"
    }

    /* view */

    private var musicRecyclerList: RecyclerView? = null

    private var musicLoadDataErrorLayout: LinearLayout? = null

    private var musicLoadingView: EOLoadingView? = null

    private var musicListAdapter: EOBaseMusicAdapter? = null

    /* data */

    private val musicViewModel by lazy {
        // Obtained from the host activity on first use, so it must first be touched while the
        // fragment is attached; loadData keeps its resource lists there and refills them only when
        // they are empty.
        EOBaseMusicViewModel.get(requireActivity())
    }

    /**
     * Holds an EOMusicPanelType name. An empty or unmatched value falls back to the recorder
     * layout and resource key, and setMusicSelectEventValue then sets no event.
     */
    private var panelType = ""

    /**
     * Compared only with the REPLACE function type name in onUseBtnClick; any other value,
     * including empty, means add.
     */
    private var panelFunType = ""

    private var needDefaultSelect = false

    /**
     * Passed to the adapter together with needDefaultSelect.
     */
    private var curItemResourceId = ""

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are re-read on every view creation; missing strings become empty and a missing
        // flag becomes false.
        panelType = arguments?.getString("panelType", "") ?: ""
        panelFunType = arguments?.getString("panelFunType", "") ?: ""
        needDefaultSelect = arguments?.getBoolean("needDefaultSelect") ?: false
        curItemResourceId = arguments?.getString("curItemResourceId") ?: ""
        // The previous adapter is released before a new one replaces it, because the field
        // outlives the fragment's view.
        musicListAdapter?.onDestroy()
        musicListAdapter = EOBaseMusicAdapter(this,this,panelType,needDefaultSelect,curItemResourceId)
        return getInflaterViewByType(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires each inflated layout to have a ViewGroup root.
        initView(view as ViewGroup)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        musicListAdapter?.onDestroy()
    }

    private fun getInflaterViewByType(inflater: LayoutInflater, container: ViewGroup?) : View?{
        if (panelType == EOBaseMusicPanel.EOMusicPanelType.RECORDER_MUSIC.name) {
            return inflater.inflate(R.layout.eo_base_recorder_music_fragment_list, container, false)
        }
        else if (panelType == EOBaseMusicPanel.EOMusicPanelType.EDITOR_SOUND_EFFECT.name) {
            return inflater.inflate(R.layout.eo_base_editor_sound_effect_fragment_list, container, false)
        }
        else if (panelType == EOBaseMusicPanel.EOMusicPanelType.EDITOR_PRO_MUSIC.name ||
            panelType == EOBaseMusicPanel.EOMusicPanelType.EDITOR_MUSIC.name)  {
            return inflater.inflate(R.layout.eo_base_editor_music_fragment_list, container, false)
        }
        // Any other panel type falls back to the recorder layout.
        return inflater.inflate(R.layout.eo_base_recorder_music_fragment_list, container, false)
    }

    fun initView(rootView: ViewGroup) {
        musicRecyclerList = rootView.findViewById(R.id.eo_rl_music_list)
        musicLoadDataErrorLayout = rootView.findViewById(R.id.eo_ll_music_load_error)
        musicLoadingView = rootView.findViewById(R.id.eo_lv_music_loading)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        musicRecyclerList?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = musicListAdapter
            val itemAnimator = it.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                // With change animations off, the repeated changeDownloadStatus updates redraw
                // rows in place without a cross-fade.
                itemAnimator.supportsChangeAnimations = false
            }
        }
    }

    override fun onItemClick(item: EOBaseMusicResultItem, position: Int) {
        // Unselected items only publish a selection, while selected items go through the
        // download-then-use path.
        if (!item.isSelect) {
            dealUnSelectItemClickEvent(item)
        } else {
            dealSelectItemClickEvent(item,position)
        }
    }

    override fun onPause() {
        super.onPause()
        musicListAdapter?.onPause()
    }

    fun initData() {
        loadData()
    }

    private fun setMusicSelectEventValue(
        musicItem: EOBaseMusicItem
    ) {
        if (panelType == EOBaseMusicPanel.EOMusicPanelType.RECORDER_MUSIC.name) {
            musicViewModel.musicRecorderSelectEvent.value = musicItem
        }
        else if (panelType == EOBaseMusicPanel.EOMusicPanelType.EDITOR_PRO_MUSIC.name) {
            musicViewModel.musicEditorProSelectEvent.value = musicItem
        }
        else if (panelType == EOBaseMusicPanel.EOMusicPanelType.EDITOR_MUSIC.name) {
            musicViewModel.musicEditorSelectEvent.value = musicItem
        }
    }

    private fun loadData() {
        // Views are touched only inside withContext(Dispatchers.Main) blocks, because the loading
        // itself runs on IO.
        requireCoroutineScope().launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                musicLoadingView?.visibility = View.VISIBLE
            }
            val resultList = arrayListOf<EOBaseMusicResultItem>()
            if (panelType == EOBaseMusicPanel.EOMusicPanelType.EDITOR_SOUND_EFFECT.name) {
                // The cache is filled only when empty. If uiConfig, resourceLoader or the first
                // group is null, orEmpty adds nothing, so the next load tries again.
                if (musicViewModel.soundEffectItemList.isEmpty()) {
                    musicViewModel.soundEffectItemList.addAll(
                        musicViewModel.uiConfig?.resourceLoader?.loadResourceList(
                            EOResourcePanelKey.TRACK_EDITOR_SOUND.value,
                            EOResourcePanelKey.TRACK_EDITOR_SOUND.value
                        )?.firstOrNull()?.subItems?.map { item ->
                            EOBaseMusicResultItem(item, item.getMusicParams())
                        }.orEmpty()
                    )
                }
                // resultList holds the same item objects as the cache, so the state changes below
                // also change the cached items.
                resultList.addAll(musicViewModel.soundEffectItemList)
            }
            else {
                if (musicViewModel.musicItemList.isEmpty()) {
                    musicViewModel.musicItemList.addAll(
                        musicViewModel.uiConfig?.resourceLoader?.loadResourceList(
                            getPanelKeyByType(),
                            panelType
                        )?.firstOrNull()?.subItems?.map { item ->
                            EOBaseMusicResultItem(item, item.getMusicParams())
                        }.orEmpty()
                    )
                }
                resultList.addAll(musicViewModel.musicItemList)
            }
            // A failed or empty load hides both the spinner and the list and shows the error
            // layout instead.
            if (resultList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    musicLoadingView?.visibility = View.GONE
                    musicRecyclerList?.visibility = View.GONE
                    musicLoadDataErrorLayout?.visibility = View.VISIBLE
                    //通知底部有tab的面板，隐藏tab
                    musicViewModel.hideEditorMusicBottomConfigEvent.value = true
                }
                return@launch
            }
            // Selection and use-button state are reset, and download status is re-checked against
            // disk, because cached items may carry state from a previous view.
            resultList.forEach { resultItem ->
                resultItem.isSelect = false
                resultItem.isShowUseBtn = false
                resultItem.downloadStatus = getDownloadStatus(resultItem.resourceItem)
            }
            withContext(Dispatchers.Main) {
                musicLoadingView?.visibility = View.GONE
                musicListAdapter?.append(resultList)
            }
        }
    }

    /**
     * The sound-effect panel has no entry here because loadData passes TRACK_EDITOR_SOUND
     * directly.
     */
    private fun getPanelKeyByType(): String {
        if (panelType == EOBaseMusicPanel.EOMusicPanelType.RECORDER_MUSIC.name) {
            return EOResourcePanelKey.RECORDER_MUSIC.value
        }
        else if (panelType == EOBaseMusicPanel.EOMusicPanelType.EDITOR_MUSIC.name) {
            return EOResourcePanelKey.PREVIEW_EDITOR_MUSIC.value
        }
        else if (panelType == EOBaseMusicPanel.EOMusicPanelType.EDITOR_PRO_MUSIC.name) {
            return EOResourcePanelKey.TRACK_EDITOR_MUSIC.value
        }
        return EOResourcePanelKey.RECORDER_MUSIC.value
    }

    /**
     * A null resource item counts as remote, the same as an item that is not yet on disk.
     */
    private fun getDownloadStatus(resourceItem: IEOResourceItem?): DownloadStatus {
        val downloadStatus: DownloadStatus? = resourceItem?.let {
            if (musicViewModel.checkResourceExist(it)) {
                DownloadStatus.DOWNLOADED
            } else {
                DownloadStatus.REOMTE
            }
        }
        return downloadStatus?: DownloadStatus.REOMTE
    }

    private fun dealUnSelectItemClickEvent(resultItem: EOBaseMusicResultItem) {
        if (panelType != EOBaseMusicPanel.EOMusicPanelType.EDITOR_SOUND_EFFECT.name) {
            dealSelectMusicEvent(resultItem)
        }
    }

    private fun dealSelectItemClickEvent(resultItem: EOBaseMusicResultItem,position: Int) {
        // Items without a resource cannot be checked or downloaded, so the click is ignored.
        resultItem.resourceItem ?: return
        //判断下载状态
        requireCoroutineScope().launch(Dispatchers.Main) {
            val resourceExist = musicViewModel.checkResourceExist(resultItem.resourceItem)
            //已下载直接播放
            if (resourceExist) {
                dealItemClickEvent(resultItem,position)
                musicListAdapter?.changeDownloadStatus(position,DownloadStatus.DOWNLOADED)
            } else {
                musicListAdapter?.changeDownloadStatus(position, DownloadStatus.DOWNLOADING)
                val item = withContext(Dispatchers.IO) {
                    musicViewModel.loadResourceItem(resultItem.resourceItem)
                }
                // If the scope was cancelled during the download, the remaining UI updates are
                // skipped.
                if (!isActive) return@launch

                item?.let {
                    // The item is only used if it is still the adapter's current position after
                    // the download, since the user may have moved to another row meanwhile. The
                    // status becomes downloaded either way.
                    if (musicListAdapter?.getCurrentPosition() == position) {
                        dealItemClickEvent(resultItem, position)
                    }
                    musicListAdapter?.changeDownloadStatus(position,DownloadStatus.DOWNLOADED)
                } ?: run {
                    // A null result from loadResourceItem is treated as a failed download: the row
                    // goes back to remote and a toast is shown, with an empty message if the
                    // fragment has no activity.
                    musicListAdapter?.changeDownloadStatus(position, DownloadStatus.REOMTE)
                    EOToaster.show(
                        AppSingleton.getInstance(),
                        activity?.resources?.getString(R.string.eo_error_downloadfail) ?: ""
                    )
                }
            }
        }
    }

    private fun dealItemClickEvent(resultItem: EOBaseMusicResultItem,position: Int) {
        // On the sound-effect panel the row's use button is toggled instead of publishing a
        // selection.
        if (panelType == EOBaseMusicPanel.EOMusicPanelType.EDITOR_SOUND_EFFECT.name){
            musicListAdapter?.changeSongUseBtnImageStatus(position)
        }else {
            dealSelectMusicEvent(resultItem)
        }
        // Both editor music panels only publish and never preview. The recorder and sound-effect
        // panels play the song only if its row is still current.
        if (panelType != EOBaseMusicPanel.EOMusicPanelType.EDITOR_PRO_MUSIC.name && panelType != EOBaseMusicPanel.EOMusicPanelType.EDITOR_MUSIC.name) {
            if (musicListAdapter?.getCurrentPosition() == position) {
                musicListAdapter?.playSong(position)
            }
        }
    }

    private fun dealSelectMusicEvent(resultItem: EOBaseMusicResultItem?) {
        resultItem?:return
        // The view model receives a plain item built from the resource title and path, the parsed
        // duration and the current selection flag.
        setMusicSelectEventValue(EOBaseMusicItem(
            title = resultItem.resourceItem?.title,
            absPath = resultItem.resourceItem?.absPath,
            duration = resultItem.params?.duration,
            isSelect = resultItem.isSelect
        ))
    }

    /**
     * [RecyclerView]自动滚动
     */
    override fun requestScroll(position: Int) {
        musicRecyclerList?.let {
            // This cast relies on initRecyclerView having installed a LinearLayoutManager.
            val layoutManager = it.layoutManager as LinearLayoutManager
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            // Example: with rows 2 to 6 visible and a request for 0, 2 < 0 is false but 6 > 0 is
            // true, so the list smooth-scrolls to row 0.
            if (firstItemPosition < position || lastItemPosition > position) {
                it.smoothScrollToPosition(position)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Playback is paused when a pager or other host reports this fragment as no longer visible
        // to the user.
        if (!isVisibleToUser) {
            musicListAdapter?.onPause()
        }
    }

    override fun onUseBtnClick(item: EOBaseMusicResultItem, position: Int) {
        // Both branches build the same item fields as dealSelectMusicEvent but set sound-effect
        // events instead, chosen by panelFunType.
        if (panelFunType == EOBaseMusicPanel.EOMusicPanelFunType.REPLACE.name) {
            //替换
            musicViewModel.soundEffectReplaceEvent.value = EOBaseMusicItem(
                title = item.resourceItem?.title,
                absPath = item.resourceItem?.absPath,
                duration = item.params?.duration,
                isSelect = item.isSelect
            )
        } else {
            //添加
            musicViewModel.soundEffectSelectEvent.value = EOBaseMusicItem(
                title = item.resourceItem?.title,
                absPath = item.resourceItem?.absPath,
                duration = item.params?.duration,
                isSelect = item.isSelect
            )
        }
    }

}
