/*
 * Shows a bottom-sheet dialog that hosts a music list fragment, set up by arguments for recorder,
 * editor, pro editor or sound effect use, and for add or replace. onCreateView reads the arguments
 * first, so the layout choice and every later step see the parsed values. onViewCreated then makes
 * the sheet open expanded and wires the views. initView binds the bottom config row, registers
 * view model observers and adds an EOBaseMusicFragment that carries the panel settings. The toggle
 * and volume buttons publish to the view model, and view model events can close the panel or hide
 * its bottom row.
 */
package com.volcengine.effectone.music.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import com.volcengine.effectone.utils.SizeUtil

class EOBaseMusicPanel : BaseBottomSheetDialogFragment() {
  /**
   * Created on first use, so it must not be read before the fragment is attached; requireActivity
   * throws otherwise.
   */
  private val musicViewModel: EOBaseMusicViewModel by lazy {
    EOBaseMusicViewModel.get(requireActivity())
  }
  private var needDefaultSelect: Boolean = false
  private var curItemResourceId = ""
  private var originalVolumeEnable = false; //音频贴纸正常音量关联启用

  private lateinit var bottomConfigLayout: LinearLayout
  private lateinit var applyMusicImage: ImageView

  private var eoMusicPanelType = "" //用于区分音乐面板是用于录制还是编辑页

  private var eoMusicPanelFunType = "" //面板功能类型（添加或替换）

  /**
   * Set by getShowFragment so hide can reach the child; it stays null until initShowFragment runs.
   */
  private var localMusic: EOBaseMusicFragment? = null

  enum class EOMusicPanelType {
    RECORDER_MUSIC, EDITOR_MUSIC, EDITOR_PRO_MUSIC, EDITOR_SOUND_EFFECT
  }

  enum class EOMusicPanelFunType {
    ADD, REPLACE
  }

  override fun getFragmentTag(): String {
    // Falls back to TAG when the fragment was added without a tag.
    return this.tag ?: TAG
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    //处理传递数据
    initData()
    return getInflaterViewByType(inflater, container)
  }

