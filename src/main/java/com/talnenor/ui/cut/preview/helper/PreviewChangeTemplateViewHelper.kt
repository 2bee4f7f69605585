/*
 * Shows a horizontal template picker over the preview and switches the playing project to the
 * template the user taps. initView inflates the panel, fills the adapter from the source-share
 * view model's templates, routes the adapter's two callbacks to companion functions, and then
 * observes the root view model, whose event makes the panel visible. A tap launches switchTemplate
 * on the helper's coroutine scope. switchTemplate shows a loading dialog, pauses the player and
 * asks the source view model to switch; on success it posts switchPlayerEvent and moves the
 * highlight. onDestroy cancels the scope.
 */
package com.talnenor.ui.cut.preview.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnenor.ui.R
import com.talnenor.ui.customwidget.EOTalneNorLoadingDialog
import com.talnenor.ui.cut.hl.TalneNorPlayUIItem
import com.talnenor.ui.cut.hl.TalneNorTemplateListAdapter
import com.talnenor.ui.cut.hl.HLResultCode
import com.talnenor.ui.cut.preview.viewmodel.PreviewRootViewModel
import com.talnenor.ui.data.TalneNorPlayItem
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.talnenor.ui.share.ITalneNorSourceShareApi
import com.talnenor.ui.utils.TalneNorCoroutineScope
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.HorizontalItemDecoration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PreviewChangeTemplateViewHelper(override val activity: FragmentActivity, override val owner: LifecycleOwner, private val talnenorSourceShareApi: ITalneNorSourceShareApi, private val playerShareVM: TalneNorPlayerShareViewModel) :
    IPreviewHelper {

    /// 模板存储的数据，初始化后，在View中使用此数据列表中所有模板,
    /// 第一个模板默认选中
    private val templateList: List<TalneNorPlayUIItem>
        get() {
            // The getter rebuilds the list on every read, and only the first entry is flagged
            // selected: three templates give true, false, false. While talneNorSourceShareVM is
            // null the list is empty.
            return talneNorSourceShareVM?.templateList()?.mapIndexed { index, item ->
                TalneNorPlayUIItem(item, index == 0)
            } ?: listOf()
        }

    private val previewRootViewModel by lazy { PreviewRootViewModel.get(activity) }

    /**
     * The panel container. It stays null until initView inflates it, so the show and hide calls
     * below do nothing before that.
     */
    private var pickRootView: View? = null

    private var templateListView: RecyclerView? = null
    private var templateListAdapter: TalneNorTemplateListAdapter? = null

    /**
     * Created on first use, either the first launched switch or onDestroy.
     */
    private val scope by lazy { provideDefault() }
    /**
     * Set only in initView, and only when the shared API is this concrete class.
     */
    private var talneNorSourceShareVM : TalneNorSourceShareVM? = null

    private fun initObserver() {
        previewRootViewModel.switchTemplateLayoutShowed.observe(owner, Observer { onTemplatesChanged(this, it) })
    }

    private suspend fun switchTemplate(item: TalneNorPlayItem, position: Int) {
        val percentShowDialog = EOTalneNorLoadingDialog(activity)
        percentShowDialog.setContent(activity.getString(R.string.mt_get_template_down))
        percentShowDialog.show()
        playerShareVM.optTalneNorPlayer()?.pause()
        // With no source view model the result is null. Null is not OK, so the dialog closes and
        // neither toast matches.
        val resultCode: Int? = talneNorSourceShareVM?.switchTemplate(item)
        // Any code other than OK returns here with the player still paused. Codes other than the
        // two below close the dialog without a message.
        if (resultCode != HLResultCode.OK.value) {
            percentShowDialog.dismiss()
            if (resultCode == HLResultCode.DOWNLOAD_TEMPLATE_FAILED.value) {
                Toast.makeText(
                    AppSingleton.instance,
                    R.string.hv_down_template_error_content,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (resultCode == HLResultCode.PARSER_TEMPLATE_FAILED.value) {
                Toast.makeText(
                    AppSingleton.instance,
                    activity.getString(R.string.hv_template_analysis_faile_content),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        // The player switch is signalled before the highlight moves, and the dialog closes last. A
        // failed switch keeps the previous highlight.
        previewRootViewModel.switchPlayerEvent.value = Unit
        templateListAdapter?.selectPosition(position)
        percentShowDialog.dismiss()
    }


    override fun initView(rootView: ViewGroup) {
        // Only a TalneNorSourceShareVM gets the panel; any other implementation leaves this helper
        // with no views and no observer.
        if (talnenorSourceShareApi is TalneNorSourceShareVM) {
            talneNorSourceShareVM = talnenorSourceShareApi
            // attachToRoot is true, so the panel is looked up from rootView itself.
            LayoutInflater.from(activity).inflate(R.layout.talnenor_view_recommend_layout, rootView, true)
            pickRootView = rootView.findViewById(R.id.template_pick_layout)
            // The empty listener makes the panel consume taps, so they do not reach views beneath
            // it.
            pickRootView?.setOnClickListener {}
            templateListView = pickRootView?.findViewById(R.id.template_pick_view)
            templateListView?.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                // The adapter receives one snapshot of templateList, and later reads of the getter
                // do not reach it.
                templateListAdapter = TalneNorTemplateListAdapter(templateList)
                adapter = templateListAdapter
                addItemDecoration(HorizontalItemDecoration(12f))
            }
            templateListAdapter?.apply {
                // Inside apply, this is the adapter, so the helper is passed explicitly.
                changeTemplateAction = { uiItem, position -> onTemplateItemSelected(this@PreviewChangeTemplateViewHelper, uiItem, position) }
                editTemplateAction = { onCurrentTemplateChanged(this@PreviewChangeTemplateViewHelper, it) }
            }
            // The observer is registered last, so its first emission finds pickRootView already
            // set.
            initObserver()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling interrupts a switch that is waiting on the source view model at its
        // suspension point.
        scope.cancel()
    }

    companion object {
        @JvmStatic
        fun provideDefault() = TalneNorCoroutineScope()

        /** A template picked in the panel: the preview switches to it. */
        @JvmStatic
        fun onTemplateItemSelected(helper: PreviewChangeTemplateViewHelper, uiItem: TalneNorPlayUIItem, position: Int) {
            // Each tap launches its own coroutine, and earlier ones are not cancelled.
            helper.scope.launch { helper.switchTemplate(uiItem.item, position) }
        }

        /** The edit bar asked for the template panel: it shows. */
        @JvmStatic
        fun onTemplatesChanged(helper: PreviewChangeTemplateViewHelper, unit: Unit?): Any {
            // The observer discards the Unit returned below.
            helper.pickRootView?.visibility = View.VISIBLE
            return Unit
        }

        /** A template's edit was picked in the panel: the panel hides. */
        @JvmStatic
        fun onCurrentTemplateChanged(helper: PreviewChangeTemplateViewHelper, item: TalneNorPlayUIItem?): Any {
            // Hides the panel again until the next switchTemplateLayoutShowed emission.
            helper.pickRootView?.visibility = View.GONE
            return Unit
        }
    }

}
