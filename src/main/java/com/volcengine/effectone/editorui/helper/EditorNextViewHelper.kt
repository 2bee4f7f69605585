/*
 * Drives the editor's bottom bar. It inflates the playback controls and the next button into the
 * editor's bottom container, keeps the play icon, time labels and seek bar in step with the
 * player's LiveData, and turns seek-bar drags into seeks. Pressing next packs the current draft
 * into an EOExportConfig and opens the export screen through an activity-result launcher. A
 * successful result that carries an export model is written back to the root view model.
 * Full-screen state swaps which bar is visible. initView must run before the other members, and
 * before the activity is started, because it assigns every lateinit view and registers the
 * launcher.
 */
package com.volcengine.effectone.editorui.helper

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.easyeditor.utils.usToMs
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.editorui.EditorSDKInit
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.draft.model.EditorDraftItem
import com.volcengine.effectone.editorui.external.data.EOExportConfig
import com.volcengine.effectone.editorui.external.data.EOExportModel
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.root.EditorEventTrackViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.utils.NoDoubleClickUtils
import timeutil.TimeFormatter
import viewutil.setViewVisible

/**
 * 底部下一步View帮助类
 *
 */
class EditorNextViewHelper(override val activity: FragmentActivity, override val owner: LifecycleOwner) : IUIHelper {

