/*
 * Shows a bottom-sheet dialog with three album-permission choices: add more photos, open the app's
 * permission settings, or cancel. Each button gets an AlbumViewClickListener that holds this panel
 * and its own index. The static companion handlers each act on the panel passed to them and end by
 * dismissing it.
 */
package com.volcengine.ck.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.volcengine.effectone.permission.PermissionUtil
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment

class LocalAlbumSettingPanel: BaseBottomSheetDialogFragment() {

    /**
     * Stays null until setMorePhotosCallback is called; when it is null, tapping add-more-photos
     * only dismisses the panel.
     */
    private var morePhotoCallback: (() -> Unit)? = null
    override fun getFragmentTag(): String {
        // Falls back to TAG when the fragment was added without a tag.
        return tag ?: TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.album_import_setting_dialog, container, false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Indices 0, 1 and 2 tell apart the add-more, settings and cancel buttons.
        view.findViewById<TextView>(R.id.eo_album_auth_add_more_photos).setOnClickListener(AlbumViewClickListener(this, 0))

        view.findViewById<TextView>(R.id.eo_album_auth_go_to_set).setOnClickListener(AlbumViewClickListener(this, 1))

        view.findViewById<TextView>(R.id.eo_album_cancel).setOnClickListener(AlbumViewClickListener(this, 2))
    }

    fun setMorePhotosCallback(callback: () -> Unit) {
        this.morePhotoCallback = callback
    }

    companion object {
        const val TAG = "LocalAlbumSettingPanel"

        @JvmStatic
        fun onAddMorePhotosClicked(panel: LocalAlbumSettingPanel, view: View) {
            // The callback runs before dismiss, while the panel is still shown.
            panel.morePhotoCallback?.invoke()
            panel.dismiss()
        }

        @JvmStatic
        fun onGoToSettingsClicked(panel: LocalAlbumSettingPanel, view: View) {
            // requireActivity throws if the panel is detached, so this call comes before dismiss.
            PermissionUtil.openPermissionSettings(panel.requireActivity())
            panel.dismiss()
        }

        @JvmStatic
        fun onCancelClicked(panel: LocalAlbumSettingPanel, view: View) {
            panel.dismiss()
        }
    }
}
