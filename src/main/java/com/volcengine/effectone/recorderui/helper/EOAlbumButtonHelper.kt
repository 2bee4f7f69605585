/*
 * Shows the recorder's album button with a thumbnail of the first media item and opens the album
 * picker when it is tapped. initView must run first: it wires the click and observes
 * FirstImageViewModel.firstMaterialItem, whose values update the thumbnail. A tap goes through the
 * companion's onAlbumButtonClick to a permission check, then starts the album with a config whose
 * selection limit is capped by the SDK.
 */
package com.volcengine.effectone.recorderui.helper

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.core.content.ContextCompat
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.util.getMediaFileAbsolutePath
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.album.base.DefaultFinishImpl
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.FirstImageViewModel

class EOAlbumButtonHelper(
    private val activity: FragmentActivity, private val owner: LifecycleOwner
) {

    private val firstImageViewModel by lazy {
        FirstImageViewModel.get(activity)
    }

    private val cameraViewModel by lazy {
        CameraViewModel.get(activity)
    }

    /**
     * Set in initView, so updateAlbumThumbnail must not run before initView or this lateinit read
     * throws.
     */
    private lateinit var albumImage: ImageView

    fun initView(rootView: View) {
        rootView.findViewById<View>(R.id.eo_recorder_right_container_album).setOnClickListener { onAlbumButtonClick(this, it) }
        albumImage = rootView.findViewById(R.id.eo_recorder_album_image)

        val albumLayout: FrameLayout = rootView.findViewById(R.id.eo_recorder_album_layout)
        firstImageViewModel.firstMaterialItem.observe(owner) { materialItem ->
            updateAlbumThumbnail(albumLayout, materialItem)
        }
    }

    fun updateAlbumThumbnail(albumLayout: FrameLayout, materialItem: IMaterialItem?) {
        // A null item leaves the current thumbnail and background unchanged.
        if (null == materialItem) return

        // The item must be an IMediaItem or this cast throws; the image is sized to the view's
        // measured size and decoded as a Bitmap.
        EffectOneSdk.imageLoader.loadImageView(
            albumImage,
            (materialItem as IMediaItem).getMediaFileAbsolutePath(),
            ImageOption.Builder().width(albumImage.measuredWidth).height(albumImage.measuredHeight)
                .transcodeType(Bitmap::class.java).build()
        )
        albumLayout.background = ContextCompat.getDrawable(activity, R.drawable.eo_camera_album_background)

    }

    private fun onAlbumClicked(view: View) {
        // The first lambda runs when permissions are granted, the second when they are not.
        firstImageViewModel.checkPermissions({
            var albumConfig = cameraViewModel.initConfig.albumConfig ?: AlbumConfig(
                imageEnable = true,
                videoEnable = true,
                singleSelect = false,
                maxSelectCount = EffectOneSdk.albumMaxSelectedCount,
                finishClazz = DefaultFinishImpl::class.java
            )
            // Caps a caller's limit at the SDK's, e.g. a configured 20 with an SDK limit of 9
            // becomes 9; a lower configured value is kept.
            if (albumConfig.maxSelectCount > EffectOneSdk.albumMaxSelectedCount) {
                albumConfig = albumConfig.copy(maxSelectCount = EffectOneSdk.albumMaxSelectedCount)
            }

            AlbumEntrance.startAlbum(activity, ALBUM_REQUEST_CODE, albumConfig)
        }, {
            AlbumEntrance.showAlbumPermissionTips(activity)
        })
    }

    companion object {
        /**
         * Request code passed to AlbumEntrance.startAlbum.
         */
        private const val ALBUM_REQUEST_CODE = 1001

        @JvmStatic
        fun onAlbumButtonClick(helper: EOAlbumButtonHelper, view: View) = helper.onAlbumClicked(view)
    }
}
