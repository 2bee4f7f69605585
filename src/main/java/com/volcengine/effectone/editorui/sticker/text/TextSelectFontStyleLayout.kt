/*
 * Shows a horizontally scrolling row of font choices taken from the shared text sticker view
 * model, and turns taps into a load-then-select call. After construction, init must be called with
 * a FragmentActivity context so it can observe fontsResource, which adds one TextFontTypeLayout
 * per new item to a map and to the row. A tap starts a main-thread coroutine that loads the
 * resource, then either selects it or shows a toast and resets the item. onSelectItem, called from
 * outside, marks the matching view selected and scrolls to it, and detaching cancels pending
 * loads.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerInputViewModel
import com.volcengine.effectone.widget.DownloadView.DownloadState
import com.volcengine.effectone.widget.EOToaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class TextSelectFontStyleLayout : FrameLayout {
    
    /**
     * Resolved lazily through the activity, so the `as FragmentActivity` cast only runs on first
     * use and throws if the context is any other type.
     */
    private val textStickerViewModel: TextStickerInputViewModel by lazy {
        TextStickerInputViewModel.get(context as FragmentActivity)
    }

    /**
     * Keys rely on IEOResourceItem equality, so an item that appears again in a later emission
     * reuses its existing view instead of adding a second one.
     */
    private val mFontTextViewMap: MutableMap<IEOResourceItem, TextFontTypeLayout> by lazy {
        HashMap()
    }

    /**
     * SupervisorJob keeps one failed load from cancelling the other loads that are running, and
     * the job is exposed so onDetachedFromWindow can cancel its children.
     */
    private val scope by lazy {
        object : CoroutineScope {
            val job = SupervisorJob()

            override val coroutineContext: CoroutineContext
                get() = Dispatchers.Main + job
        }
    }

    private var mContentLayout: LinearLayout? = null
    private var scrollView: DmtAutoCenterScrollView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * The row of font views lives in a LinearLayout inside DmtAutoCenterScrollView, with only a
     * start padding and the horizontal scrollbar hidden.
     */
    private fun initView() {
        mContentLayout = LinearLayout(context)
        scrollView = DmtAutoCenterScrollView(context, null).also {
            val scrollViewLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            val mStartPadding = context.resources.getDimension(R.dimen.eo_editor_text_font_padding_start).toInt()
            mContentLayout!!.setPadding(mStartPadding, 0, 0, 0)
            it.addView(mContentLayout, scrollViewLp)
            it.setHorizontalScrollBarEnabled(false)
        }
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(scrollView, layoutParams)
    }

    fun init() {
        if (context !is FragmentActivity) {
            return
        }

        // 监听viewmodel的fontsResource变化来创建view item
        textStickerViewModel.fontsResource.observe(context as FragmentActivity) { fontItems ->
            for (item in fontItems) {

                // Only unseen items create views, so repeated emissions keep the existing views,
                // their order and their download state.
                if (!mFontTextViewMap.containsKey(item)) {
                    val view = createView(item)
                    mFontTextViewMap[item] = view

                    mContentLayout?.addView(view)
                }
            }

            // Writing the current value back makes LiveData notify its observers again, so logic
            // driven by the selected typeface runs once more against the newly added views.
            textStickerViewModel.curTypeface.value = textStickerViewModel.curTypeface.value
        }
    }

    private fun createView(item: IEOResourceItem): TextFontTypeLayout {
        return TextFontTypeLayout(context).also {
            it.setResource(item) { itemData, currentDownloadState ->
                if (currentDownloadState == DownloadState.DOWNLOADING) {
                    return@setResource
                }

                scope.launch {
                    val resource = textStickerViewModel.loadResourceItem(itemData)
                    withContext(Dispatchers.Main) {
                        // A null result or a missing file counts as failure, and the view goes
                        // back to REMOTE so the user can tap and try again.
                        if (resource == null || !textStickerViewModel.checkResourceExist(itemData)) {
                            EOToaster.show(context, R.string.eo_error_downloadfail)
                            it.setDownloadState(DownloadState.REMOTE)
                        } else {
                            textStickerViewModel.selectResource(resource)
                        }
                    }
                }
            }
        }
    }

    /**
     * An item with no view is ignored; otherwise the view is forced to DOWNLOADED, centred in the
     * scroll view, and only the entry whose key equals item stays selected.
     */
    fun onSelectItem(item: IEOResourceItem) {
        mFontTextViewMap[item]?.let {
            it.setDownloadState(DownloadState.DOWNLOADED)
            scrollView!!.onClicked(it)
            for (entry in mFontTextViewMap) {
                val selected = entry.key == item
                entry.value.setSelected(selected)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren leaves the job active, so taps after the view is attached again can still
        // launch loads.
        scope.job.cancelChildren()
    }

    companion object {
        /**
         * Builds with null attrs, which runs initView, and sets wrap-content LinearLayout params;
         * init still has to be called separately.
         */
        fun createLayout(context: Context): TextSelectFontStyleLayout {
            val textLayout = TextSelectFontStyleLayout(context, null)

            // init layout params
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textLayout.layoutParams = params

            return textLayout
        }
    }
}
