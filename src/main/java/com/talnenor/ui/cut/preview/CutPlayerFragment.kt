/*
 * Hosts a template preview player and connects it to the rest of the cut flow. A subclass supplies
 * the SurfaceView, and initTalneNorEnv or switchTalneNorPlayer builds a player from the shared
 * source, stores it in the lifecycle-scoped share view model and prepares it with the template's
 * media and text items. The private playerStateListener turns player callbacks into open hooks,
 * which post LiveData on the activity-scoped PreviewPlayerViewModel. The replace, clip and export
 * screens are started for result, and the replace and clip results write the edited item back into
 * the template list and the player. sourceShareVM must be set in onCreate before any of this runs,
 * and onPause and onResume pause, resume and detach the listener through isPlayingOnPause.
 */
package com.talnenor.ui.cut.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.SurfaceView
import androidx.fragment.app.Fragment
import com.talnenor.ui.share.ShareViewModelProvider
import com.talnenor.solution.TalneNorSolution
import com.talnenor.solution.player.BasePlayer
import com.talnenor.solution.player.PlayerStateListener
import com.talnenor.solution.source.TalneNorSource
import com.talnenor.ui.TalneNorUIIF
import com.talnenor.ui.R
import com.talnenor.ui.cut.preview.viewmodel.PreviewPlayerViewModel
import com.talnenor.ui.cut.preview.viewmodel.PreviewRootViewModel
import com.talnenor.ui.event.CKTalneNorEvent
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.talnenor.ui.share.ITalneNorSourceShareApi
import com.talnenor.ui.utils.TalneNorCoroutineScope
import com.talnenor.ui.utils.ScreenUtil
import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.ck.logkit.LogKit
import com.volcengine.talnenor.album.data.TalneNorAlbumConfig
import com.volcengine.effectone.singleton.AppSingleton
import kotlinx.coroutines.cancel

/**
 * Abstract only over the render target: subclasses pick the SurfaceView, while player wiring,
 * result handling and lifecycle pausing all live here.
 */
abstract class CutPlayerFragment : Fragment() {
    companion object {
        /**
         * Request codes passed to startActivityForResult and matched in onActivityResult, so the
         * three must stay distinct.
         */
        const val REQUEST_CODE_REPLACE = 1001
        const val REQUEST_CODE_CLIP = 1002
        const val REQUEST_CODE_NEXT = 1003

        private const val TAG = "CutPlayerFragment"

        @JvmStatic
        fun createScope() = TalneNorCoroutineScope()

        /**
         * Keyed on the activity, so every fragment in the same activity shares one instance;
         * requireActivity throws if the fragment is not attached.
         */
        @JvmStatic
        fun obtainPreviewRootViewModel(fragment: CutPlayerFragment) = PreviewRootViewModel.get(fragment.requireActivity())

        @JvmStatic
        fun obtainPreviewPlayerViewModel(fragment: CutPlayerFragment) = PreviewPlayerViewModel.get(fragment.requireActivity())

        /**
         * Keyed on this fragment's lifecycle rather than the activity, unlike the two preview view
         * models above.
         */
        @JvmStatic
        fun obtainPlayerShareVM(fragment: CutPlayerFragment): TalneNorPlayerShareViewModel =
            ShareViewModelProvider.get(fragment.lifecycle, TalneNorPlayerShareViewModel::class.java)
    }


    /**
     * Assigned from talneNorSourceShareApi in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sourceShareVM: ITalneNorSourceShareApi

    abstract val playerSurfaceView: SurfaceView
    /**
     * True when playback should restart on the next onResume: set when onPause finds the player
     * PLAYING and after a replace or clip result is applied. While it is true, launchMediaReplace
     * skips its own pause.
     */
    private var isPlayingOnPause = false
    /**
     * Lazy, so the first read must happen while the fragment is attached to an activity.
     */
    val previewRootViewModel: PreviewRootViewModel by lazy { obtainPreviewRootViewModel(this) }
    val previewPlayerViewModel: PreviewPlayerViewModel by lazy { obtainPreviewPlayerViewModel(this) }

