package com.volcengine.effectone.editorui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.R
import com.torvirio.app.Screen
import com.torvirio.app.effectone.ExportActivity
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaType
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The editor as the album's confirm opens it (behind the init bridge's licence check, which stays refused): the pro
 * panel's function bar edits the main track, undo and redo step through the edits, and Next exports through
 * ExportActivity's own channel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class EditorJobTest {
    private val media = (File("examples/media").takeIf { it.isDirectory } ?: File("../examples/media")).absoluteFile
    private val codec = StandardMethodCodec.INSTANCE

    @Test
    fun theProPanelSplitsDeletesUndoesAndTheEditExports() {
        val dart = DartSide()
        val editor = openEditor(dart)
        val manager = EditorRootViewModel.get(editor).editorManager
        val slots = { manager.nleModel?.mainTrack?.sortedSlots?.size ?: 0 }
        val clip = File(media, "clip.mp4")

        // The menu's first item is the pro panel; its function bar acts on the playhead's slot.
        views(editor.window.decorView) { it.id == R.id.recorder_sidebar_icon }.first().performClick()
        val bar = { views(editor.window.decorView) { it.id == R.id.rcy_function_list }.single() as RecyclerView }
        assertTrue(dart.waitUntil { (bar().adapter?.itemCount ?: 0) > 0 && bar().childCount > 0 })
        val tap = { title: String -> views(bar()) { it is TextView && it.text == title }.first().performClick(); dart.idle() }
        manager.playerApi!!.seekTo(2_500_000, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
        tap("Split")
        assertEquals(3, slots())
        // On the cut itself there is nothing left to split: the code's own toast says so.
        tap("Split")
        assertEquals(3, slots())
        assertEquals(editor.getString(R.string.eo_trackeditor_split_toast), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.eo_toast_tv).text.toString())
        tap("Delete")
        assertEquals(2, slots())
        editor.findViewById<View>(R.id.editor_pro_undo).performClick(); dart.idle()
        assertEquals(3, slots())
        editor.findViewById<View>(R.id.editor_pro_redo).performClick(); dart.idle()
        assertEquals(2, slots())
        // Sound opens its music row, whose first item adds music while there is none.
        tap("Sound")
        assertEquals(editor.getString(R.string.eo_trackeditor_sound_addmusic), (bar().getChildAt(0) as TextView).text)

        // Next opens the export screen by its action; its engine's export channel writes the edit out.
        editor.findViewById<View>(R.id.one_editor_bottom_next_button).performClick(); dart.idle()
        val intent = shadowOf(editor).nextStartedActivityForResult.intent
        val export = start(intent.setClass(editor, ExportActivity::class.java)) as ExportActivity
        val calls = ArrayList<MethodCall>()
        val messenger = export.flutterEngine!!.dartExecutor.dartMessenger
        messenger.setDartReceiver { _, message -> calls.add(codec.decodeMethodCall(message.duplicate())); null }
        val exportTo = { path: String ->
            messenger.dispatchFromDart(EXPORT, codec.encodeMethodCall(MethodCall("exportVideo", mapOf(
                "outputSetting" to """{"path_android":"$path","outputFps":"30","outputRes":"720"}""")))) {}
        }
        // Split at 2.5 s and a 1.5 s half deleted: the main track closes up to 2.5 s.
        var duration: Any? = null
        messenger.dispatchFromDart(EXPORT, codec.encodeMethodCall(MethodCall("getTotalVideoDuration", null))) { duration = codec.decodeEnvelope(it!!) }
        dart.idle()
        assertEquals(2_500_000L, (duration as Number).toLong())
        val out = File(RuntimeEnvironment.getApplication().cacheDir, "out/edit.mp4")
        exportTo(out.path)
        assertTrue(dart.waitUntil { calls.any { it.method == "exportVideoDone" } })
        assertEquals(out.path, calls.last().arguments)
        assertArrayEquals(clip.readBytes(), out.readBytes())
        // A path under a file can't be written: the export manager's own check answers.
        exportTo("${clip.path}/edit.mp4")
        assertTrue(dart.waitUntil { calls.any { it.method == "exportVideoError" } })
    }

    @Test
    fun aTypedTextBecomesATextStickerAndBackSavesTheEditAsADraft() {
        Screen.install()
        val dart = DartSide()
        val editor = openEditor(dart)
        views(editor.window.decorView) { it.id == R.id.recorder_sidebar_icon }[1].performClick()
        assertTrue(dart.waitUntil { editor.findViewById<View>(R.id.et_input)?.isShown == true })
        editor.findViewById<TextView>(R.id.et_input).text = "Hello road"
        pass(500)
        editor.findViewById<View>(R.id.one_editor_sticker_done).performClick()
        pass(800)
        val model = { EditorRootViewModel.get(editor).editorManager.nleModel!! }
        assertTrue(dart.waitUntil { model().tracks.any { t -> t.slots.any { it.getExtra("extra_sticker_type") == "TEXT_STICKER_PLACEHOLDER" } } })
        assertTrue(model().tracks.flatMap { it.slots }.any { it.getExtra("extra_sticker_extra")?.contains("Hello road") == true })

        // Back offers to save the edit as a draft, which keeps the sticker.
        editor.findViewById<View>(R.id.back).performClick()
        dart.idle()
        popups(R.id.tv_save_draft).first().performClick()
        assertTrue(dart.waitUntil { editor.isFinishing })
        val drafts = com.volcengine.effectone.editorui.draft.helper.EditorDefaultDraftHelper().apply { onInitDraft() }.onGetDrafts()
        assertEquals(1, drafts.size)
        assertTrue(drafts[0].draftData.contains("Hello road"))
    }

    /** The editor with a clip and a photo, as the album's confirm opens it once initEOSDK was tried (its licence refused). */
    private fun openEditor(dart: DartSide): EditorMainActivity {
        val config = """{"editorSDKConfig":{"menuUIConfig":{"menuList":["pro","textSticker"]},"ratioConfig":"9_16"}}"""
        assertEquals("INIT_FAILED", (dart.await(BRIDGE, "initEOSDK", config) as FlutterException).code)
        EditorMainActivity.startEditorActivityFromAlbum(dart.activity, arrayListOf(
            MediaItem(File(media, "clip.mp4").path, MediaType.VIDEO, 1000), MediaItem(File(media, "photo.jpg").path, MediaType.IMAGE, 3000)))
        val editor = start(shadowOf(dart.activity).nextStartedActivity) as EditorMainActivity
        assertTrue(dart.waitUntil { EditorRootViewModel.get(editor).editorManager.nleModel?.mainTrack?.sortedSlots?.size == 2 })
        return editor
    }

    /** The keyboard slides and taps settle on the main looper's clock. */
    private fun pass(ms: Long) = repeat((ms / 20).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** Views of the popup windows shown over the screen. */
    private fun popups(id: Int): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return roots.flatMap { root -> views(root) { it.id == id } }
    }

    private fun views(root: View, match: (View) -> Boolean): List<View> =
        (if (match(root) && root.isShown) listOf(root) else emptyList()) +
            if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), match) } else emptyList()

    private companion object {
        const val BRIDGE = "com.volcengine.effectone.initBridge"
        const val EXPORT = "com.volcengine.effectone.exportBridge"
    }
}