    companion object {
        const val TAG = "EditorNextViewHelper"
        private const val ACTION_EXPORT_ACTIVITY = "com.volcengine.effectone.Launch.EOExport"

        /**
         * Reads the EOExportConfig stored under "extra_draft_data", using the typed getParcelable
         * on API 33 and above and the untyped one below. A missing entry yields a
         * default-constructed config rather than null, so callers then check its exportModel.
         */
        fun parseIntent(bundle: Bundle): EOExportConfig {
            val exportConfig =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "extra_draft_data", EOExportConfig::class.java
                    )
                } else {
                    bundle.getParcelable<EOExportConfig>("extra_draft_data")
                }
            return exportConfig ?: EOExportConfig()
        }
    }

    private val editorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(activity)
    }

    private val editorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }

    /**
     * Assigned at the end of initView; startExportActivity launches through it.
     */
    private lateinit var exportActivityResultLauncher: ActivityResultLauncher<Intent>
    private val exportActivityResultContract by lazy {
        ActivityResultContracts.StartActivityForResult()
    }

    private val editorMusicViewModel by lazy {
        EOBaseMusicViewModel.get(activity)
    }

    private val editorEventTrackViewModel by lazy {
        EditorEventTrackViewModel.get(activity)
    }

    // 视图
    private lateinit var playView: ImageView
    private lateinit var totalTimeView: TextView
    private lateinit var currentPositionView: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var bottomViewPlayerBar: View
    private lateinit var bottomViewNextBar: View

    /**
     * Total duration in milliseconds. It stays 0 until the player reports one and is used to map
     * between seek-bar progress and playback time.
     */
    private var itemTotalTime = 0L

    override fun initView(rootView: ViewGroup) {
        LayoutInflater.from(activity).inflate(
            R.layout.one_editor_bottom_content,
            rootView.findViewById(R.id.editor_bottom_container),
            true
        )

        totalTimeView = rootView.findViewById(R.id.editor_pro_total_time)
        currentPositionView = rootView.findViewById(R.id.editor_pro_current_position)
        playView = rootView.findViewById(R.id.editor_pro_play)
        seekBar = rootView.findViewById(R.id.full_screen_seekbar)

        // If playerApi is null, none of these three observers is attached and the bar shows no
        // playback state.
        editorRootViewModel.editorManager.playerApi?.isPlayingLiveData?.observe(activity) {
            updatePlayView(it)
        }

        editorRootViewModel.editorManager.playerApi?.currentPositionLiveData?.observe(activity) {
            // Progress is the position as a fraction of the total, scaled to the bar max. For
            // example, 5,000 ms of 20,000 ms with max 100 gives 25. A zero total keeps the bar at
            // 0 instead of dividing by zero.
            seekBar.progress = if (itemTotalTime > 0) (it.usToMs() * seekBar.max / itemTotalTime).toInt() else 0
            currentPositionView.text = TimeFormatter.format(it.usToMs().toInt())
        }

        editorRootViewModel.editorManager.playerApi?.totalDurationLiveData?.observe(activity) {
            itemTotalTime = it.usToMs()
            totalTimeView.text = TimeFormatter.format(it.usToMs().toInt())
        }
        playView.setOnClickListener {
            val playerApi = editorRootViewModel.editorManager.playerApi ?: return@setOnClickListener
            if (playerApi.isPlaying) {
                playerApi.pause()
            } else {
                playerApi.play()
            }
            // The icon is refreshed right after the toggle from the player's own state, without
            // waiting for the isPlaying LiveData.
            updatePlayView(playerApi.isPlaying)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by the position observer also fires this callback. Returning on
                // those calls keeps the bar from seeking the player to where it already is.
                if (!fromUser) return
                // The playing state is captured before pausing so that playback resumes after the
                // seek.
                val isPlaying = editorRootViewModel.editorManager.playerApi?.isPlaying
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }

                // Inverse of the observer mapping: progress 25 of max 100 over 20,000 ms gives
                // 5,000 ms, passed to seekTo as 5,000,000 after multiplying by 1000. The max falls
                // back to 100 if seekBar is null.
                val seekTime = (itemTotalTime * progress) / (seekBar?.max ?: 100)
                editorRootViewModel.editorManager.playerApi?.seekTo(
                    seekTime * 1000, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                )
                if (isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.play()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })


        bottomViewPlayerBar = rootView.findViewById(R.id.playerBar)
        bottomViewNextBar = rootView.findViewById<View>(R.id.one_editor_bottom_next_button).apply {
            setOnClickListener {
                // The double-click guard keeps a quick second tap from tracking the event and
                // launching the export twice.
                if (!NoDoubleClickUtils.isDoubleClick(it)) {
                    editorEventTrackViewModel.editorNextBarClickEvent()
                    startExportActivity()
                }
            }
        }

        // Only the start of entering full screen and the end of exiting it switch bars; other
        // states leave them unchanged.
        editorUIEventViewModel.fullScreenState.observe(owner) {
            when (it) {
                FullScreenState.ENTER_FULL_SCREEN_START -> {
                    // 进入全屏
                    setBottomViewState(true)
                }

                FullScreenState.EXIT_FULL_SCREEN_FINISH -> {
                    // 退出全屏
                    setBottomViewState(false)
                }

                else -> Unit
            }
        }
        // A result other than RESULT_OK, or an OK result with no extras or no exportModel, leaves
        // the draft untouched.
        exportActivityResultLauncher =
            activity.registerForActivityResult(exportActivityResultContract) { result ->
                val intent = if (result.resultCode == Activity.RESULT_OK) {
                    result.data
                } else {
                    null
                }

                val bundle = intent?.extras
                if (bundle == null) return@registerForActivityResult
                val draftData = parseIntent(bundle).exportModel ?: return@registerForActivityResult
                editorRootViewModel.updateDraftData(draftData)
            }
    }

    /**
     * True shows the player bar and hides the next bar, and false does the reverse, so exactly one
     * of the two is visible.
     */
    private fun setBottomViewState(isPlayType: Boolean) {
        if (isPlayType) {
            bottomViewPlayerBar.setViewVisible(true)
            bottomViewNextBar.setViewVisible(false)
        } else {
            bottomViewPlayerBar.setViewVisible(false)
            bottomViewNextBar.setViewVisible(true)
        }

    }

    /**
     * Nothing is launched without a draftId in the init config. The config carries the draft's
     * model plus four flags: picture mode, whether edits were made, whether the editor was opened
     * from drafts, and whether music loops, which falls back to false when there is no music UI
     * config.
     */
    private fun startExportActivity() {
        val draftId = editorRootViewModel.editorInitConfig.draftId ?: return
        val draftItem: EditorDraftItem = editorRootViewModel.getDraftItem(draftId)
        val exportModel = EOExportModel(
            draftItem.draftData,
            draftItem.icon,
            draftId,
            draftItem.isAlbumCover,
            draftItem.framePosition
        )

        // setPackage limits resolution of the action to this app's own package.
        val intent = Intent(ACTION_EXPORT_ACTIVITY).apply {
            setPackage(activity.packageName)
        }

        val exportConfig = EOExportConfig(
            exportModel,
            editorRootViewModel.editorInitConfig.photoEditingMode == PhotoEditingMode.MODE_PICTURE,
            editorRootViewModel.exportHasBeenEdited(),
            editorRootViewModel.editorInitConfig.editorScene == EditorSDKInit.EditorScenes.Draft,
            editorMusicViewModel.uiConfig?.exportMusicLooped ?: false
        )
        intent.putExtra("extra_draft_data", exportConfig)
        // The intent goes through the contract's createIntent before being launched, and the
        // result arrives in the callback registered in initView.
        exportActivityResultLauncher.launch(exportActivityResultContract.createIntent(activity, intent))
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private fun updatePlayView(isPlaying: Boolean) {
        if (isPlaying) {
            playView.setImageResource(com.volcengine.effectone.baseui.R.drawable.eo_base_player_pause)
        } else {
            playView.setImageResource(com.volcengine.effectone.baseui.R.drawable.eo_base_player_play)
        }
    }

}
