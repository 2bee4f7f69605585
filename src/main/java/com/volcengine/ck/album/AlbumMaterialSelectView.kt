/*
 * AlbumMaterialSelectView customises MaterialSelectView by overriding its provide hooks.
 * provideContentView inflates the album root layout, and the other hooks find their containers in
 * that content by ID. Each hook builds an album-specific view, hands it its part of the optional
 * shared view model and calls init() before returning it. The class also runs a permission prompt
 * banner. That banner stays visible only on Android 14 and above while image and video permission
 * is missing. albumConfig supplies the confirm button text and is passed on to the page list and
 * the bottom selector.
 */
package com.volcengine.ck.album

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.api.IMediaSelectFolderListView
import com.bytedance.creativex.mediaimport.view.api.IMediaSelectListView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectFolderEntranceView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectTitleView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectViewModel
import com.bytedance.creativex.mediaimport.view.internal.main.MaterialSelectView
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.album.view.AlbumDuplicatedListView
import com.volcengine.ck.album.view.AlbumFolderEntranceView
import com.volcengine.ck.album.view.AlbumMaterialSelectionListView
import com.volcengine.ck.album.view.AlbumMediaSelectorBottomView
import com.volcengine.ck.album.view.AlbumSelectFolderListView
import com.volcengine.ck.album.view.AlbumSelectTitleView
import com.volcengine.effectone.utils.EOUtils

