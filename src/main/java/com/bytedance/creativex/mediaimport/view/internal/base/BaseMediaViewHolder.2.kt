package com.bytedance.creativex.mediaimport.view.internal.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.editorui.sticker.text.DebounceOnClickListener

private fun RecyclerView.ViewHolder.positionCheckedListener(
    block: (position: Int) -> Unit,
): View.OnClickListener = object : DebounceOnClickListener(400L) {
    override fun doClick(v: View?) {
        val position = adapterPosition
        // Holders being removed or not yet laid out report NO_POSITION, so their clicks are
        // dropped.
        if (position == RecyclerView.NO_POSITION) return
        block(position)
    }
}
