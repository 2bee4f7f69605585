/*
 * Holds the LiveData channels that UI parts post to in order to show or hide editor panels, the
 * top area, full-screen state and the import loading view. observePanelShow folds six of these
 * panel sources into one Boolean observer, so a caller can react to any panel opening or closing.
 * Instances are obtained through get.
 */
package com.volcengine.effectone.editorui.root

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.volcengine.effectone.editorui.helper.DataWrapper
import com.volcengine.effectone.editorui.helper.FullScreenEvent
import com.volcengine.effectone.editorui.helper.FullScreenState
import com.volcengine.effectone.editorui.sticker.StickerMaterial
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerRenderModel
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


class EditorUIEventViewModel(activity: FragmentActivity) : BaseViewModel(activity) {

	/**
	 * The wrapper's extra Boolean carries the visibility, and the render model is the payload.
	 */
	val showTextStickerPanel = MutableLiveData<DataWrapper<TextStickerRenderModel?, Boolean>>()
	val showEditorProPanel = MutableLiveData<Boolean>()
	val showEffectPanel = MutableLiveData<Boolean>()
	val showInfoStickerPanel = MutableLiveData<Boolean>()
	/**
	 * A non-null material means the duration panel is showing, and null means it is closed.
	 */
	val showStickerDurationPanel = MutableLiveData<StickerMaterial>()
	val showAudioFilterPanel = MutableLiveData<Boolean>()
	val showSurfacePlayControl = MutableLiveData<Boolean>()
	val showMenusTools = MutableLiveData<Boolean>()
	val showTopArea = MutableLiveData<Pair<Boolean, Boolean>>()

	val topAreaEvent = MutableLiveData<TopAreaEventSource>()

	val fullScreenEvent = MutableLiveData<FullScreenEvent>()

	val fullScreenState = MutableLiveData<FullScreenState>()

	val showEditorImportLoadingView = MutableLiveData<Boolean>()

	/**
	 * Text-sticker and duration sources are mapped to Booleans, while the four Boolean sources
	 * pass straight through. When the owner becomes active, each source with a value replays it,
	 * so the observer can get several calls in a row.
	 */
	fun observePanelShow(owner: LifecycleOwner, observer: Observer<Boolean>) {
		showTextStickerPanel.observe(owner) { notifyPanelVisible(observer, it) }
		showStickerDurationPanel.observe(owner) { notifyStickerPanelVisible(observer, it) }
		showInfoStickerPanel.observe(owner, observer)
		showEffectPanel.observe(owner, observer)
		showEditorProPanel.observe(owner, observer)
		showAudioFilterPanel.observe(owner, observer)
	}

	companion object {

		private fun notifyPanelVisible(observer: Observer<Boolean>, it: DataWrapper<TextStickerRenderModel?, Boolean>) {
			// A null extra yields false, so only an explicit true reports the panel as visible.
			observer.onChanged(it.extra == true)
		}

		private fun notifyStickerPanelVisible(observer: Observer<Boolean>, it: StickerMaterial?) {
			// Any non-null material reports true.
			observer.onChanged(it != null)
		}

		fun get(activity: FragmentActivity): EditorUIEventViewModel {
			return EffectOneViewModelFactory.getViewModel(activity,
				EditorUIEventViewModel::class.java
			) as EditorUIEventViewModel
		}
	}

}