    // View models scoped to this fragment's lifecycle
    val playerShareVM: TalneNorPlayerShareViewModel by lazy { obtainPlayerShareVM(this) }
    /**
     * Asks the provider on every read, but it is read once in onCreate; subclasses can override it
     * to supply another implementation.
     */
    open val talneNorSourceShareApi: ITalneNorSourceShareApi
        get() = ShareViewModelProvider.get(
            lifecycle,
            TalneNorSourceShareVM::class.java
        )

    open fun onPlayerPrepareOk() {
        // postValue delivers on the main thread, so these hooks may run on whatever thread the
        // player calls back on; observers see only the latest posted value.
        previewPlayerViewModel.playerPrepared.postValue(true)
        LogKit.d(TAG, "onPlayerPrepareOk")
    }

    open fun onPlayerFirstFrameOk() {
        LogKit.d(TAG, "onPlayerFirstFrameOk")
        previewPlayerViewModel.playerFirstFrameArrived.postValue(Unit)
        CKTalneNorEvent.onPlayerFirstFrame()
    }

    open fun onPlayerProgress(progress: Long) {

    }

    open fun onPlayerEof() {
        previewPlayerViewModel.playerEof.postValue(Unit)
        LogKit.d(TAG, "onPlayerEof...")
    }

    open fun onPlayerDestroy() {
        previewPlayerViewModel.playerPrepared.postValue(
            false
        )
        LogKit.d(TAG, "onPlayerDestroy")
    }

    open fun onPlayerError(errorCode: Int, errorMessage: String?) {
        LogKit.e(TAG, "initPlayer onError, code=$errorCode, message=$errorMessage", null)
        // launchClip reads this value back to decide whether clipping is allowed.
        previewPlayerViewModel.playerErred.postValue(errorCode)
    }

    open fun onPlayerMediaItemUpdate(updatedMediaItem: MediaItem) {
        previewPlayerViewModel.playerMediaItemUpdated.postValue(updatedMediaItem)
        LogKit.d(TAG, "onPlayerMediaItemUpdate : $updatedMediaItem")
    }

    open fun onPlayerPlaying(isPlaying: Boolean) {
        previewPlayerViewModel.playerPlaying.postValue(isPlaying)
        LogKit.d(TAG, "onPlayerPlaying : $isPlaying")
    }


