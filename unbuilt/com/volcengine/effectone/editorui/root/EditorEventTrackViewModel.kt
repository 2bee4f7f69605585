package com.volcengine.effectone.editorui.root

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.volcengine.easyeditor.listener.IEditorListener
import com.volcengine.effectone.editorui.editorpro.EditorProViewModel
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel
import com.volcengine.effectone.filter.EOFilterItem
import com.volcengine.effectone.filter.FilterViewModel
import com.volcengine.effectone.sticker.EOBaseStickerViewModel
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


class EditorEventTrackViewModel(activity: FragmentActivity) : BaseViewModel(activity) {

	private val editorRootViewModel by lazy { EditorRootViewModel.get(activity) }
	private val filterViewModel by lazy { FilterViewModel.get(activity) }
	private val faceStickerViewModel by lazy { EOBaseStickerViewModel.get(activity) }
	private val editorUIEventViewModel by lazy { EditorUIEventViewModel.get(activity) }
	private val previewStickerViewModel by lazy { StickerPreviewViewModel.get(activity) }
	private val editorProViewModel by lazy { EditorProViewModel.get(activity) }

	companion object {
		const val TAG = "EditorEventTrackViewModel"

		private fun onPlayerInfo(
			viewModel: EditorEventTrackViewModel,
			what: Int,
			startPts: Long,
			initTs: Float,
			params: String?
		) {
			// Only info code 4097 is acted on; every other code is ignored. The first-frame time
			// is updated before the import report is sent.
			if (4097 == what) {
				viewModel.updateImportFirstFrameTime()
				viewModel.importLogDoReport()
			}
		}

		private fun onEditorProRenderFinished(viewModel: EditorEventTrackViewModel, it: Boolean?) {
			// Only true counts; false and null are both ignored.
			if (it == true) {
				viewModel.updateEditorProRenderEndTime()
				viewModel.editorProLogDoReport()
			}
		}

		/**
		 * The value is not read, so every emission restarts the render timer, even false or null.
		 */
		private fun onStickersPanelShown(viewModel: EditorEventTrackViewModel, it: Boolean?) {
			viewModel.updateEditorRenderStartTime()
			viewModel.buildReportEditorLogParam(mapOf("action" to "Stickers"))
		}

		private fun onEditorProShown(viewModel: EditorEventTrackViewModel, it: Boolean?) {
			// Only null is skipped; both true and false start the pro render timer and build pro
			// params.
			if (it == null) {
				return
			}
			viewModel.updateEditorProRenderStartTime()
			viewModel.buildReportProEditorLogParam()
		}

		private fun onFaceStickerSelected(
			viewModel: EditorEventTrackViewModel,
			it: EOBaseStickerItemWrapper?
		) {
			if (it == null) {
				return
			}

			viewModel.updateEditorRenderStartTime()
			viewModel.buildReportEditorLogParam(mapOf("action" to "face_sticker"))
		}

		private fun onFilterItemChanged(viewModel: EditorEventTrackViewModel, it: EOFilterItem?) {
			if (it == null) {
				return
			}
			viewModel.updateEditorRenderStartTime()
			viewModel.buildReportEditorLogParam(mapOf("action" to "filter"))
		}

		fun get(activity: FragmentActivity): EditorEventTrackViewModel {
			return EffectOneViewModelFactory.getViewModel(activity, EditorEventTrackViewModel::class.java
			) as EditorEventTrackViewModel
		}
	}

	private fun importLogDoReport() {
	}


	private fun updateImportFirstFrameTime() {
	}

	private fun updateImportStartTime() {
	}

	private fun updateGotoExportViewTime() {
	}

	private fun editorProLogDoReport() {
	}

	fun editorEffectApplyToAllEvent() {
		if (!canBuildReportParam()) return

		updateEditorRenderStartTime()
		buildReportEditorLogParam(mapOf("action" to "effect-applyToAll"))
	}

	fun editorEffectOnStartPressEvent() {
		if (!canBuildReportParam()) return

		updateEditorRenderStartTime()
		buildReportEditorLogParam(mapOf("action" to "effect-add"))
	}

	fun editorEffectOnStopPressEvent() {
		if (!canBuildReportParam()) return

		updateEditorRenderStartTime()
		buildReportEditorLogParam(mapOf("action" to "effect-stopPress"))
	}

	fun editorNextBarClickEvent() {
		if (!canBuildReportParam()) return

		updateGotoExportViewTime()
		buildReportPublishLogParam()
	}

