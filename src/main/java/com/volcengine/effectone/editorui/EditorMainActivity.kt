/*
 * Starts and hosts the editing screen. Three companion launchers build an Intent from media items,
 * scene and extras, then start this activity for a result. The activity passes all extras to one
 * EditorFragmentMain placed in the content view. onCreate checks the SDK configuration first, then
 * applies full-screen styling, adds the fragment and subscribes to page-show events. Back and key
 * presses go to the fragment before the activity.
 */
package com.volcengine.effectone.editorui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaType
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.event.PageShowEvent
import com.volcengine.effectone.music.data.EOBaseMusicItem
import com.volcengine.effectone.ui.BaseActivity

class EditorMainActivity : BaseActivity() {
    companion object {
        /**
         * All three launchers share this request code, so the caller's result handler gets the
         * same code whichever entry was used.
         */
        private const val REQUEST_START_EDITOR = 10002

        /** A page of the editor was shown (observeInnerEvent's observer, VideoCoverObserver kind 0): not handled for now. */
        @JvmStatic
        fun onPageShow(event: PageShowEvent) {
        }

        /**
         * 从相册场景开启剪辑界面，内含主面板视图，可编辑MP4或Image。
         */
        @JvmOverloads
        fun startEditorActivityFromAlbum(
            activity: Activity,
            list: ArrayList<MediaItem>,
            options: Bundle? = null,
        ) {
            val intent = Intent(activity, EditorMainActivity::class.java)
            // An empty list returns here before anything is started, so the caller gets no result
            // at all.
            if (list.isEmpty()) {
                return
            }
            intent.putParcelableArrayListExtra("media_item_list", list)
            // True only for exactly one item that is an image while the SDK is in picture mode;
            // two images, or one video, give false.
            intent.putExtra(
                "photo_editing_mode",
                list.size == 1 && list[0].type == MediaType.IMAGE
                        && EffectOneSdk.photoEditingMode == PhotoEditingMode.MODE_PICTURE
            )
            // A null options falls back to an empty Bundle; this launcher writes no scene extra.
            activity.startActivityForResult(
                intent,
                REQUEST_START_EDITOR,
                options ?: Bundle()
            )
        }

        /**
         * 从草稿列表中打开。
         */
        @JvmOverloads
        fun startEditorActivityFromDraft(activity: Activity, options: Bundle? = null, extraData: Bundle? = null) {
            val intent = Intent(activity, EditorMainActivity::class.java)
            // Draft passes no media list; the fragment gets only the scene and whatever extraData
            // carries.
            intent.putExtra("arg_editor_scenes", EditorSDKInit.EditorScenes.Draft.value)
            extraData?.let {
                // Merged after the scene, so a key of the same name in extraData replaces the
                // Draft value.
                intent.putExtras(extraData)
            }
            activity.startActivityForResult(
                intent,
                REQUEST_START_EDITOR,
                options ?: Bundle()
            )
        }

        /**
         * 从拍摄页中进入，需要传递视频/图片列表。
         */
        @JvmOverloads
        fun startEditorActivityFromRecord(
            activity: Activity,
            list: ArrayList<MediaItem>,
            options: Bundle? = null,
            musicItem: EOBaseMusicItem? = null,
            ext: Bundle? = null // 额外参数，会合并到 Intent 的 extras 中
        ) {
            val intent = Intent(activity, EditorMainActivity::class.java)
            if (list.isEmpty()) {
                return
            }
            intent.putParcelableArrayListExtra("media_item_list", list)
            intent.putExtra("arg_editor_scenes", EditorSDKInit.EditorScenes.Record.value)
            intent.putExtra("extra_recorder_music_resource", musicItem)
            intent.putExtra(
                "photo_editing_mode",
                list.size == 1 && list[0].type == MediaType.IMAGE
                        && EffectOneSdk.photoEditingMode == PhotoEditingMode.MODE_PICTURE
            )
            // Merged last, so any matching key in ext replaces the media list, scene, music or
            // photo-mode value written above.
            ext?.let {
                intent.putExtras(ext)
            }
            activity.startActivityForResult(
                intent,
                REQUEST_START_EDITOR,
                options ?: Bundle()
            )
        }
    }

    /**
     * Built on first access unless already restored; every launch extra becomes a new fragment's arguments.
     */
    private val mainFragment by lazy {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? EditorFragmentMain
            ?: EditorFragmentMain().also { it.arguments = intent.extras }
        fragment
    }

    private fun observeInnerEvent() {
        OneLiveDataBus.with<PageShowEvent>()
            .observe(this) {
                // 当前不做处理
                onPageShow(it)
            }
    }

    override fun finish() {
        // Called after super.finish so it applies to this closing transition.
        super.finish()
        // 无切换动画
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // The fragment is asked first so it can react to back; whatever it returns, the default
        // back handling still runs.
        if (mainFragment.onBackPressed()) {
            super.onBackPressed()
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the check fails the activity closes before any styling, fragment or observer is set
        // up.
        if (!InnerEffectOneConfigList.checkConfig()) {
            finish()
            return
        }

        EffectOneSdk.immersionBar.applyFitFullScreen(
            this,
            R.color.BGPrimary,
            R.color.BGPrimary,
            false
        )

        // On recreation the fragment manager restores the fragment itself, and mainFragment's lazy
        // lookup finds it by the content id.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(android.R.id.content, mainFragment, null)
            commit()
        }

        // Registered with the activity as owner, and only once the config check has passed.
        observeInnerEvent()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A true from the fragment consumes the key; otherwise the activity's default handling
        // decides.
        if (mainFragment.onKeyDown(keyCode, event)) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

}
