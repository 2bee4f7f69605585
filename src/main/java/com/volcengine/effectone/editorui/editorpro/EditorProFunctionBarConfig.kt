/*
 * Builds the tree of bottom-panel function items for the editor: three top-level groups (Cut, BGM,
 * Sound), each holding its own sub-items, plus a separate transition item. Every PanelItem comes
 * from createItem, which copies the given sub-items into a fresh list and marks the item enabled
 * and centered. When a track is selected, onTrackSelected picks the matching top-level group by
 * track kind and looks it up by the same tag constants used to build the groups.
 */
package com.volcengine.effectone.editorui.editorpro

import android.annotation.SuppressLint
import android.support.v4.media.session.q
import editor.bottompanel.Alignment
import functionbar.BarItemListener
import editor.bottompanel.PanelItem
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.utils.isBGMTrack
import com.volcengine.easyeditor.utils.isSoundTrack
import com.volcengine.effectone.editorui.R
import registry.ItemRegistry

class EditorProFunctionBarConfig {
    @SuppressLint("ResourceType")
    fun createFunctionItemList(): ArrayList<PanelItem> {
        // Nine clip actions for the main video track; only the music entry opens a sub-panel,
        // which holds the add-music and add-sound-effect actions rather than separate top-level
        // items.
        val videoItems = arrayListOf(
            createItem(EditorProFunctionType.TYPE_VIDEO_SPLIT, R.string.eo_trackeditor_split, R.drawable.eo_trackeditor_func_split),
            createItem(EditorProFunctionType.TYPE_VIDEO_REPLACE, R.string.eo_trackeditor_replace, R.drawable.eo_trackeditor_func_replace),
            createItem(EditorProFunctionType.TYPE_VIDEO_DELETE, R.string.eo_trackeditor_delete, R.drawable.eo_trackeditor_func_delete),
            createItem(EditorProFunctionType.TYPE_VIDEO_SPEED, R.string.eo_trackeditor_speed, R.drawable.eo_trackeditor_func_speed),
            createItem(
                EditorProFunctionType.TYPE_VIDEO_MUSIC,
                R.string.eo_trackeditor_sound,
                R.drawable.eo_trackeditor_func_music,
                showSubPanel = true,
                subItems = arrayListOf(
                    createItem(
                        EditorProFunctionType.TYPE_MUSIC_BGM_ADD,
                        R.string.eo_trackeditor_sound_addmusic,
                        R.drawable.eo_trackeditor_func_music_add_music
                    ),
                    createItem(
                        EditorProFunctionType.TYPE_MUSIC_SOUND_ADD,
                        R.string.eo_trackeditor_sound_addsoundeffects,
                        R.drawable.eo_trackeditor_func_music_add_soundeffects
                    )
                )
            ),
            createItem(EditorProFunctionType.TYPE_VIDEO_CROP, R.string.eo_trackeditor_crop, R.drawable.eo_trackeditor_func_crop),
            createItem(EditorProFunctionType.TYPE_VIDEO_RATIO, R.string.eo_trackeditor_ratio, R.drawable.eo_trackeditor_func_ratio),
            createItem(EditorProFunctionType.TYPE_VIDEO_ROTATE, R.string.eo_trackeditor_rotate, R.drawable.eo_trackeditor_func_rotate),
            createItem(EditorProFunctionType.TYPE_VIDEO_VOLUME, R.string.eo_trackeditor_volume, R.drawable.eo_trackeditor_func_volume)
        )
        // Reuses the same string and drawable resources as the matching video actions, so only the
        // tag tells a BGM action apart from a video or sound one.
        val bgmItems = arrayListOf(
            createItem(EditorProFunctionType.TYPE_BGM_REPLACE, R.string.eo_trackeditor_replace, R.drawable.eo_trackeditor_func_replace),
            createItem(EditorProFunctionType.TYPE_BGM_VOLUME, R.string.eo_trackeditor_volume, R.drawable.eo_trackeditor_func_volume),
            createItem(EditorProFunctionType.TYPE_BGM_SPEED, R.string.eo_trackeditor_speed, R.drawable.eo_trackeditor_func_speed),
            createItem(EditorProFunctionType.TYPE_BGM_DELETE, R.string.eo_trackeditor_delete, R.drawable.eo_trackeditor_func_delete)
        )
        // Same four actions as the BGM group, in the same order, told apart only by their sound
        // tags.
        val soundItems = arrayListOf(
            createItem(EditorProFunctionType.TYPE_SOUND_REPLACE, R.string.eo_trackeditor_replace, R.drawable.eo_trackeditor_func_replace),
            createItem(EditorProFunctionType.TYPE_SOUND_VOLUME, R.string.eo_trackeditor_volume, R.drawable.eo_trackeditor_func_volume),
            createItem(EditorProFunctionType.TYPE_SOUND_SPEED, R.string.eo_trackeditor_speed, R.drawable.eo_trackeditor_func_speed),
            createItem(EditorProFunctionType.TYPE_SOUND_DELETE, R.string.eo_trackeditor_delete, R.drawable.eo_trackeditor_func_delete)
        )
        // Top-level groups take literal titles instead of string resources, so their titleRes
        // stays null; all three share the cut icon.
        val functionItemList = arrayListOf(
            createItem(
                EditorProFunctionType.TYPE_FUNCTION_VIDEO,
                icon = R.drawable.one_editor_btm_panel_func_item_cut,
                title = "Cut",
                subItems = videoItems
            ),
            createItem(
                EditorProFunctionType.TYPE_FUNCTION_BGM,
                icon = R.drawable.one_editor_btm_panel_func_item_cut,
                title = "BGM",
                subItems = bgmItems
            ),
            createItem(
                EditorProFunctionType.TYPE_FUNCTION_SOUND,
                icon = R.drawable.one_editor_btm_panel_func_item_cut,
                title = "Sound",
                subItems = soundItems
            )
        )
        return functionItemList
    }

