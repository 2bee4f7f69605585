/*
 * Bottom sheet base that inflates a rounded-corner frame, nests the subclass's content layout
 * inside it, then runs initData, initView and a page-show event in that order once the view
 * exists. The companion's show reuses a fragment already registered under the tag and shows it
 * only when it is not yet added.
 */
package com.volcengine.effectone.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.event.PageShowEvent

abstract class BaseCornerBottomDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var root: View
    lateinit var dialogHandle: View

    open fun getRoundCornerResId(): Int {
        return R.layout.one_base_layout_round_corner_bottom_sheet_dialog
    }

    abstract fun getContentResId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(getRoundCornerResId(), container, false)

        // Both ids must exist in the frame layout returned by getRoundCornerResId; dialogHandle is
        // used later in setUpInnerViews.
        dialogHandle = root.findViewById(R.id.dialog_handle_bar)

        val contentViewStub = root.findViewById<ViewGroup>(R.id.content_view)
        // If the frame has no content container, the content layout is simply not inflated.
        contentViewStub?.run {
            LayoutInflater.from(this@BaseCornerBottomDialogFragment.context).inflate(getContentResId(), this, true)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is loaded before views are set up, so initView overrides can rely on it.
        initData()
        initView(view)
        onFragmentShow()
    }

    open fun initView(root: View) {
        setUpInnerViews(root)
    }

    abstract fun initData()

    open fun setUpInnerViews(root: View) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.Black)
            .navigationBarColor(R.color.Black)
            .statusBarDarkFont(false)
            .init()
        dialogHandle.visibility = View.VISIBLE
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    open fun onFragmentShow() {
        OneLiveDataBus.with<PageShowEvent>().postValue(PageShowEvent(getFragmentTag()))
    }

    companion object {

        fun show(
            fm: FragmentManager?,
            tag: String,
            newInstance: () -> BaseCornerBottomDialogFragment
        ) {
            fm?.run {
                // A fragment of another type under this tag is ignored and a new one is built
                // instead.
                var bottomSheetFragment = findFragmentByTag(tag) as? BaseCornerBottomDialogFragment
                if (bottomSheetFragment == null) {
                    bottomSheetFragment = newInstance.invoke()
                }
                if (!bottomSheetFragment.isAdded) {
                    bottomSheetFragment.show(this, tag)
                }
            }
        }
    }
}
