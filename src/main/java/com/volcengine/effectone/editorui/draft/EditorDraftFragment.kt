/*
 * Shows the saved editor drafts in a three-column grid, opens a tapped draft in the editor, and
 * offers a manage mode for selecting and deleting drafts. initView sets up the adapter and list.
 * The title, buttons and empty view sit inside a ViewStub, and initStubView wires them once that
 * stub inflates. Draft data moves from DraftViewModel through transferPhotoDuration into
 * onDraftChanged, which pushes a diffed list to the adapter and switches the empty state. A single
 * NLEEditor is created lazily, reused to restore draft data for the resource and photo-mode
 * checks, and released in onDestroy.
 */
package com.volcengine.effectone.editorui.draft

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.editorui.EditorMainActivity
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.draft.event.EditorDraftDiscardEvent
import com.volcengine.effectone.editorui.draft.event.EditorDraftSavedEvent
import com.volcengine.effectone.editorui.draft.model.EditorDraftItem
import com.volcengine.effectone.editorui.draft.model.EditorOneDraftItem
import com.volcengine.effectone.editorui.draft.viewmodel.DraftViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.utils.SizeUtil
import com.volcengine.effectone.widget.EOCommonDialog
import com.volcengine.effectone.widget.EOToaster
import com.volcengine.effectone.widget.ItemSpaceDecoration
import extensions.clipInvisible
import java.io.File
import java.net.URLConnection
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditorDraftFragment : BaseFragment() {
    private lateinit var divideView: View
    private var draftTitle: TextView? = null
    private var notDraftLayout: View? = null
    private var backButton: View? = null
    private lateinit var draftAdapter: EditorDraftAdapter
    /**
     * Created on the first check that needs it, then reused for every later restore; deleted in
     * onDestroy.
     */
    private var nleEditor: NLEEditor? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Taken from the hosting activity on first access, so it must not be read before the fragment
     * is attached.
     */
    private val draftViewModel: DraftViewModel by lazy {
        DraftViewModel.get(requireActivity())
    }

    /**
     * These views live inside the ViewStub and stay null until it inflates, which is why every use
     * goes through a safe call.
     */
    private var optimizeButton: TextView? = null
    private var selectAll: TextView? = null
    private var deleteButton: TextView? = null
    private var deleteGroup: Group? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_editor_fragment_draft, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated root must be a ViewGroup, or this cast throws.
        initView(view as ViewGroup)
        initData()
    }

    override fun getFragmentTag(): String {
        // Falls back to a fixed name when the fragment was added without a tag.
        return tag ?: "EditorDraftFragment"
    }

    fun initView(rootView: ViewGroup) {
        val draftViewStub = rootView.findViewById<ViewStub>(R.id.editor_root_content_viewstub)
        // The listener is registered before clipInvisible is called on the stub, so initStubView
        // receives the inflated view if that call inflates it.
        draftViewStub.setOnInflateListener { _, v -> initStubView(v) }
        draftViewStub.clipInvisible(true)
        draftAdapter = EditorDraftAdapter().apply {
            addOnClickListener { pos, draft ->
                val draftCheck = checkAllResourcesExist(draft.draftItem)
                if (draftCheck) {
                    val photoChecked = checkPhotoEditingMode(draft.draftItem)
                    val bundle = Bundle().apply {
                        putString("extra_draft_uuid", draft.draftItem.uuid)
                        putBoolean("photo_editing_mode", photoChecked)
                        putBoolean("duet_editing_mode", draft.draftItem.duetEditingMode)
                    }
                    // The editor gets the draft uuid and two flags: the computed photo mode and
                    // the draft's own duet flag.
                    EditorMainActivity.startEditorActivityFromDraft(requireActivity(), null, bundle)
                } else {
                    val toast = resources.getString(R.string.eo_draft_toast_res_not_exist)
                    EOToaster.show(requireActivity(), toast, Toast.LENGTH_LONG)
                    draftViewModel.deleteDraft(draft.draftItem)
                    removeItem(pos, draft)
                    // Re-syncs the list from the view model and shows the empty layout if this was
                    // the last draft. Passing false keeps the cache and the manage state
                    // unchanged.
                    onDraftChanged(false)
                }

            }

            // The label chosen here is the same text the selectAll click handler compares against
            // later. It must stay in sync, or that button would do the opposite action. Outside
            // delete mode, selectAll is hidden and the back button restored.
            selectUnSelectAction = selectUnSelectAction@{ isDeleteMode, isAllSelect, selectCount ->
                updateDeleteButton(selectCount)
                val text =
                    resources.getString(if (isAllSelect) R.string.eo_draft_unselectall else R.string.eo_draft_selectall)
                if (isDeleteMode) {
                    selectAll?.setText(text)
                    return@selectUnSelectAction
                }
                selectAll?.setText(text)
                backButton?.clipInvisible(true)
                selectAll?.visibility = View.GONE
            }
        }
        recyclerView = rootView.findViewById<View>(R.id.editor_draft_list_view) as RecyclerView
        recyclerView.setHasFixedSize(true)
        // The span count of 3 must match the spanCount given to ItemSpaceDecoration below, or the
        // spacing falls out of line with the columns.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = draftAdapter
        recyclerView.addItemDecoration(
            ItemSpaceDecoration(
                spanCount = 3,
                space = SizeUtil.dp2px(2f),
                includeEdge = false
            )
        )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // When the list is back at the top (it cannot scroll up), the divider is toggled
                // with false.
                if (!recyclerView.canScrollVertically(-1)) {
                    divideView.clipInvisible(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any vertical movement toggles the divider with true. Horizontal-only scroll
                // events leave it alone.
                if (dy != 0) {
                    divideView.clipInvisible(true);
                }
            }
        })
        // Assigned after the scroll listener is attached. This is fine only because scroll
        // callbacks cannot fire before initView returns.
        divideView = rootView.findViewById<View>(R.id.editor_draft_divide_view)

    }

    fun initData() {
        tryRefreshData()
    }


    private fun initStubView(inflateView: View?) {
        deleteButton = inflateView?.findViewById(R.id.editor_draft_delete)
        deleteGroup = inflateView?.findViewById(R.id.editor_draft_delete_group)
        deleteButton?.setOnClickListener { v ->
            if (!NoDoubleClickUtils.isDoubleClick(v)) {
                // The selection is captured at click time, and the confirm handler deletes exactly
                // this snapshot.
                val selectItem = draftAdapter.selectedItem
                if (selectItem.isNotEmpty()) {
                    EOCommonDialog.Builder(requireActivity()).setContent(
                        String.format(
                            Locale.ENGLISH,
                            getString(R.string.eo_draft_confirmdelete_message),
                            draftAdapter.selectedItem.size
                        )
                    )
                        .setTitle(getString(R.string.eo_draft_confirmdelete_title))
                        .setConfirmText(getString(R.string.eo_draft_delete))
                        .setConfirmListener(object : EOCommonDialog.OnConfirmListener {
                            override fun onClick() {
                                selectItem.forEach {
                                    draftViewModel.deleteDraft(it.draftItem)
                                }
                                // Passing true rebuilds the list, clears the cache if no drafts
                                // remain, and toggles the manage state back.
                                onDraftChanged(true)
                            }
                        })
                        .setCancelText(getString(R.string.eo_draft_cancle))
                        .show()
                }
            }
        }
        backButton = inflateView?.findViewById(R.id.editor_draft_back)
        backButton?.setOnClickListener { v ->
            if (!NoDoubleClickUtils.isDoubleClick(v)) {
                requireActivity().finish()
            }
        }
        selectAll = inflateView?.findViewById(R.id.editor_draft_selectAll)
        selectAll?.setOnClickListener { v ->
            if (!NoDoubleClickUtils.isDoubleClick(v)) {
                // The action is inferred from the current label. A label reading select-all
                // selects every item; any other text clears the selection.
                val isAllSelect: Boolean = selectAll?.text == getString(R.string.eo_draft_selectall)
                if (isAllSelect) {
                    draftAdapter.selectOrUnselect(true)
                } else {
                    draftAdapter.selectOrUnselect(false)
                }
            }
        }
        optimizeButton = inflateView?.findViewById(R.id.editor_draft_manage)
        optimizeButton?.setOnClickListener { v ->
            if (!NoDoubleClickUtils.isDoubleClick(v)) {
                // Toggles between manage (delete) mode and normal browsing.
                updateManagerState()
            }
        }
        draftTitle = inflateView?.findViewById(R.id.editor_draft_title)
        notDraftLayout = inflateView?.findViewById(R.id.editor_draft_layout_empty)
        // These observers are bound to the lifecycle of this fragment's view, so they end with
        // it.
        OneLiveDataBus.with<EditorDraftDiscardEvent>()
            .observe(viewLifecycleOwner, ::onDraftDiscarded)
        OneLiveDataBus.with<EditorDraftSavedEvent>()
            .observe(viewLifecycleOwner, ::onDraftSaved)
    }

    /**
     * The label shows the count, e.g. 3 selected gives the delete text followed by " (3)", while 0
     * gives the bare text. The delete group is toggled with true for any nonzero count.
     */
    private fun updateDeleteButton(selectCount: Int) {
        deleteButton?.let {
            val deleteText = if (selectCount > 0) {
                String.format(
                    Locale.ENGLISH,
                    "${
                        resources.getString(R.string.eo_draft_delete)
                    } (%1d)",
                    selectCount
                )
            } else {
                resources.getString(R.string.eo_draft_delete)
            }
            it.text = deleteText
        }
        deleteGroup?.clipInvisible(selectCount != 0)
    }

    private fun updateManagerState() {
        // Mode is read from the button text. If it reads manage, the fragment enters delete mode
        // and the label becomes cancel. Otherwise it leaves delete mode. Any caller therefore
        // flips the current state.
        val isManagerMode = optimizeButton?.text == getString(R.string.eo_draft_manage)
        if (isManagerMode) {
            optimizeButton?.text = resources.getString(R.string.eo_draft_cancle)
            draftAdapter.setIsDeleteMode(true)
            selectAll?.clipInvisible(true)
            backButton?.visibility = View.GONE
        } else {
            optimizeButton?.text = getString(R.string.eo_draft_manage)
            draftAdapter.setIsDeleteMode(false)
            deleteGroup?.visibility = View.GONE
            selectAll?.visibility = View.GONE
            backButton?.clipInvisible(true)
        }
    }

    private fun onDraftDiscarded(draftDiscardEvent: EditorDraftDiscardEvent?) {
        // A discard event carries no id that is used here, so the whole list is reloaded.
        initData()
    }

    private fun onDraftSaved(event: EditorDraftSavedEvent) {
        val draftId = event.draftId
        // Events without a draft id are ignored.
        if (draftId.isNullOrBlank()) {
            return
        }
        if (event.refreshData) {
            // A full reload goes through the view model on the IO dispatcher. Otherwise only the
            // adapter entry matching this id is updated in place.
            tryRefreshData()
        } else {
            // The isNullOrBlank return above guarantees a non-null id here.
            draftAdapter.itemRangeChangeUnchecked(event.draftId!!)
        }
    }

    override fun onDestroy() {
        // Releases the reused editor before the base class teardown.
        nleEditor?.delete()
        super.onDestroy()
    }

    /**
     * Restores the draft into the shared editor and walks every resource node. The result is false
     * as soon as a node has a non-empty path, is not AUTO_FILL_FRAME, and cannot be found. For
     * example, one clip whose file was deleted gives false, and a draft with no resources gives
     * true.
     */
    private fun checkAllResourcesExist(draft: EditorDraftItem): Boolean {
        val nleEditor = nleEditor ?: NLEEditor().also {
            nleEditor = it
        }
        nleEditor.restore(draft.draftData)
        val allResources = nleEditor.allResources
        for (nleResourceNode in allResources) {
            val draftRes = nleResourceNode.resourceFile
            if (!TextUtils.isEmpty(draftRes) && nleResourceNode.resourceType != NLEResType.AUTO_FILL_FRAME && !isUriOrFilePathExists(
                    draftRes
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Photo mode needs the SDK-wide mode to be MODE_PICTURE and the draft to match by duration
     * (3000000 or -1) or by its own mode. Then any resource not guessed as video makes it true. A
     * .jpg plus an .mp4 gives true; only .mp4 files give false.
     */
    private fun checkPhotoEditingMode(item: EditorDraftItem): Boolean {
        val isPhotoEditingMode =
            EffectOneSdk.photoEditingMode == PhotoEditingMode.MODE_PICTURE && (item.duration == 3000000L || item.duration == -1L || item.photoEditingMode == PhotoEditingMode.MODE_PICTURE)
        if (isPhotoEditingMode) {
            val nleEditor = nleEditor ?: NLEEditor().also {
                nleEditor = it
            }
            nleEditor.restore(item.draftData)
            val allResources = nleEditor.allResources
            if (!allResources.isNullOrEmpty()) {
                for (nleResourceNode in allResources) {
                    val draftRes = nleResourceNode.resourceFile
                    if (!isVideoFile(draftRes)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Strings with a scheme are checked through the content resolver, and plain paths through
     * File.exists. Any exception, such as a parse failure or a refused query, counts as missing.
     */
    private fun isUriOrFilePathExists(filePath: String): Boolean = runCatching {
        val uri = Uri.parse(filePath)
        uri.scheme?.let {
            return@runCatching isUriExists(uri)
        }
        File(filePath).exists()
    }.getOrDefault(false)

    /**
     * The resource exists only if the query returns a cursor with at least one row. A null cursor
     * or a thrown exception yields false. use closes the cursor either way.
     */
    private fun isUriExists(uri: Uri): Boolean = runCatching {
        AppSingleton.instance.contentResolver.query(uri, null, null, null, null)
            ?.use { cursor -> cursor.count > 0 } ?: false
    }.getOrDefault(false)

    /**
     * Goes by file name alone. An unknown extension returns null and so counts as not video, which
     * checkPhotoEditingMode treats as a photo.
     */
    private fun isVideoFile(filePath: String): Boolean {
        val fileType = URLConnection.guessContentTypeFromName(filePath)
        return fileType?.contains("video") ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Rebuilds adapter items from the view model, all unselected, and applies them with a diff. It
     * then handles cache cleanup, the manage toggle and the empty view.
     */
    private fun onDraftChanged(tryDeleteCache: Boolean = false) {
        val draftList = transferPhotoDuration()
        val data = draftList.map {
            EditorOneDraftItem(it, false)
        }
        draftAdapter.updateDataWithDiff(data)
        // The cache is cleared only after a user deletion that leaves no drafts, not on an
        // ordinary refresh.
        if (tryDeleteCache && draftList.isEmpty()) {
            draftViewModel.tryDeleteCache()
        }
        if (tryDeleteCache) {
            updateManagerState()
        }
        // With no drafts, the empty layout and back button are toggled with true, and every
        // management control is hidden.
        if (draftList.isEmpty()) {
            backButton?.clipInvisible(true)
            notDraftLayout?.clipInvisible(true)
            optimizeButton?.visibility = View.GONE
            deleteGroup?.visibility = View.GONE
            selectAll?.visibility = View.GONE
        } else {
            notDraftLayout?.visibility = View.GONE
        }
    }

    private fun tryRefreshData() {
        with(draftViewModel) {
            // Loading runs on the IO dispatcher, and the UI update is posted back to Main, because
            // onDraftChanged touches views and the adapter.
            requireCoroutineScope().launch(Dispatchers.IO) {
                draftViewModel.refreshDraft()
                withContext(Dispatchers.Main) {
                    onDraftChanged()
                }
            }
        }
    }

    /**
     * Drafts that qualify for photo mode are copied with duration -1, which checkPhotoEditingMode
     * later accepts as a photo marker. Every other draft passes through unchanged. Each check
     * restores that draft into the shared editor.
     */
    private fun transferPhotoDuration(): List<EditorDraftItem> =
        draftViewModel.getDrafts().map {
            if (checkPhotoEditingMode(it)) {
                it.copy(duration = -1L)
            } else {
                it
            }
        }

}