open class AlbumMaterialSelectView(
    rootView: ViewGroup,
    private val albumConfig: AlbumConfig,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: IMediaSelectViewModel<IMaterialItem, IFolderItem>? = null,
    viewConfigureBuilder: ((MaterialSelectView.ViewConfigure) -> Unit)? = null,
) : MaterialSelectView(
    rootView,
    lifecycleOwner,
    viewModel,
    viewConfigureBuilder) {

    /**
     * This stays null until initPromptView runs inside provideContentView, and hidePromptLayout
     * reads it.
     */
    var albumPromptLayout: LinearLayout? = null
    var setPromptView: TextView? = null
    private var closePromptView: ImageView? = null

    private fun getConfirmTextResId(): Int {
        // A zero resource ID means no custom text was configured, because Android never assigns 0
        // as a valid resource ID. For example, 0 gives eo_album_confirm, while any other value is
        // used as is.
        return if (albumConfig.confirmTextResId == 0) {
            R.string.eo_album_confirm
        } else {
            albumConfig.confirmTextResId
        }
    }

    private fun initPromptView(root: ViewGroup) {
        // Each lookup may return null if the layout lacks that ID, so later steps use safe calls.
        setPromptView = root.findViewById(R.id.eo_album_tv_set_prompt)
        closePromptView = root.findViewById(R.id.eo_album_iv_close_prompt)
        albumPromptLayout = root.findViewById(R.id.eo_album_ll_set_prompt)
        setPromptView?.let {
            val promptSet = it.resources.getString(R.string.eo_album_auth_set_prompt)
            val goToSet = it.resources.getString(R.string.eo_album_auth_go_to_set)
            val ssb = SpannableString(promptSet)
            val colorSpan1 = ForegroundColorSpan(it.resources.getColor(R.color.Primary))
            // Only the "go to settings" substring is tinted. If goToSet starts at index 12 of
            // promptSet and is 5 characters long, the span covers indices 12 up to 17, exclusive
            // at both ends.
            ssb.setSpan(
                colorSpan1,
                promptSet.indexOf(goToSet),
                promptSet.indexOf(goToSet) + goToSet.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = ssb
        }

        // The close icon hides the banner through a shared click listener bound to this view.
        closePromptView?.setOnClickListener(AlbumViewClickListener(this, 3))
        if (Build.VERSION.SDK_INT >= 34 && !EOUtils.permission.checkImageVideoPermission(root.context)
        ) {
            // Android 14 及以上未获得相册权限时，保留引导用户授权的布局
            return
        }

        // This point is reached below Android 14, or once permission is granted, so the banner is
        // hidden. The check runs once at inflation and is not repeated later here.
        albumPromptLayout?.let {
            it.visibility = View.GONE
        }
    }

    override fun provideContentView(root: ViewGroup): ViewGroup {

        // Because attachToRoot is true, inflate returns root itself, so initPromptView and the
        // returned content both refer to the passed-in root.
        return root.getLayoutInflater()
            .inflate(R.layout.album_import_root_view, root, true).also {
                initPromptView(it as ViewGroup)
            } as ViewGroup
    }

    override fun provideTitleView(content: ViewGroup): IMediaSelectTitleView {
        // The title view's close button follows the titleViewConfigure setting.
        return AlbumSelectTitleView(
            content.findViewById(R.id.title_content),
            viewConfigure.titleViewConfigure.showCloseView
        ).apply { init() }
    }

    override fun provideFolderEntranceView(content: ViewGroup): IMediaSelectFolderEntranceView {
        // The entrance sits in the title bar and gets the folder list container, presumably to
        // show and hide the list. It also gets the enable flag and an optional builder from the
        // folder view configuration.
        return AlbumFolderEntranceView(
            content.findViewById(R.id.title_layout),
            content.findViewById(R.id.folder_list_content),
            viewConfigure.enableFolderListView,
            viewConfigure.folderViewConfigure.entranceViewConfigureBuilder
        ).apply { init() }
    }

    override fun provideFolderListView(content: ViewGroup): IMediaSelectFolderListView<IFolderItem> {
        // When no view model was passed, mediaFolderViewModel is null here, as are the other view
        // model parts in the hooks below.
        return AlbumSelectFolderListView(
            content.context,
            lifecycleOwner,
            viewModel?.mediaFolderViewModel,
            content.findViewById(com.bytedance.creativex.mediaimport.R.id.folder_list_content),
            true,
            viewConfigure.folderViewConfigure.listViewConfigureBuilder
        ).apply { init() }
    }

    override fun providePageListView(
        content: ViewGroup,
        categoryType: MaterialCategoryType
    ): IMediaSelectListView<IMaterialItem> {
        // One list is built for each category, and the per-category list configuration comes from
        // invoking contentListConfigureBuilders with that category. It is null when no such
        // function is set.
        return AlbumDuplicatedListView(
            content.context,
            lifecycleOwner,
            categoryType,
            viewModel?.mediaSelectorViewModel,
            viewModel?.mediaSelectListViewModel(categoryType),
            viewModel?.mediaPagerViewModel,
            listViewConfigureBuilder = viewConfigure.contentListConfigureBuilders?.invoke(
                categoryType
            ),
            albumConfig = albumConfig,
        ).apply { init() }
    }

    override fun provideSelectorView(
        content: ViewGroup
    ): IMaterialSelectorView<IMaterialItem> {
        // The button label is resolved through getConfirmTextResId, so the config can override the
        // default text.
        return AlbumMediaSelectorBottomView(
            content.findViewById(R.id.selector_view_content),
            lifecycleOwner,
            albumConfig,
            viewModel?.mediaSelectorViewModel,
            confirmText = content.context.getString(getConfirmTextResId()),
        ).apply { init() }
    }

    override fun provideSelectionListView(content: ViewGroup): IMaterialSelectionListView<IMaterialItem> {
        // This list gets the same mediaSelectorViewModel object as the bottom selector view, so
        // both read one selection state.
        return AlbumMaterialSelectionListView(
            content.context,
            lifecycleOwner,
            viewModel?.mediaSelectorViewModel,
            content.findViewById(R.id.selection_list_view_container),
            viewConfigureBuilder = viewConfigure.selectorViewConfigure.listViewConfigureBuilder
        ).apply { init() }
    }

    companion object {
        @JvmStatic
        fun hidePromptLayout(view: AlbumMaterialSelectView, clicked: View) {
            view.albumPromptLayout?.visibility = View.GONE
        }
    }
}
