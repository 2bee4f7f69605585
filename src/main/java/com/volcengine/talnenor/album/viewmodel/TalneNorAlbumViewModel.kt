package com.volcengine.talnenor.album.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.creativex.mediaimport.preview.internal.main.PreviewView
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectViewModel

/**
 * What the TalneNor album's pieces share through their activity: the album fragment puts its media select view
 * model and preview there, the preview its selector updater, and the bottom docker reads them.
 */
class TalneNorAlbumViewModel : ViewModel() {
    var mediaSelectViewModel: IMediaSelectViewModel<IMaterialItem, IFolderItem>? = null

    var previewView: PreviewView? = null

    var selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>? = null
}

/** The activity's one [TalneNorAlbumViewModel]. */
fun FragmentActivity.getTalneNorAlbumViewModel(): TalneNorAlbumViewModel =
    ViewModelProvider(this)[TalneNorAlbumViewModel::class.java]