	fun editorImportEvent() {
		if (!canBuildReportParam()) return

		// Here params are built before the start time is updated, the reverse of the effect
		// events.
		buildReportImportLogParam()
		updateImportStartTime()
	}

	/**
	 * Later putAll calls overwrite earlier keys, so precedence runs root < filter < face sticker <
	 * extra. If the root params hold "action"→"x" and extra holds "action"→"filter", the result
	 * holds "filter". LinkedHashMap keeps the slot of a key's first insertion.
	 */
	private fun buildReportParam(extra: Map<String, String>?): Map<String, String> {
		val reportMap = LinkedHashMap<String, String>()
		reportMap.putAll(editorRootViewModel.getReportParam() ?: emptyMap())
		reportMap.putAll(filterViewModel.getReportParam() ?: emptyMap())
		reportMap.putAll(faceStickerViewModel.getReportParam() ?: emptyMap())

		extra?.let {
			reportMap.putAll(it)
		}
		return reportMap
	}

	private fun updateEditorRenderStartTime() {
	}

	private fun updateEditorProRenderStartTime() {
	}

	private fun updateEditorRenderEndTime() {
	}

	private fun updateEditorProRenderEndTime() {
	}

	private fun updateReportEditorParam(param: Map<String, String>) {
	}

	private fun updateReportImportParam(param: Map<String, String>) {
	}

	private fun updateReportProEditorParam(param: Map<String, String>) {
	}

	private fun updateReportPublishParam(param: Map<String, String>) {
	}

	private fun editorLogDoReport() {
	}

	private fun addEditorListener() {
		if (!canBuildReportParam()) return

		editorRootViewModel.editorManager.addEditorListener(object : IEditorListener {
			override fun onDataChanged(model: NLEModel) {
				updateEditorRenderEndTime()
				editorLogDoReport()
			}
		})
	}

	private fun addOnInfoListener() {
		if (!canBuildReportParam()) return

		// Without a player API no info listener is added, and the method returns silently.
		val playerApi = editorRootViewModel.editorManager.playerApi
			?: return

		playerApi.addOnInfoListener { what, startPts, initTs, params ->
			onPlayerInfo(this, what, startPts.toLong(), initTs, params)
		}
	}

	// Reporting is disabled: every report entry point returns early.
	private fun canBuildReportParam(): Boolean {
		return false
	}

	private fun buildReportEditorLogParam(extra: Map<String, String>? = null) {
		if (!canBuildReportParam()) return

		updateReportEditorParam(buildReportParam(extra))
	}

	private fun buildReportProEditorLogParam(extra: Map<String, String>? = null) {
		if (!canBuildReportParam()) return

		updateReportProEditorParam(buildReportParam(extra))
	}

	private fun buildReportPublishLogParam(extra: Map<String, String>? = null) {
		if (!canBuildReportParam()) return

		updateReportPublishParam(buildReportParam(extra))
	}

	private fun buildReportImportLogParam(extra: Map<String, String>? = null) {
		if (!canBuildReportParam()) return

		updateReportImportParam(buildReportParam(extra))
	}

	/**
	 * Observers are tied to viewLifecycleOwner and are removed when it is destroyed. Each call
	 * adds a fresh set, so calling twice for one owner doubles every callback.
	 */
	fun initEditorObserver(viewLifecycleOwner: LifecycleOwner) {
		if (!canBuildReportParam()) {
			return
		}

		filterViewModel.filterChanged.observe(viewLifecycleOwner) {
			onFilterItemChanged(this, it)
		}

		faceStickerViewModel.selectedItem.observe(viewLifecycleOwner) {
			onFaceStickerSelected(this, it)
		}

		editorUIEventViewModel.showEditorProPanel.observe(viewLifecycleOwner) {
			onEditorProShown(this, it)
		}
		// If the sticker preview model or its event is null, no sticker observer is registered.
		previewStickerViewModel?.stickerChangeEvent?.observe(viewLifecycleOwner) {
			onStickersPanelShown(this, it)
		}
		editorProViewModel.visibility.observe(viewLifecycleOwner) {
			onEditorProRenderFinished(this, it)
		}
	}

	/**
	 * Info listener first, then editor listener; both repeat the same guard, so each also stays
	 * inert when called alone.
	 */
	fun initEditorLisenter() {
		if (!canBuildReportParam()) {
			return
		}
		addOnInfoListener()
		addEditorListener()
	}
}
