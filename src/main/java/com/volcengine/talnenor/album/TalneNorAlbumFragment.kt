/*
 * Album fragment built on LocalAlbumFragment. It supplies a custom preview view with fixed
 * settings: no transition, docker enabled, a pre-checked selector, resized images and no scaling.
 * It shares its media selection model and preview view with an activity-wide
 * TalneNorAlbumViewModel. Order matters: onCreate hands over mediaSelectViewModel, then
 * onCreateView hands over previewView once super has created the views.
 */
package com.volcengine.talnenor.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewViewModel
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewImagePageView
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewSelectorView
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewVideoPageView
import com.bytedance.creativex.mediaimport.preview.internal.main.PreviewView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.volcengine.ck.album.LocalAlbumFragment
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.talnenor.album.preview.TalneNorAlbumPreviewView
import com.volcengine.talnenor.album.viewmodel.TalneNorAlbumViewModel
import com.volcengine.talnenor.album.viewmodel.getTalneNorAlbumViewModel

class TalneNorAlbumFragment : LocalAlbumFragment() {
    /**
     * Resolved from the host activity on first use, which is in onCreate once the fragment is
     * attached.
     */
    private val talneNorViewModel : TalneNorAlbumViewModel by lazy {
        requireActivity().getTalneNorAlbumViewModel()
    }

    companion object {
        /**
         * Passed as the preview view's builder. The nested builders are stored as lambdas rather
         * than applied here, and each forwards to the matching function below.
         */
        private fun configurePreviewView(configure: PreviewView.ViewConfigure) {
            configure.enableTransition = false

            configure.enableDocker = true

            configure.selectorViewConfigure.viewConfigureBuilder = {
                configureSelectorView(it)
            }

            configure.pagerViewConfigure.imagePageViewConfigureBuilder = {
                configureImagePageView(it)
            }

            configure.pagerViewConfigure.videoPageViewConfigureBuilder = {
                configureVideoPageView(it)
            }
        }

        /**
         * Enable pre-checking the selector's validity.
         */
        private fun configureSelectorView(configure: BasePreviewSelectorView.ViewConfigure) {
            configure.preCheckSelectorValid = true
        }

        /**
         * Disable scaling videos
         */
        private fun configureVideoPageView(configure: BasePreviewVideoPageView.ViewConfigure) {
            configure.enableScale = false
        }

        /**
         * Resize images and disable scaling them
         */
        private fun configureImagePageView(configure: BasePreviewImagePageView.ViewConfigure) {
            configure.needResize = true
            configure.enableScale = false
        }
    }

    override fun getAlbumPreview(
        rootView: View,
        lifecycleOwner: LifecycleOwner,
        previewViewModel: IPreviewViewModel<IMaterialItem>,
        albumConfig: AlbumConfig
    ): PreviewView {
        // The preview is placed in the container that getPreviewContainer finds inside the album
        // root view.
        return TalneNorAlbumPreviewView(
            activity = requireActivity(),
            root = getPreviewContainer(rootView),
            lifecycle = lifecycleOwner,
            viewModel = previewViewModel,
            albumConfig = albumConfig,
            viewConfigureBuilder = ::configurePreviewView
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and copies the base fragment's mediaSelectViewModel into the
        // shared model.
        talneNorViewModel.mediaSelectViewModel = mediaSelectViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // The this@ label is needed because inside apply the receiver is the returned View.
            // The preview view is read from the fragment only after super.onCreateView has
            // returned.
            talneNorViewModel.previewView = this@TalneNorAlbumFragment.previewView
        }
    }
}
