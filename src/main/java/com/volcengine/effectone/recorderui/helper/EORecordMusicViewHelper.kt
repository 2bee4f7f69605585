/*
 * Keeps the recorder's add-music button in step with the shared music and camera view models.
 * initView must run first: it finds the button, wires its click and clear listeners, and observes
 * three LiveData events, each of which is handled by a companion function that takes this helper.
 * The helper keeps the current selection and a first-open flag, and passes both to the music panel
 * each time the panel opens. Clearing publishes musicClearEvent and resets the button to its
 * default text. The button is hidden while the panel is on screen.
 */
package com.volcengine.effectone.recorderui.helper

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.music.base.EOBaseMusicPanel
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.music.data.EOBaseMusicItem
import com.volcengine.effectone.music.widget.EOBaseMusicAddView
import com.volcengine.effectone.music.widget.EOBaseMusicAddViewClickListener
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel

class EORecordMusicViewHelper(
    private val activity: FragmentActivity,
    private val owner: LifecycleOwner
) {
    private val musicViewModel: EOBaseMusicViewModel by lazy {
        EOBaseMusicViewModel.get(activity)
    }
    private val cameraViewModel: CameraViewModel by lazy {
        CameraViewModel.get(activity)
    }
    private var musicAddView: EOBaseMusicAddView? = null
    /**
     * Stays true until the first tap on the button, so only the first panel that opens is asked to
     * make a default selection.
     */
    private var needDefaultSelect: Boolean = true
    /**
     * An empty string means no track is selected; dealMusicSelectStatus sets it, and the next
     * panel receives it.
     */
    private var curItemResourceId: String = ""

    fun initView(rootView: View) {
        // If the root has no such view, musicAddView stays null and every later safe call on it
        // does nothing.
        musicAddView = rootView.findViewById(R.id.eo_recorder_music_add_container)
        musicAddView?.setOnClickListener { view -> handleAddMusicClicked(this, view) }
        musicAddView?.setBtnClickListener(object : EOBaseMusicAddViewClickListener {
            override fun clickClear() {
                performMusicClear()
            }

        })
        // All three observers are bound to owner, so they stop when owner's lifecycle ends.
        musicViewModel.musicRecorderSelectEvent.observe(owner) { item ->
            handleMusicItemChanged(this, item)
        }
        musicViewModel.isShowRecorderAddMusicEvent.observe(owner) { show ->
            handleShowAddMusicChanged(this, show)
        }
        musicViewModel.musicUIClearEvent.observe(owner) { requested ->
            handleMusicClearRequested(this, requested)
        }
    }

    private fun dealMusicSelectStatus(
        curItemResourceId: String,
        titleTxt: String,
        isSelect: Boolean,
    ) {
        // The id is stored before the view is updated so that the next showMusicPanel sends the
        // current selection.
        this.curItemResourceId = curItemResourceId
        musicAddView?.setMusicName(titleTxt)
        musicAddView?.setMusicNameTxtSelected(isSelect)
        // The clear control appears only while a track is selected.
        musicAddView?.setClearLayoutVisible(isSelect)
    }

    private fun isShowAddMusicLayout(isShow: Boolean) {
        musicAddView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun performMusicClear() {
        // Other observers are notified first; then the local state is reset, with id "" and the
        // button's default add text.
        musicViewModel.musicClearEvent.value = true
        dealMusicSelectStatus(
            "",
            musicAddView?.getDefaultAddMusicTxt() ?: "",
            false
        )
    }

    private fun showMusicPanel() {
        val musicPanel = EOBaseMusicPanel()
        val bundle = Bundle()
        // The arguments are a snapshot taken when the panel opens; later changes to these fields
        // do not reach a panel that is already open.
        bundle.putBoolean("needDefaultSelect", needDefaultSelect)
        bundle.putString("curItemResourceId", curItemResourceId)
        bundle.putString("EOMusicPanelType", EOBaseMusicPanel.EOMusicPanelType.RECORDER_MUSIC.name)
        bundle.putString("EOMusicPanelFunType", EOBaseMusicPanel.EOMusicPanelFunType.ADD.name)
        musicPanel.arguments = bundle
        // Hides the add button while the panel is shown and restores it on dismiss.
        musicPanel.setVisibilityListener(object : EOVisibilityListener {
            override fun onDialogShow() {
                isShowAddMusicLayout(false)
            }

            override fun onDialogDismiss() {
                isShowAddMusicLayout(true)
            }
        })
        musicPanel.show(activity.supportFragmentManager, "EOBaseMusicPanel")
    }

    companion object {
        private fun handleShowAddMusicChanged(helper: EORecordMusicViewHelper, show: Boolean?) {
            if (show == null) return
            // In duet mode the button is always hidden, whatever show is.
            if (helper.cameraViewModel.isDuet) {
                helper.isShowAddMusicLayout(false)
            } else {
                // Example: if uiConfig is null and show is true, the button is visible; if
                // showInRecorder is false or null, it is hidden, because only true passes.
                val musicUIConfig = helper.musicViewModel.uiConfig
                helper.isShowAddMusicLayout(
                    (musicUIConfig == null || musicUIConfig.showInRecorder == true) && show
                )
            }
        }

        private fun handleMusicClearRequested(helper: EORecordMusicViewHelper, requested: Boolean?) {
            if (requested == null) return
            helper.performMusicClear()
        }

        private fun handleMusicItemChanged(helper: EORecordMusicViewHelper, item: EOBaseMusicItem?) {
            if (item == null) return
            // A missing resourceId is stored as "", which is the same as no selection.
            val resourceId = item.resourceId ?: ""
            // A deselected item puts the default add text back instead of its title.
            val titleTxt = if (item.isSelect) {
                item.title ?: ""
            } else {
                helper.musicAddView?.getDefaultAddMusicTxt() ?: ""
            }
            helper.dealMusicSelectStatus(resourceId, titleTxt, item.isSelect)
        }

        @JvmStatic
        fun handleAddMusicClicked(helper: EORecordMusicViewHelper, view: View) {
            // The panel is built before the flag is cleared, so the first panel gets
            // needDefaultSelect true and every later panel gets false.
            helper.showMusicPanel()
            if (helper.needDefaultSelect) {
                helper.needDefaultSelect = false
            }
        }
    }
}
