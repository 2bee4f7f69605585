/*
 * Title bar for the album picker that inflates its own title layout into root and gives
 * MediaSelectTitleView the close button found inside it.
 */
package com.volcengine.ck.album.view

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.creativex.mediaimport.view.internal.main.MediaSelectTitleView
import com.volcengine.ck.album.R

class AlbumSelectTitleView(private val root: ViewGroup, private val showCloseView: Boolean = true) :
    MediaSelectTitleView(root, showCloseView) {

    /**
     * Returns null when content has no view with the btn_close id.
     */
    override fun provideCloseView(content: ViewGroup): View? {
        return content.findViewById(R.id.btn_close)
    }

    override fun provideContentView(root: ViewGroup): ViewGroup {

        // With attachToRoot true, inflate returns root itself, which is why the cast to ViewGroup
        // holds.
        return root.getLayoutInflater().inflate(
            R.layout.album_import_title_view, root, true
        ) as ViewGroup
    }

}
