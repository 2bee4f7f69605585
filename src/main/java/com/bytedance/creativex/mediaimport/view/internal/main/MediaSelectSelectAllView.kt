package com.bytedance.creativex.mediaimport.view.internal.main

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectAllViewModel

/**
 * The select-all button of the title bar, for media items in folders.
 */
open class MediaSelectSelectAllView(
    lifecycleOwner: LifecycleOwner,
    root: ViewGroup,
    selectAllViewModel: IMediaSelectAllViewModel?,
    viewConfigureBuilder: (ViewConfigure.() -> Unit)? = null
) : BaseMediaSelectSelectAllView<IMaterialItem, IFolderItem>(lifecycleOwner, root, selectAllViewModel, viewConfigureBuilder)