  private fun getInflaterViewByType(inflater: LayoutInflater, container: ViewGroup?): View? {
    // Matches exact enum names, so any missing or unknown string, such as "editor", falls through
    // to the recorder layout.
    return when (eoMusicPanelType) {
      EOMusicPanelType.RECORDER_MUSIC.name -> {
        inflater.inflate(R.layout.eo_base_recorder_music_root_layout, container, false)
      }

      EOMusicPanelType.EDITOR_SOUND_EFFECT.name -> {
        inflater.inflate(R.layout.eo_base_editor_sound_effect_root_layout, container, false)
      }

      EOMusicPanelType.EDITOR_PRO_MUSIC.name, EOMusicPanelType.EDITOR_MUSIC.name -> {
        inflater.inflate(R.layout.eo_base_editor_music_root_layout, container, false)
      }

      else -> {
        inflater.inflate(R.layout.eo_base_recorder_music_root_layout, container, false)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    //初始化会影响 Dialog Fragment 显现形态的属性
    initParentDialogAttrbute()
    //初始化view相关
    initView(view)
  }

  private fun getShowFragment(): Fragment? {
    localMusic = EOBaseMusicFragment()
    val bundle = Bundle()
    // The values are forwarded under keys that differ from the ones initData reads from this
    // panel's arguments.
    bundle.putString("panelType", eoMusicPanelType)
    bundle.putString("panelFunType", eoMusicPanelFunType)
    bundle.putBoolean("needDefaultSelect", needDefaultSelect)
    bundle.putString("curItemResourceId", curItemResourceId)
    localMusic!!.arguments = bundle
    return localMusic
  }

  private fun hide() {
    dialog?.dismiss()
    // After dismissal the child is marked as no longer visible to the user.
    localMusic?.userVisibleHint = false
  }

  private fun initData() {
    // With no arguments the panel runs in recorder and add mode, with no default selection and an
    // empty resource id.
    needDefaultSelect = arguments?.getBoolean("needDefaultSelect") ?: false
    curItemResourceId = arguments?.getString("curItemResourceId") ?: ""
    originalVolumeEnable = arguments?.getBoolean("originalVolumeEnable") ?: false
    eoMusicPanelType = arguments?.getString("EOMusicPanelType") ?: EOMusicPanelType.RECORDER_MUSIC.name
    eoMusicPanelFunType =
      arguments?.getString("EOMusicPanelFunType") ?: EOMusicPanelFunType.ADD.name
  }

  private fun initObserver() {
    musicViewModel.hideEditorProMusicListEvent.observe(viewLifecycleOwner, Observer(::hideOnEditorProMusic))
    musicViewModel.hideEditorProSoundEffectListEvent.observe(viewLifecycleOwner, Observer(::hideOnEditorSoundEffect))
    musicViewModel.applyMusicEvent.observe(viewLifecycleOwner, Observer(::updateApplyMusicState))
    musicViewModel.hideEditorMusicBottomConfigEvent.observe(viewLifecycleOwner, Observer(::hideBottomConfigLayout))
  }

  private fun hideBottomConfigLayout(data: Boolean?) {
    // Any non-null value hides the row, even false.
    if (data == null) return
    bottomConfigLayout.visibility = View.GONE
  }

  private fun hideOnEditorProMusic(data: Boolean?) {
    // Each panel type reacts only to its own hide event, so a sound effect panel ignores the pro
    // music event.
    if (data != null && eoMusicPanelType == EOMusicPanelType.EDITOR_PRO_MUSIC.name) {
      hide()
    }
  }

  private fun hideOnEditorSoundEffect(data: Boolean?) {
    if (data != null && eoMusicPanelType == EOMusicPanelType.EDITOR_SOUND_EFFECT.name) {
      hide()
    }
  }

  private fun updateApplyMusicState(data: Boolean?) {
    if (data == null) return
    applyMusicImage.isSelected = data
  }

  private fun initParentDialogAttrbute() {
    //dialog 显示时直接展开底部面板
    (dialog as? BottomSheetDialog)?.setOnShowListener(DialogInterface.OnShowListener {
      configureBottomSheet(it)
    })
  }

  private fun configureBottomSheet(di: DialogInterface?) {
    val bottomSheetDialog = di as BottomSheetDialog
    // The !! throws if the dialog has no design_bottom_sheet view.
    val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED //dialog直接展开需要配置
    BottomSheetBehavior.from(bottomSheet).isHideable = true
    BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
    // With dragging off, the user cannot swipe the sheet closed.
    BottomSheetBehavior.from(bottomSheet).isDraggable = false
  }

  private fun initRootViewHeight(rootView: View) {
    val layoutParams = rootView.layoutParams
    // Only a match-parent root is resized, to screen height minus status bar height, e.g. 2400 -
    // 80 = 2320 pixels; fixed heights are kept.
    if (layoutParams.height == ConstraintLayout.LayoutParams.MATCH_PARENT) {
      layoutParams.height = SizeUtil.getScreenHeight(requireContext()) - SizeUtil.getStatusBarHeight(requireContext())
      rootView.layoutParams = layoutParams
    }
  }

  private fun initShowFragment() {
    val showFragment = getShowFragment() ?: return
    childFragmentManager.commit {
      add(R.id.eo_fragment_container, showFragment)
    }
  }

  private fun initView(view: View) {
    val rootView: ConstraintLayout = view.findViewById(R.id.cl_music_add_root_view)

    val bottomLeftConfig: LinearLayout = view.findViewById(R.id.eo_ll_bottom_left_config)
    val bottomRightConfig: LinearLayout = view.findViewById(R.id.eo_ll_bottom_right_config)
    bottomConfigLayout = view.findViewById(R.id.eo_ll_bottom_config_layout)
    applyMusicImage = view.findViewById(R.id.eo_img_bottom_left_config)
    applyMusicImage.isSelected = originalVolumeEnable

    bottomLeftConfig.setOnClickListener {
      onApplyMusicClick(it)
    }
    bottomRightConfig.setOnClickListener {
      onVolumeControlClick(it)
    }
    // Only the plain editor music panel shows the bottom row; the recorder, pro editor and sound
    // effect panels hide it.
    bottomConfigLayout.visibility = if (eoMusicPanelType == EOMusicPanelType.EDITOR_MUSIC.name) View.VISIBLE else View.GONE


    initRootViewHeight(rootView)
    // Observers are registered only after the lateinit views are bound, because their callbacks
    // write to those views.
    initObserver()
    initShowFragment()
  }

  private fun onApplyMusicClick(view: View) {
    applyMusicImage.isSelected = !applyMusicImage.isSelected
    // Publishing the new state also reaches this panel's own observer, which sets the same value
    // again.
    musicViewModel.applyMusicEvent.value = applyMusicImage.isSelected
  }

  private fun onVolumeControlClick(view: View) {
    // The panel closes before the volume event is sent.
    hide()
    musicViewModel.volumeControlSelectEvent.value = true
  }

  companion object {
    const val TAG = "EOBaseMusicPanel"

  }
}