    fun createTransactionItem(): PanelItem? {
        // Has no icon, no title resource and no sub-items, and its tag is the literal "transition"
        // rather than an EditorProFunctionType constant; the result is never null despite the
        // nullable return type.
        val transactionFunction = createItem("transition", title = "transition")
        return transactionFunction
    }

    /** 选中轨道
     * @param track 轨道
     * @param slot 片段
     * @param functionManager 功能管理器
     * @return 面板
     */
    fun onTrackSelected(
        track: NLETrack,
        slot: NLETrackSlot,
        functionManager: BarItemListener
    ): PanelItem? {
        // Branch order decides overlaps: a track that is the main track gets the video group even
        // if it would also pass the BGM or sound check, and any other track gets no panel.
        return when {
            // Both casts throw ClassCastException if functionManager is not a q or its c is not an
            // ItemRegistry, and this holds for all three branches.
            track.mainTrack -> ((functionManager as q).c as ItemRegistry).findItem(EditorProFunctionType.TYPE_FUNCTION_VIDEO)
            track.isBGMTrack() -> ((functionManager as q).c as ItemRegistry).findItem(EditorProFunctionType.TYPE_FUNCTION_BGM)
            track.isSoundTrack() -> ((functionManager as q).c as ItemRegistry).findItem(EditorProFunctionType.TYPE_FUNCTION_SOUND)
            else -> null
        }
    }

    /** 是否拦截消息到root panel
     * @param funcItem 当前功能项
     * @return 是否拦截
     */
    fun shouldInterceptToRoot(funcItem: PanelItem): Boolean {
        // funcItem is not inspected, so the answer is the same for every item.
        return false
    }

    /** 创建一个居中、可用的功能项，子项追加到 subItems 中 */
    private fun createItem(
        tag: String,
        titleRes: Int? = null,
        icon: Int? = null,
        title: String? = null,
        showSubPanel: Boolean = false,
        subItems: List<PanelItem> = emptyList()
    ): PanelItem = PanelItem().apply {
        // A new list for every item, so later changes to its sub items never touch the caller's
        // subItems list.
        this.subItems = ArrayList()
        // Callers here set either title or titleRes, never both: top-level and transition items
        // pass only a literal title, all others only a resource id.
        this.title = title
        this.titleRes = titleRes
        this.icon = icon
        this.tag = tag
        // Every item is created enabled and centered; nothing in this class changes either
        // afterwards.
        this.enabled = true
        this.showSubPanel = showSubPanel
        this.alignment = Alignment.CENTER
        // Children get their own empty list, separate from subItems, and createItem never fills
        // it.
        this.children = ArrayList()
        // Must run after the list is assigned above, or the sub-items would be lost.
        this.subItems.addAll(subItems)
    }
}
