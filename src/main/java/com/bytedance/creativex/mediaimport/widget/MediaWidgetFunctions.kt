/*
 * Inflates the media-import empty-state layout with parent for layout params but without attaching
 * it. The optional callback can then adjust the description TextView before the view is returned.
 */
package com.bytedance.creativex.mediaimport.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater

/**
 * Java callers also get an overload that takes only parent and leaves the description as inflated.
 */
@JvmOverloads
fun mediaEmptyView(parent: ViewGroup, configure: ((TextView) -> Unit)? = null): View {
    val view = parent.getLayoutInflater().inflate(R.layout.tools_media_import_empty_state, parent, false)
    val descTv: TextView = view.findViewById(R.id.tv_desc)
    configure?.invoke(descTv)
    return view
}
