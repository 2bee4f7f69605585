/*
 * Runs the preview screen's top bar: the close button, the export button, a title that reacts to
 * the volume panel, and the system back press. initView binds the lateinit views, sends back
 * presses through the close button's click, and then observes volumePanelShowed. Close opens a
 * confirm dialog whose sure action finishes the activity. Export posts exportConfirmed only once
 * the player reports it is prepared. initView must run before any back press or observer event,
 * since both touch the bound views.
 */
package com.talnenor.ui.cut.preview.helper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.talnenor.ui.R
import com.talnenor.ui.customview.setGlobalDebounceOnClickListener
import com.talnenor.ui.cut.preview.viewmodel.PreviewPlayerViewModel
import com.talnenor.ui.cut.preview.viewmodel.PreviewRootViewModel
import com.talnenor.ui.cut.textedit.PlayerAnimateHelper
import com.talnenor.ui.cut.videoedit.customview.TipDialog

class PreviewTopViewHelper(
        override val activity: FragmentActivity,
        override val owner: LifecycleOwner) : IPreviewHelper {

    private val previewRootViewModel: PreviewRootViewModel by lazy { PreviewRootViewModel.get(activity) }

    private val previewPlayerViewModel: PreviewPlayerViewModel by lazy { PreviewPlayerViewModel.get(activity) }

    private lateinit var topBackView: ImageView

    private lateinit var topExportView: TextView

    private lateinit var topTitleView: TextView

    private fun initObserver() {
        previewRootViewModel.volumePanelShowed.observe(owner) { onVolumePanelShowed(it) }
    }

    /**
     * Showing sets the voice-edit title before fading it in. Hiding only fades it out and leaves
     * the text in place.
     */
    private fun onVolumePanelShowed(show: Boolean) {
        if (show) {
            topTitleView.text = activity.getString(R.string.mt_voice_edit)
            PlayerAnimateHelper.animateAlphaShowOrHide(topTitleView, true, false)
        } else {
            PlayerAnimateHelper.animateAlphaShowOrHide(topTitleView, false, false)
        }
    }

    private fun onCancelClicked(view: View) {
        showCancelDialog()
    }

    private fun onExportClicked(view: View) {
        // A null or false playerPrepared value ignores the tap silently.
        if (previewPlayerViewModel.playerPrepared.value == true) {
            previewRootViewModel.exportConfirmed.postValue(Unit)
        }
    }

    private fun showCancelDialog() {
        val tipDialog = TipDialog.Builder(activity)
                .setDialogOperationListener(object : TipDialog.DialogOperationListener {
                    // Confirming closes the whole activity and leaves the preview.
                    override fun onClickSure() {
                        activity.finish()
                    }

                    // Cancelling takes no action here.
                    override fun onClickCancel() {
                    }

                })
                .setTitleText(activity.getString(R.string.mt_preview_edit_back_title)).setDescriptionText(activity.getString(R.string.mt_preview_edit_back_descript))
                .setSureText(activity.getString(R.string.mt_preview_edit_back_sure)).setCancelText(activity.getString(R.string.mt_preview_edit_back_cancel))
                .create()
        tipDialog.show()
    }

    override fun initView(rootView: ViewGroup) {
        topBackView = rootView.findViewById<ImageView>(R.id.titleCloseView).apply {
            setGlobalDebounceOnClickListener { onCancelClicked(it) }
        }

        topExportView = rootView.findViewById<TextView>(R.id.titleExportView).apply {
            setGlobalDebounceOnClickListener { onExportClicked(it) }
        }

        topTitleView = rootView.findViewById(R.id.titleText)

        // System back behaves like the close button
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Delegates to the close button so back opens the same confirm dialog through the
                // same click listener.
                topBackView.performClick()
            }
        })
        // Registered after the title view is bound, because the observer writes to it.
        initObserver()
    }
}
