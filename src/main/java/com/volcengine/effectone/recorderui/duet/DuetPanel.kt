/*
 * A bottom sheet for choosing a duet layout. It loads the layout list into the activity-scoped
 * DuetViewModel, shows it as a horizontal list, downloads the item the user picks, and publishes
 * that item as currentDuetLayout, which drives the swap button. onCreateDialog adds a camera-flip
 * icon to the dialog window's root view. onStart reveals that icon after a delay, and the custom
 * dialog's cancel detaches it before the sheet closes. Because the list lives in the shared view
 * model, opening the panel again reuses it instead of loading it again.
 */
package com.volcengine.effectone.recorderui.duet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.volcengine.effectone.recordersdk.base.DuetLayoutType
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.utils.postOnUiThread
import com.volcengine.effectone.widget.EOLoadingState
import com.volcengine.effectone.widget.EOLoadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DuetPanel : BaseBottomSheetDialogFragment() {

    /**
     * Both view models come from requireActivity, so they are shared with the activity and must
     * not be read before the fragment is attached.
     */
    private val cameraViewModel by lazy {
        CameraViewModel.get(requireActivity())
    }

    internal val duetViewModel by lazy {
        DuetViewModel.get(requireActivity())
    }

    /**
     * Kept so that onStart and the dialog's cancel can reach the icon, which lives outside the
     * fragment's own view.
     */
    private var flipView: View? = null
    private lateinit var switchButton: ConstraintLayout
    private lateinit var switchText: TextView
    private lateinit var switchImage: ImageView
    private lateinit var loadingView: EOLoadingView


    /**
     * Maps the current layout type to the swap button's text and icon. Any other type hides the
     * button with INVISIBLE, so it keeps its space. LiveData hands the latest value to a new
     * observer, so a default chosen while loading still reaches this observer.
     */
    private fun initObserver() {
        // 处理动态化来更新不同类型分屏下的组件显示
        duetViewModel.currentDuetLayout.observe(viewLifecycleOwner) { item ->
            item ?: return@observe
            when (item.type) {
                DuetLayoutType.LeftRight -> {
                    switchButton.visibility = View.VISIBLE
                    switchText.text = activity?.getText(R.string.eo_duet_layout_swapleftright)
                    switchImage.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.eo_camera_duet_switch_leftright
                        )
                }
                DuetLayoutType.UpDown -> {
                    switchButton.visibility = View.VISIBLE
                    switchText.text = activity?.getText(R.string.eo_duet_layout_swapupdown)
                    switchImage.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.eo_camera_duet_switch_updown
                        )
                }
                else -> {
                    switchButton.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun getFragmentTag(): String {
        // Falls back to TAG when the fragment was shown without a tag.
        return tag ?: TAG
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = DuetBottomSheetDialog(requireContext(), theme)
        val flipFrame = FrameLayout(requireContext())
        // 50 dp scaled by 0.64 gives a 32 dp square, converted to pixels.
        val iconSize = EOUtils.sizeUtil.dp2px(50 * 0.64f)
        val layoutParams = FrameLayout.LayoutParams(iconSize, iconSize)
        // The top margin is set only when insets are applied: status bar height plus 8 dp, so the
        // icon sits below the status bar. The insets are passed on unchanged.
        bottomSheetDialog.window?.decorView?.rootView?.setOnApplyWindowInsetsListener { _, insets ->
            layoutParams.topMargin =
                EOUtils.sizeUtil.getStatusBarHeight(requireContext()) + EOUtils.sizeUtil.dp2px(8f)
            insets
        }
        layoutParams.rightMargin = EOUtils.sizeUtil.dp2px(16f)
        layoutParams.gravity = Gravity.END
        flipFrame.layoutParams = layoutParams
        // Starts hidden; onStart shows it.
        flipFrame.visibility = View.INVISIBLE
        flipFrame.background = ContextCompat.getDrawable(requireContext(), R.drawable.eo_camera_flip)
        flipFrame.setOnClickListener {
            cameraViewModel.switchCamera()
        }
        flipView = flipFrame
        (bottomSheetDialog.window?.decorView?.rootView as? ViewGroup)?.addView(flipView)
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_recorder_layout_duet_panel, container, false)
    }

    override fun onStart() {
        super.onStart()
        flipView?.run {
            // Shows the icon 240 ms after start.
            postDelayed({ visibility = View.VISIBLE }, 240L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchButton = view.findViewById(R.id.recorder_duet_switch)
        switchButton.setOnClickListener {
            // Only emits a signal; whatever observes performSwitchLayout carries out the swap.
            duetViewModel.performSwitchLayout.value = Unit
        }
        switchText = view.findViewById(R.id.recorder_duet_switch_text)
        switchImage = view.findViewById(R.id.recorder_duet_switch_image)
        loadingView = view.findViewById(R.id.erecorder_duet_loading_view)
        requireCoroutineScope().launch(Dispatchers.Main) {
            // Loads only when the shared list is empty; otherwise the existing items and their
            // states are reused.
            if (duetViewModel.duetList.isEmpty()) {
                loadingView.visibility = View.VISIBLE
                val duetResource = withContext(Dispatchers.IO) {
                    // Only the subItems of the first resource group are used.
                    duetViewModel.loadResourceList().firstOrNull()?.subItems
                }
                if (duetResource.isNullOrEmpty()) {
                    // When nothing comes back, the coroutine returns here. The adapter is never
                    // attached and initObserver is never registered.
                    loadingView.setState(EOLoadingState.NETWORK_ERROR)
                    return@launch
                }
                val duetList = ArrayList<RecorderDuetItem>(duetResource.size)
                duetResource.forEach { resource ->
                    val item = resource.toDuetItem()
                    // 3: already downloaded, 1: not downloaded
                    item.state = if (duetViewModel.checkResourceExist(resource)) 3 else 1
                    duetList.add(item)
                }
                // Preselects the default entry. With defaultDuetIndex 2 and five items, item 2 is
                // marked and published; an index of 5 with five items is skipped.
                if (duetViewModel.defaultDuetLoaded) {
                    val defaultIndex = duetViewModel.defaultDuetIndex
                    if (defaultIndex < duetList.size) {
                        duetList[defaultIndex].let {
                            it.selected = true
                            duetViewModel.currentDuetLayout.value = it
                        }
                    }
                }
                // The shared list is filled only once every item is built.
                duetViewModel.duetList.addAll(duetList)
                loadingView.visibility = View.GONE
            }
            val adapter = DuetRecyclerAdapter(duetViewModel.duetList)
            view.findViewById<RecyclerView>(R.id.recorder_duet_list).run {
                setHasFixedSize(true)
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
                val duetItemSpace =
                    requireContext().resources.getDimension(R.dimen.eo_recorder_duet_item_spacing) /
                            requireContext().resources.displayMetrics.density
                addItemDecoration(DuetHorizontalItemDecoration(duetItemSpace))
            }
            // On tap, the state becomes 2 while the item downloads on IO. It becomes 3 and the
            // item is published on success, or 1 when loading returns null or the item has no
            // resource.
            adapter.duetSelectedAction = { position, recorderDuetItem ->
                requireCoroutineScope().launch(Dispatchers.Main) {
                    // 2: loading
                    adapter.updateState(position, 2)
                    val item = withContext(Dispatchers.IO) {
                        recorderDuetItem.resource?.let { resourceItem ->
                            duetViewModel.loadResourceItem(resourceItem)
                        }
                    }
                    if (item != null) {
                        adapter.updateState(position, 3)
                        duetViewModel.currentDuetLayout.value = recorderDuetItem
                    } else {
                        adapter.updateState(position, 1)
                    }
                }
            }
            // Registered last, once the list and the adapter are in place.
            initObserver()
        }

    }

    companion object {
        const val TAG = "DuetPanel"
    }

    /**
     * An inner class, so it can reach the panel's flipView.
     */
    inner class DuetBottomSheetDialog(context: Context, theme: Int) :
        BottomSheetDialog(context, theme) {
        override fun cancel() {
            // Hides and detaches the flip icon first, then runs the real cancel 50 ms later
            // through postOnUiThread.
            flipView?.visibility = View.INVISIBLE
            (flipView?.parent as? ViewGroup)?.removeView(flipView)
            postOnUiThread(50) {
                super.cancel()
            }
        }
    }
}
