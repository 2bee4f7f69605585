package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.utils.SizeUtil
import com.volcengine.effectone.widget.DownloadView
import com.volcengine.effectone.widget.DownloadView.DownloadState

/**
 * One font in the text sticker's font row: its name, with a download mark while the font file is
 * remote or downloading. A tap hands the font and its download state to the listener; the selected
 * font's name is drawn bold and fully opaque.
 */
class TextFontTypeLayout(context: Context) : FrameLayout(context) {

    private val nameView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        gravity = Gravity.CENTER
        val padding = SizeUtil.dp2px(12f)
        setPadding(padding, 0, padding, 0)
    }
    private val downloadView = DownloadView(context)
    private var downloadState = DownloadState.REMOTE

    init {
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, SizeUtil.dp2px(40f)))
        val markSize = SizeUtil.dp2px(12f)
        addView(downloadView, LayoutParams(markSize, markSize, Gravity.END or Gravity.TOP))
        setSelected(false)
    }

    fun setResource(item: IEOResourceItem, onClick: (IEOResourceItem, DownloadState) -> Unit) {
        nameView.text = item.title
        setOnClickListener {
            val state = downloadState
            if (state == DownloadState.REMOTE) setDownloadState(DownloadState.DOWNLOADING)
            onClick(item, state)
        }
    }

    fun setDownloadState(state: DownloadState) {
        downloadState = state
        downloadView.setState(state)
        downloadView.visibility = if (state == DownloadState.DOWNLOADED) GONE else VISIBLE
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        nameView.alpha = if (selected) 1f else 0.6f
        nameView.paint.isFakeBoldText = selected
        nameView.invalidate()
    }
}
