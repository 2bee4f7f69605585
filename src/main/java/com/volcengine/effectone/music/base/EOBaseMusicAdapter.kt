/*
 * RecyclerView adapter for a music list that keeps the items together with their selection and
 * playback state as list positions, where -1 means none. Row clicks go through dealItemViewClick,
 * which may pause the current preview, toggles selection, asks for a scroll and notifies the click
 * listener. playSong drives the shared EOBaseMusicPlayer, and its callbacks update playingPosition
 * and redraw rows. panelType chooses the row layout, how a row is bound and whether clicks or a
 * preselected path may start playback. append and setMusicList fill the list, and reset or onPause
 * clear the playback state.
 */
package com.volcengine.effectone.music.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import com.volcengine.effectone.music.base.EOBaseMusicPanel.EOMusicPanelType
import com.volcengine.effectone.music.data.DownloadStatus
import com.volcengine.effectone.music.data.EOBaseMusicResultItem
import com.volcengine.effectone.music.lisenter.EOBaseAudioPlayListener
import com.volcengine.effectone.music.lisenter.EOBaseItemClickListener
import com.volcengine.effectone.music.lisenter.EOBaseScrollRequest
import com.volcengine.effectone.music.player.EOBaseMusicPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class EOBaseMusicAdapter(
    private val itemClickListener: EOBaseItemClickListener<EOBaseMusicResultItem>?,
    private val scrollRequest: EOBaseScrollRequest?,
    private val panelType: String,
    private val needDefaultSelect: Boolean,
    private val absPath: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {

    /**
     * Coroutines launched from this adapter run on the main thread under their own Job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()


    /**
     * Backing list; adapter positions map one to one onto its indexes.
     */
    private val musicItemList = ArrayList<EOBaseMusicResultItem>()
    /**
     * Playback fraction from 0 to 1 for each position, written by the progress callback in
     * playSong.
     */
    private val playingProgressMap = HashMap<Int, Float>()
    private var lastPlayingPosition: Int = -1
    private var playingPosition: Int = -1
    private var lastSelectPosition: Int = -1
    open var audioPlayListener: EOBaseAudioPlayListener? = null

    @Suppress("UNUSED")
    private var playingId: String? = null


    /**
     * Identity mapping, so list index and adapter position are always the same number.
     */
    private fun getRealPosition(position: Int) = position


    /**
     * With row 2 playing, a click on row 2 pauses it, clears playingPosition and returns false,
     * while a click on row 5 pauses row 2, leaves playingPosition at 2 and returns true. With
     * nothing playing it returns true at once.
     */
    private fun checkCanStartPlay(realPosition: Int): Boolean {
        //if other item is playing
        if (this.playingPosition != -1) {
            pauseMusic()
            notifyItemChanged(this.playingPosition)
            if (this.playingPosition == realPosition)
                this.playingPosition = -1
            if (this.playingPosition == -1)
                return false
        }
        return true
    }

    private fun changeMusicItemSelectStatus(position: Int) {
        val lastPosition = lastSelectPosition
        lastSelectPosition = position

        // getOrNull skips an index of -1 or one past the end, so the first selection does not
        // touch any earlier item.
        musicItemList.getOrNull(lastPosition)?.apply { isSelect = false }
        musicItemList.getOrNull(position)?.apply { isSelect = true }

        notifyItemChanged(lastPosition)
        notifyItemChanged(position)
    }

    private fun changePlayingPosition(position: Int) {
        if (lastPlayingPosition != position) {
            lastPlayingPosition = position
            // The progress entry is removed only when the map already holds the newly clicked
            // position.
            if (playingProgressMap.containsKey(position)) {
                playingProgressMap.remove(lastPlayingPosition)
            }
        }
    }

    /**
     * The editor music panels never preview audio on click or on preselect, and every other panel
     * type may.
     */
    private fun checkNeedPlay(): Boolean {
        if (panelType == EOMusicPanelType.EDITOR_PRO_MUSIC.name) return false
        if (panelType == EOMusicPanelType.EDITOR_MUSIC.name) return false
        return true
    }

    private fun bindMusicItem(holder: EOBaseMusicItemViewHolder, position: Int) {
        val realPosition = getRealPosition(position)
        // The bounds check keeps a stale bind after reset or setMusicList from reading past the
        // list.
        if (musicItemList.isNotEmpty() && realPosition < musicItemList.size && realPosition >= 0) {
            val musicItem = musicItemList[realPosition]
            holder.setMusicTitle(musicItem)
            holder.setMusicAuthor((musicItem))
            holder.setMusicDuration(musicItem)
            holder.showLocalStatus()
            holder.showPlayStatus(musicItem)
            holder.changeSelectStatus(musicItem.isSelect)
            // Sound effect rows hide the cover and the author and show the use button only when
            // the row is selected and flagged by changeSongUseBtnImageStatus.
            if (panelType == EOMusicPanelType.EDITOR_SOUND_EFFECT.name) {
                dealSoundEffectDownloadStatus(holder, musicItem)
                holder.changeSongUseBtnImageStatus(musicItem.isSelect && musicItem.isShowUseBtn)
                holder.showImagerCover(false)
                holder.showMusicAuthor(false)
            } else {
                holder.changeDownloadStatus(musicItem)
                holder.setImageCover(musicItem)
                holder.showMusicAuthor(true)
            }
            // The listeners capture the item and position of this bind, so a rebind after the list
            // changes replaces them.
            holder.itemView.setOnClickListener {
                dealItemViewClick(musicItem, realPosition)
            }
            holder.songUseBtn?.setOnClickListener {
                itemClickListener?.onUseBtnClick(musicItem, realPosition)
            }
        }
    }

    private fun dealSoundEffectDownloadStatus(
        holder: EOBaseMusicItemViewHolder,
        musicItem: EOBaseMusicResultItem
    ) {
        // Apart from while downloading, sound effects show the remote icon in place of the default
        // download state image.
        if (musicItem.downloadStatus != DownloadStatus.DOWNLOADING) {
            holder.changeDownloadStatus(
                musicItem, com.volcengine.effectone.baseui.R.drawable.eo_base_music_sound_effect_remote
            )
        } else holder.changeDownloadStatus(musicItem)
    }

    private fun dealItemViewClick(musicItem: EOBaseMusicResultItem, position: Int) {
        if (checkNeedPlay()) {
            checkCanStartPlay(position)
        }
        // A second click on the selected row deselects it and clears the selection and playing
        // markers. Any other click moves the selection there and asks for a scroll. The listener
        // is told in both cases.
        if (musicItem.isSelect && position == lastSelectPosition) {
            musicItem.isSelect = false
            lastSelectPosition = -1
            lastPlayingPosition = -1
            notifyItemChanged(position)
        } else {
            changePlayingPosition(position)
            changeMusicItemSelectStatus(position)
            scrollRequest?.requestScroll(position)

        }
        itemClickListener?.onItemClick(musicItem, position)
    }

    /**
     * Exactly one item, the one at position, gets the use button flag. A position outside the list
     * clears it on every item.
     */
    fun changeSongUseBtnImageStatus(position: Int) {
        musicItemList.forEachIndexed { index, eoBaseMusicResultItem ->
            if (index == position) {
                eoBaseMusicResultItem.isShowUseBtn = true
            } else {
                eoBaseMusicResultItem.isShowUseBtn = false
            }
        }
    }

    /**
     * Returns the index of the first selected item, or -1 if none is selected.
     */
    fun getCurrentPosition(): Int {
        musicItemList.forEachIndexed { index, eoBaseMusicResultItem ->
            if (eoBaseMusicResultItem.isSelect) {
                return index
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return musicItemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One layout is used per adapter, picked from panelType, so viewType is ignored.
        val view = parent.getLayoutInflater().inflate(getMusicItemLayout(), parent, false)
        return EOBaseMusicItemViewHolder(view)

    }

    private fun getMusicItemLayout(): Int {
        return when (panelType) {
            EOMusicPanelType.RECORDER_MUSIC.name -> {
                com.volcengine.effectone.baseui.R.layout.eo_base_recorder_music_item
            }

            EOMusicPanelType.EDITOR_SOUND_EFFECT.name -> {
                com.volcengine.effectone.baseui.R.layout.eo_base_editor_sound_effect_item
            }

            // Both editor music panels share one row layout, and unknown panel types fall back to
            // the recorder layout.
            EOMusicPanelType.EDITOR_PRO_MUSIC.name,
            EOMusicPanelType.EDITOR_MUSIC.name -> {
                com.volcengine.effectone.baseui.R.layout.eo_base_editor_music_item
            }

            else -> com.volcengine.effectone.baseui.R.layout.eo_base_recorder_music_item
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        bindMusicItem(holder as EOBaseMusicItemViewHolder, position)
    }

    fun append(musicItems: List<EOBaseMusicResultItem>?) {
        if (musicItems == null) return
        val start = musicItemList.size
        musicItemList.addAll(musicItems)
        // The first item is selected by default only on the first batch: appending 3 items to an
        // empty list gives start 0, selects and clicks item 0, then reports the range 0 to 3 as
        // inserted.
        if (needDefaultSelect) {
            if (start == 0 && musicItemList.isNotEmpty()) {
                musicItemList.first().isSelect = true
                dealItemViewClick(musicItemList.first(), 0)
            }
            notifyItemRangeInserted(start, musicItems.size)
        } else {
            // Otherwise the first item whose resource path equals absPath is marked selected,
            // scrolled to and, where the panel allows it, played.
            if (absPath.isNotEmpty()) {
                val index = musicItemList.indexOfFirst { it.resourceItem?.absPath == absPath }
                if (index >= 0) {
                    musicItemList[index].isSelect = true
                    lastSelectPosition = index
                    lastPlayingPosition = index
                    scrollRequest?.requestScroll(index)
                    if (checkNeedPlay()) {
                        playSong(index)
                    }
                }
            }
            notifyItemRangeInserted(start, musicItems.size)
        }
    }

    fun reset() {
        // The count is read before clearing, so the removal notice covers every old row.
        val count = itemCount
        musicItemList.clear()
        lastPlayingPosition = -1
        playingPosition = -1
        lastSelectPosition = -1
        playingId = null
        playingProgressMap.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun changeDownloadStatus(position: Int, downloadStatus: DownloadStatus) {
        // An unchanged status skips the redraw. The index is not checked, so a position outside
        // the list throws.
        if (musicItemList[position].downloadStatus == downloadStatus) {
            return
        }
        musicItemList[position].downloadStatus = downloadStatus
        notifyItemChanged(position)
    }

    fun setMusicList(musicItems: List<EOBaseMusicResultItem>?) {
        if (musicItems == null) {
            return
        }
        musicItemList.clear()
        musicItemList.addAll(musicItems)
        // The selection and playback positions are left as they were, so they may point at
        // different items in the new list.
        notifyDataSetChanged()
    }

    fun playSong(position: Int) {
        val musicItem = musicItemList[position]
        // reUrl is passed as true. The start callback records the position as playing only when
        // the player reports success, sets -1 otherwise and redraws that row.
        EOBaseMusicPlayer.play(musicItem, reUrl = true, start = {
            audioPlayListener?.onStart(it, musicItem)
            playingPosition = if (it) getRealPosition(position) else -1
            playingId = musicItem.resourceItem?.absPath ?: ""
            scrollRequest?.requestScroll(lastPlayingPosition)
            notifyItemChanged(getRealPosition(position))
        }, progress = { currentTime, totalTime ->
            if (totalTime != 0) {
                // A zero total is skipped because it would give a non-finite fraction. For
                // example, 30 of 120 stores 0.25.
                playingProgressMap[position] = (currentTime.toFloat() / totalTime)
                audioPlayListener?.onProgress(currentTime, totalTime)
            }
        }, onComplete = {
            audioPlayListener?.onComplete()
            playingPosition = -1
            notifyItemChanged(lastPlayingPosition)
        })
    }

    open fun pauseMusic() {
        EOBaseMusicPlayer.pause()
        audioPlayListener?.onPause(false)
    }

    fun onDestroy() {
        EOBaseMusicPlayer.clear()
    }

    /**
     * Pauses playback, redraws the row that was playing and then forgets it, so the next click
     * starts fresh.
     */
    open fun onPause() {
        pauseMusic()
        notifyItemChanged(playingPosition)
        playingPosition = -1
    }
}