    private var hasLaunchClip = false
    /**
     * Returns whether the clip screen was started. It starts only when playerErred currently holds
     * exactly 0: for example, 0 launches and returns true, while -3 or a player that never posted
     * (null) returns false.
     */
    fun launchClip(item: MediaItem): Boolean {
        val templatePlayerErrorCode: Int? =
            previewPlayerViewModel.playerErred.value
        LogKit.d(
            TAG,
            "launchClip templatePlayerErrorCode $templatePlayerErrorCode"
        )
        if (templatePlayerErrorCode == null || templatePlayerErrorCode != 0) {
            return false
        }
        val intent: Intent = TalneNorUIIF.createClipUIIntent(requireContext(), item)
        // Copies the fragment's arguments, which the host activity fills from its own intent
        // extras, into the clip intent.
        arguments?.let { intent.putExtras(it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Cleared again when the REQUEST_CODE_CLIP result arrives.
        hasLaunchClip = true
        startActivityForResult(intent, REQUEST_CODE_CLIP)
        // Runs right after the start request, not once the clip screen is visible.
        onClipStart(item)
        return true
    }

    open fun onClipStart(item: MediaItem) {
        LogKit.d(
            TAG,
            "onClipStart : $item"
        )
    }

    open fun onClipFinish(item: MediaItem?) {
        LogKit.d(
            TAG,
            "onClipFinish : $item"
        )
    }

    open fun onReplaceFinish(item: MediaItem?) {
        LogKit.d(
            TAG,
            "onReplaceFinish : $item"
        )
    }

    fun launchCompile() {
        // Requires a player already injected into playerShareVM, because the export screen takes
        // its canvas size from that player.
        val intent: Intent = TalneNorUIIF.createExportUIIntent(
            requireContext(),
            playerShareVM.optTalneNorPlayer()!!.configCanvasSize
        )
        startActivityForResult(intent, REQUEST_CODE_NEXT)
    }

    fun launchMediaReplace(mediaItem: MediaItem) {
        // The gallery receives a single-item list holding the item to be replaced.
        val items: MutableList<MediaItem> = ArrayList()
        items.add(mediaItem)
        val intent = TalneNorUIIF.createGalleryUIIntent(
            requireContext(),
            TalneNorAlbumConfig(items),
            true
        )
        // If the flag is already true, pausing is left to onPause, which pauses the player
        // whenever it is still PLAYING.
        if (!isPlayingOnPause) {
            playerShareVM.optTalneNorPlayer()?.pause()
        }
        startActivityForResult(intent, REQUEST_CODE_REPLACE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_REPLACE -> {
                LogKit.d(
                    TAG,
                    "REQUEST_CODE_REPLACE resultCode $resultCode"
                )
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val items = TalneNorUIIF.getGalleryPickResultData(data)
                    // A null or empty pick is logged and leaves the template unchanged.
                    if (items == null || items.isEmpty()) {
                        LogKit.e(
                            TAG,
                            "REQUEST_CODE_REPLACE items is null",
                            null
                        )
                        return
                    }
                    // Only the first picked item is used. It is matched to the template by
                    // materialId, and the first match wins: with ids [a, b, c] and a pick for b,
                    // index is 1.
                    val processItem = items[0]
                    val oldMediaItems: MutableList<MediaItem> = sourceShareVM.templateMediaItems()
                    var index = -1
                    for (i in oldMediaItems.indices) {
                        val oldMediaItem = oldMediaItems[i]
                        if (oldMediaItem.materialId == processItem.materialId) {
                            index = i
                            break
                        }
                    }
                    // If no template item shares the materialId, nothing is replaced.
                    if (index == -1) {
                        LogKit.e(
                            TAG,
                            "REQUEST_CODE_REPLACE invalid items",
                            null
                        )
                        return
                    }
                    replaceMaterial(index, processItem, oldMediaItems)
                    // Marks playback for restart in onResume, pauses, then seeks to the replaced
                    // item's targetStartTime, a Long narrowed with toInt.
                    isPlayingOnPause = true
                    playerShareVM.optTalneNorPlayer()?.pause()
                    playerShareVM.optTalneNorPlayer()?.seekTo(
                        processItem.targetStartTime.toInt(),
                        true
                    )
                    LogKit.d(
                        TAG,
                        "REQUEST_CODE_REPLACE  source: ${processItem!!.source}"
                    )
                } else {
                    LogKit.e(
                        TAG,
                        "REQUEST_CODE_REPLACE resultCode!=ok",
                        null
                    )
                }
            }
            REQUEST_CODE_CLIP -> {
                hasLaunchClip = false
                LogKit.d(
                    TAG,
                    "REQUEST_CODE_CLIP resultCode $resultCode"
                )
                if (resultCode == Activity.RESULT_OK) {
                    // A null data intent also lands here as a null processItem.
                    val processItem = data?.getParcelableExtra<MediaItem>("arg_data_clip_media_item")
                    if (processItem == null) {
                        LogKit.e(
                            TAG,
                            "REQUEST_CODE_CLIP processItem is null",
                            null
                        )
                        return
                    }
                    // The clip result is matched and written back the same way as a replaced item:
                    // the first materialId match, then replaceMaterial.
                    val oldMediaItems: MutableList<MediaItem> = sourceShareVM.templateMediaItems()
                    var clipItemIndex = -1
                    for (i in oldMediaItems.indices) {
                        val oldMediaItem = oldMediaItems[i]
                        if (oldMediaItem.materialId == processItem.materialId) {
                            clipItemIndex = i
                            break
                        }
                    }
                    if (clipItemIndex == -1) {
                        LogKit.e(TAG, "REQUEST_CODE_CLIP invalid processItem", null)
                        return
                    }
                    replaceMaterial(clipItemIndex, processItem, oldMediaItems)
                    isPlayingOnPause = true
                    playerShareVM.optTalneNorPlayer()?.let { player ->
                        player.pause()
                        player.seekTo(processItem.targetStartTime.toInt(), true)
                    }
                    LogKit.d(
                        TAG,
                        "REQUEST_CODE_CLIP result " + oldMediaItems[clipItemIndex]
                    )

                    playerShareVM.optTalneNorPlayer()?.seekTo(
                        processItem.targetStartTime.toInt(),
                        true
                    )
                } else {
                    LogKit.e(
                        TAG,
                        "REQUEST_CODE_CLIP resultCode!=ok",
                        null
                    )
                }
            }
            REQUEST_CODE_NEXT -> {
                LogKit.d(
                    TAG,
                    "REQUEST_CODE_NEXT resultCode: $resultCode"
                )
                if (resultCode == Activity.RESULT_OK) {
                    // Success from the export screen sets result code 30002 on the host activity
                    // and finishes it, ending the preview flow.
                    requireActivity().setResult(30002)
                    requireActivity().finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Applies replaceMaterial to every item whose group is the same object (===) as processItem's
     * group, not merely an equal one.
     */
    private fun multiReplace(processItem: MediaItem, oldMediaItems: MutableList<MediaItem>) {
        for (i in oldMediaItems.indices) {
            val oldMediaItem = oldMediaItems[i]
            if (oldMediaItem.group === processItem.group) {
                replaceMaterial(i, processItem, oldMediaItems)
            }
        }
    }

    /**
     * Builds a copy of the old item that keeps its other fields, such as materialId and
     * targetStartTime, and takes source, sourceStartTime, crop, type and mediaSrcPath from
     * processItem. The copy goes back into the list, the player updates the media with that
     * materialId, and both hooks receive it. A null processItem throws at the !!.
     */
    private fun replaceMaterial(
        index: Int,
        processItem: MediaItem?,
        oldMediaItems: MutableList<MediaItem>
    ) {
        oldMediaItems[index] = oldMediaItems[index].copy(
            source = processItem!!.source,
            sourceStartTime = processItem.sourceStartTime,
            crop = processItem.crop,
            type = processItem.type,
            mediaSrcPath = processItem.mediaSrcPath
        )
        playerShareVM.optTalneNorPlayer()
            ?.updateMedia(oldMediaItems[index].materialId, oldMediaItems[index])
        onPlayerMediaItemUpdate(oldMediaItems[index])
        onReplaceFinish(oldMediaItems[index])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here so later code uses one stable reference.
        sourceShareVM = talneNorSourceShareApi
    }

    override fun onDestroy() {
        super.onDestroy()
        // scope is lazy, so if it was never used this creates it only to cancel it.
        scope.cancel()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        // Remembers whether the player was actually playing, so onResume restarts only what was
        // running.
        if (playerShareVM.optTalneNorPlayer()?.state == BasePlayer.PlayState.PLAYING) {
            isPlayingOnPause = true
            playerShareVM.optTalneNorPlayer()?.pause()
        } else {
            isPlayingOnPause = false
        }
        // Detached while paused so player callbacks do not reach a paused fragment; onResume
        // attaches it again.
        playerShareVM.optTalneNorPlayer()?.unRegisterPlayerStateListener(playerStateListener)
    }

    override fun onResume() {
        super.onResume()
        // With the screen off, neither the listener nor playback comes back until a later onResume
        // finds the screen on.
        if (ScreenUtil.isScreenOn(requireContext())) {
            playerShareVM.optTalneNorPlayer()?.registerPlayerStateListener(
                playerStateListener
            )
            Log.d(TAG, "onResume  isPlayingOnPause $isPlayingOnPause")
            if (isPlayingOnPause) {
                playerShareVM.optTalneNorPlayer()?.start()
            }
        }
    }

    fun initTalneNorEnv() {
        // A null source does nothing. The listener is registered and the player injected before
        // preparePlay, so the prepared callback is seen and optTalneNorPlayer can find the player
        // in order to start it.
        val source: TalneNorSource? = sourceShareVM.optTalneNorSource()
        source?.run {
            val newPlayer = TalneNorSolution.createTalneNorPlayer(playerSurfaceView, source)
            newPlayer?.setBackgroundColor(AppSingleton.instance.getColor(R.color.BGPrimary))
            newPlayer?.registerPlayerStateListener(playerStateListener)
            playerShareVM.injectTalneNorPlayer(newPlayer)
            newPlayer?.preparePlay(
                sourceShareVM.templateMediaItems(),
                sourceShareVM.templateTextItems()
            )
        }
    }

    /**
     * Same steps as initTalneNorEnv, but the new player goes through switchTalneNorPlayer on the
     * shared view model.
     */
    fun switchTalneNorPlayer() {
        val source: TalneNorSource? = sourceShareVM!!.optTalneNorSource()
        // Like initTalneNorEnv, a null source leaves playerShareVM untouched.
        source?.run {
            val newPlayer = TalneNorSolution.createTalneNorPlayer(playerSurfaceView, source)
            newPlayer?.setBackgroundColor(AppSingleton.instance.getColor(R.color.BGPrimary))
            newPlayer?.registerPlayerStateListener(playerStateListener)
            playerShareVM.switchTalneNorPlayer(newPlayer)
            newPlayer?.preparePlay(
                sourceShareVM.templateMediaItems(),
                sourceShareVM.templateTextItems()
            )
        }
    }


    /**
     * Maps numeric player states to hooks. 1007 is logged as destroyed and 1002 as prepared, 1005
     * reports playing, 1001, 1004 and 1006 report not playing, and every other code is ignored.
     */
    private val playerStateListener: PlayerStateListener = object : PlayerStateListener {
        override fun onChanged(newPlayerState: Int) {
            when (newPlayerState) {
                1007 -> {
                    Log.d(
                        TAG,
                        "PLAYER_STATE_DESTROYED"
                    )
                    onPlayerDestroy()
                }
                1001 -> onPlayerPlaying(false)
                1004 -> onPlayerPlaying(
                    false
                )
                1005 -> onPlayerPlaying(true)
                1006 -> onPlayerPlaying(
                    false
                )
                1002 -> {
                    LogKit.d(TAG, "PLAYER_STATE_PREPARED")
                    onPlayerPrepareOk()
                    // Auto-play after prepare happens only while the screen is on.
                    if (ScreenUtil.isScreenOn(requireContext())) {
                        playerShareVM.optTalneNorPlayer()?.start()
                    }
                }
                else -> {}
            }
        }

        override fun onPlayProgress(currentProgress: Long) {
            onPlayerProgress(currentProgress)
        }

        override fun onFirstFrameRendered() {
            onPlayerFirstFrameOk()
        }

        override fun onPlayEof() {
            // Playback is reported as stopped before the end-of-stream hook runs.
            onPlayerPlaying(false)
            onPlayerEof()
        }

        override fun onPlayError(what: Int, errorMessage: String) {
            onPlayerError(what, errorMessage)
        }
    }

    /**
     * Created on first use; onDestroy cancels it.
     */
    val scope by lazy { createScope() }
}
