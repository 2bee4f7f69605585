package com.talnenor.ui

import android.content.Context
import android.content.Intent

import com.bytedance.ies.talnenor.util.Size
import com.talnenor.ui.cut.export.TalneNorExportActivity
import com.talnenor.ui.cut.preview.CutPreviewPlayerActivity
import com.talnenor.ui.cut.videoedit.CutClipActivity
import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.talnenor.album.TalneNorAlbumActivity
import com.volcengine.talnenor.album.data.TalneNorAlbumConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.resource.impl.OnlineResourceLoader

import java.util.ArrayList

object TalneNorUIIF {

    /**
     * 创建图集视频选择页面Intent
     *
     * @param context Context
     * @param talneNorAlbumConfig [TalneNorAlbumConfig]
     * @param slotReplace true: 单个替换页面;  false: 批量替换页面
     *
     * @return [Intent]
     */
    fun createGalleryUIIntent(
        context: Context,
        talneNorAlbumConfig: TalneNorAlbumConfig,
        slotReplace: Boolean = false,
    ): Intent {
        // The explicit class plus setPackage keeps resolution inside the calling app.
        return Intent(context, TalneNorAlbumActivity::class.java).apply {
            setPackage(context.packageName)
            putExtra(ARG_TALNENOR_ALBUM_CONFIG, talneNorAlbumConfig)
            // These album settings are fixed: images and videos, multi-select (the album has no camera). They go
            // under their own key, separate from talneNorAlbumConfig, and callers cannot change
            // them here.
            putExtra(
                "album_config_key",
                AlbumConfig(
                    imageEnable = true,
                    videoEnable = true,
                    singleSelect = false,
                )
            )
            // Defaults to false, the batch replacement page. Pass true for single-slot
            // replacement.
            putExtra(ARG_TALNENOR_ALBUM_REPLACE, slotReplace)
        }
    }

    /**
     * 选择页面返回值中的Key
     */
    const val ARG_DATA_PICK_RESULT_MEDIA_ITEMS = "arg_data_pick_result_media_items"

    /**
     * 是否是单个替换
     */
    const val ARG_TALNENOR_ALBUM_REPLACE = "arg_talnenor_album_replace"

    /**
     * 获取选择页面返回的ARG_DATA_PICK_RESULT_MEDIA_ITEMS结果数据
     *
     * @param intent
     * @return ArrayList<MediaItem>
     */
    fun getGalleryPickResultData(intent: Intent): ArrayList<MediaItem>? {
        // Returns null when the result intent has no list under this key, for example when the
        // page closed without a pick.
        return intent.getParcelableArrayListExtra(ARG_DATA_PICK_RESULT_MEDIA_ITEMS)
    }

    /**
     * 创建剪同款预览页面Intent
     *
     * @param context Context
     * @param enableSwitchTemplate 游客点击切换模板时是否支持跳转至剪同款Feed流
     *
     * @return [Intent]
     */
    fun createCutUIIntent(
        context: Context,
        enableSwitchTemplate: Boolean = false,
    ): Intent {
        return Intent(context, CutPreviewPlayerActivity::class.java).apply {
            setPackage(context.packageName)
            // Defaults to false, so switching templates does not jump to the feed unless the
            // caller asks for it.
            putExtra(ARG_TALNENOR_ENABLE_SWITCH_TEMPLATE, enableSwitchTemplate)
        }
    }

    const val ARG_TALNENOR_ENABLE_SWITCH_TEMPLATE = "arg_talnenor_enable_switch_template"


    /**
     * 创建导出页面intent
     *
     * @param context context
     * @param canvasSize 导出的分辨率
     */
    fun createExportUIIntent(
        context: Context,
        canvasSize: Size,
    ): Intent {
        return Intent(context, TalneNorExportActivity::class.java).apply {
            setPackage(context.packageName)
            putExtra(ARG_DATA_EXPORT_CANVAS_SIZE, canvasSize)
        }
    }

    /**
     * Private, unlike the other keys. The canvas size can only be set through
     * createExportUIIntent.
     */
    private const val ARG_DATA_EXPORT_CANVAS_SIZE = "arg_data_export_canvas_size"

    const val ARG_TALNENOR_ALBUM_CONFIG = "arg_talnenor_album_config"


    /**
     * 创建视频编辑页面
     *
     * @param context context
     * @param mediaItem CutPreviewPlayer传入进来的segment, PickResult回写进去的segment
     * @return Intent
     */
    fun createClipUIIntent(
        context: Context,
        mediaItem: MediaItem,
    ): Intent {
        return Intent(context, CutClipActivity::class.java).apply {
            setPackage(context.packageName)
            // The clip page receives the item through the intent extra.
            putExtra(ARG_DATA_CLIP_MEDIA_ITEM, mediaItem)
        }
    }

    const val ARG_DATA_CLIP_MEDIA_ITEM = "arg_data_clip_media_item"

    /**
     * 获取设置中资源加载器对象
     *
     * @return [ResourceLoader]
     */
    fun getResourceLoader(): ResourceLoader {
        // Always returns the online loader's shared instance, whatever other loaders exist.
        return OnlineResourceLoader.instance
    }


}
