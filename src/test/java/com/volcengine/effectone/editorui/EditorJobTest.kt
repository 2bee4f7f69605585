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
import com.volcengine.effectone.data.emptyResourceItem
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.music.base.EOBaseMusicAdapter
import com.volcengine.effectone.music.base.EOBaseMusicPanel
import com.volcengine.effectone.music.data.EOBaseMusicResultItem
import export.ExportBridgePlugin
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
        // The export channel's preview is the surface that native export draws on.
        assertSame(export.surfaceView, (export.flutterEngine!!.plugins.get(ExportBridgePlugin::class.java) as ExportBridgePlugin).previewView)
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
        val editor = editorWithTextSticker(dart)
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

    @Test
    fun aTextStickersDurationItemOpensThePanelWhoseRangeBarDrawsItsTimeHints() {
        Screen.install()
        val dart = DartSide()
        val editor = editorWithTextSticker(dart)
        // A tap on the sticker shows its bubble, whose duration item opens the panel.
        drag(editor.findViewById(R.id.editor_sticker_container), 0.5f, 0.5f, 0.5f)
        val item = popupsWhere { it is TextView && it.text == editor.getString(R.string.eo_previeweditor_text_duration) }.first()
        generateSequence(item) { it.parent as? View }.first { it.isClickable }.performClick()
        pass(1000)
        // The range bar's draw asks for the time hints, and that call also titles the panel.
        assertEquals(editor.getString(R.string.eo_previeweditor_text_duration_title), editor.findViewById<TextView>(R.id.duration_panel_title).text.toString())
    }

    @Test
    fun aSavedDraftIsListedOpensTheEditorAndIsDeleted() {
        val dart = DartSide()
        val editor = openEditor(dart)
        editor.findViewById<View>(R.id.back).performClick(); dart.idle()
        popups(R.id.tv_save_draft).first().performClick()
        assertTrue(dart.waitUntil { editor.isFinishing })

        // The init bridge's startDraft opens the list, which shows the saved draft.
        dart.call(BRIDGE, "startDraft")
        val drafts = start(shadowOf(dart.activity).nextStartedActivity) as com.volcengine.effectone.editorui.draft.EditorDraftActivity
        val list = { drafts.findViewById<RecyclerView>(R.id.editor_draft_list_view) }
        assertTrue(dart.waitUntil { list().childCount == 1 })
        // Tapped, it opens the editor on the draft: the clip and the photo come back on the main track.
        list().getChildAt(0).performClick(); dart.idle()
        val reopened = start(shadowOf(drafts).nextStartedActivity) as EditorMainActivity
        assertTrue(dart.waitUntil { EditorRootViewModel.get(reopened).editorManager.nleModel?.mainTrack?.sortedSlots?.size == 2 })

        // Manage, the draft selected, Delete and its confirm: the list and the store are empty.
        // A second tap on a view within 600 ms (System.nanoTime, the real clock) is dropped as a double click.
        drafts.findViewById<View>(R.id.editor_draft_manage).performClick(); Thread.sleep(650); dart.idle()
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        drafts.findViewById<View>(R.id.editor_draft_delete).performClick(); dart.idle()
        popups(R.id.one_common_dialog_confirm).single().performClick(); dart.idle()
        assertTrue(dart.waitUntil { list().childCount == 0 })
        assertTrue(com.volcengine.effectone.editorui.draft.helper.EditorDefaultDraftHelper().apply { onInitDraft() }.onGetDrafts().isEmpty())
    }

    @Test
    fun draggedVolumeAndSpeedSlidersChangeTheClip() {
        val dart = DartSide()
        val editor = openEditor(dart)
        val manager = EditorRootViewModel.get(editor).editorManager
        val clip = { manager.nleModel!!.mainTrack!!.sortedSlots[0] }
        // Paused on the clip, the pro panel opens with it selected.
        manager.playerApi!!.pause()
        manager.playerApi!!.seekTo(0, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
        views(editor.window.decorView) { it.id == R.id.recorder_sidebar_icon }.first().performClick()
        val bar = { views(editor.window.decorView) { it.id == R.id.rcy_function_list }.single() as RecyclerView }
        assertTrue(dart.waitUntil { (bar().adapter?.itemCount ?: 0) > 0 && bar().childCount > 0 })
        bar().scrollToPosition(bar().adapter!!.itemCount - 1); dart.idle()
        val tap = { title: String -> views(bar()) { it is TextView && it.text == title }.first().performClick(); dart.idle() }

        // The volume's slider, dragged to under half and let go, then Done: the clip takes the slider's value.
        tap("Volume")
        val volume = popups(R.id.editor_pro_volume_seekbar).single() as com.volcengine.effectone.widget.EOCircleSeekBar
        drag(volume, 0.5f, 0.3f, 0.5f)
        popups(R.id.editor_pro_volume_done).single().performClick(); dart.idle()
        assertTrue(volume.currPosition in 1..49)
        assertEquals(volume.currPosition / 100f, manager.audioApi!!.getVolumeBySlot(clip().uuid)!!, 0.001f)

        // The speed's slider, dragged up: its preview resets the head and edits the slot, Done keeps it, the clip plays shorter.
        tap("Speed")
        drag(popups(R.id.editor_pro_speed_seekbar).single(), 0.2f, 0.6f, 0.9f)
        popups(R.id.editor_pro_speed_done).single().performClick(); dart.idle()
        val speed = com.bytedance.ies.nle.editor_jni.NLESegmentVideo.dynamicCast(clip().mainSegment).absSpeed
        assertTrue(speed > 1f)
        assertEquals((1_000_000 / speed).toLong().toDouble(), clip().duration.toDouble(), 1_000.0)
    }

    @Test
    fun theSpeedSliderOpensAtTheClipsSpeedAboveTwice() {
        val dart = DartSide()
        val editor = openEditor(dart)
        val manager = EditorRootViewModel.get(editor).editorManager
        manager.speedApi!!.updateSpeedBySlot(manager.nleModel!!.mainTrack!!.sortedSlots[0], 3.5f)
        proTool(editor, dart, "Speed")
        // The marks 0.1x, 1x, 2x, 5x, 10x stand 100 steps apart: 3.5x is halfway from 2x to 5x.
        val slider = popups(R.id.editor_pro_speed_seekbar).single() as com.volcengine.effectone.editorui.editorpro.widget.EOChangeSpeedView
        assertEquals(250, slider.currPosition)
    }

    @Test
    fun aRotatedClipKeepsItsAngleWhenDraggedOnThePreview() {
        val dart = DartSide()
        val editor = openEditor(dart)
        val manager = EditorRootViewModel.get(editor).editorManager
        val clip = { manager.nleModel!!.mainTrack!!.sortedSlots[0] }
        proTool(editor, dart, "Rotate")
        assertEquals(-90f, clip().rotation)

        // A tap on the preview selects the clip at the playhead; dragged, it moves and keeps its angle.
        val preview = editor.findViewById<View>(R.id.editor_preview_container)
        drag(preview, 0.5f, 0.5f, 0.5f)
        drag(preview, 0.5f, 0.7f, 0.5f)
        assertTrue(clip().transformX > 0f)
        assertEquals(-90f, clip().rotation)
    }

    @Test
    fun eachPanelListsItsLocalItemsAndAPickEditsTheModel() {
        val dart = DartSide()
        val editor = openEditor(dart)
        val manager = EditorRootViewModel.get(editor).editorManager
        val model = { manager.nleModel!! }
        val slots = { model().tracks.flatMap { it.slots } }
        val press = { v: View -> generateSequence(v) { it.parent as? View }.first { it.isClickable }.performClick(); pass(300) }
        val menu = { i: Int -> press(views(editor.window.decorView) { it.id == R.id.recorder_sidebar_icon }[i]) }
        val shown = { match: (View) -> Boolean -> assertTrue(dart.waitUntil { popupsWhere(match).isNotEmpty() }); popupsWhere(match).first() }
        val pick = { title: String -> press(shown { it is TextView && it.text == title }) }
        val closeSheet = { press(shown { it.id == com.google.android.material.R.id.touch_outside }) }

        // Filter: the clear item and the two filters listed; Cool goes on the model with its intensity.
        menu(2)
        pick("Cool")
        assertEquals(3, (popups(R.id.editor_filter_list).single() as RecyclerView).adapter!!.itemCount)
        val filter = { slots().firstNotNullOfOrNull { com.bytedance.ies.nle.editor_jni.NLESegmentFilter.dynamicCast(it.mainSegment) } }
        assertTrue(dart.waitUntil { filter() != null })
        assertTrue(filter()!!.effectSDKFilter.resourceFile.endsWith("Filter/cool"))
        assertEquals(0.6f, filter()!!.intensity)
        closeSheet()

        // Sticker: the add-image cell and two stickers; the first sticker's folder becomes an info sticker.
        menu(3)
        shown { it.id == R.id.editor_sticker_img }
        press(popups(R.id.editor_sticker_img)[1])
        assertTrue(dart.waitUntil { slots().any { com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker.dynamicCast(it.mainSegment) != null } })

        // Voice: Echo becomes the model's audio filter.
        menu(4)
        pick("Echo")
        assertTrue(dart.waitUntil { model().getExtra("extra_audio_filter_item").contains("\"name\":\"Echo\"") })
        press(editor.findViewById(R.id.editor_root_top_area_done))

        // The pro panel: the transition between clip and photo (Fade overlaps), then Sound > Add music > Calm, the background music.
        manager.playerApi!!.pause()
        menu(0)
        press(shown { it.id == R.id.editor_pro_track_transition })
        pick("Fade")
        val transition = { model().mainTrack!!.sortedSlots[0].endTransition }
        assertTrue(dart.waitUntil { transition() != null })
        assertTrue(transition()!!.overlap && transition()!!.effectSDKTransition.resourceFile.endsWith("Transition/fade"))
        closeSheet()
        pick("Sound")
        pick("Add music")
        pick("Calm")
        assertTrue(dart.waitUntil { slots().any { com.bytedance.ies.nle.editor_jni.NLESegmentAudio.dynamicCast(it.mainSegment)?.getAVFile()?.resourceFile?.endsWith("Music/calm.wav") == true } })
    }

    @Test
    fun theMusicListOpensWhenTheCurrentMusicIsNotInIt() {
        // The editor's music panel marks the current music by its path; music from elsewhere marks no row.
        val calm = emptyResourceItem().apply { title = "Calm"; absPath = "Music/calm.wav" }
        val adapter = EOBaseMusicAdapter(null, null, EOBaseMusicPanel.EOMusicPanelType.EDITOR_MUSIC.name, false, File(media, "voice.opus").path)
        adapter.append(listOf(EOBaseMusicResultItem(calm, null)))
        assertEquals(listOf(1, -1), listOf(adapter.itemCount, adapter.getCurrentPosition()))
    }

    /** Paused on the clip, the pro panel opens with it selected; its bar, scrolled to the end, gives the tool [title]. */
    private fun proTool(editor: EditorMainActivity, dart: DartSide, title: String) {
        val manager = EditorRootViewModel.get(editor).editorManager
        manager.playerApi!!.pause()
        manager.playerApi!!.seekTo(0, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
        views(editor.window.decorView) { it.id == R.id.recorder_sidebar_icon }.first().performClick()
        val bar = { views(editor.window.decorView) { it.id == R.id.rcy_function_list }.single() as RecyclerView }
        assertTrue(dart.waitUntil { (bar().adapter?.itemCount ?: 0) > 0 && bar().childCount > 0 })
        bar().scrollToPosition(bar().adapter!!.itemCount - 1); dart.idle()
        views(bar()) { it is TextView && it.text == title }.first().performClick(); dart.idle()
    }

    /** The editor with a clip and a photo, as the album's confirm opens it once initEOSDK was tried (its licence refused). */
    /** The editor with "Hello road" typed in its text menu and added as a text sticker. */
    private fun editorWithTextSticker(dart: DartSide): EditorMainActivity {
        val editor = openEditor(dart)
        views(editor.window.decorView) { it.id == R.id.recorder_sidebar_icon }[1].performClick()
        assertTrue(dart.waitUntil { editor.findViewById<View>(R.id.et_input)?.isShown == true })
        editor.findViewById<TextView>(R.id.et_input).text = "Hello road"
        pass(500)
        editor.findViewById<View>(R.id.one_editor_sticker_done).performClick()
        pass(800)
        return editor
    }

    private fun openEditor(dart: DartSide): EditorMainActivity {
        val config = """{"editorSDKConfig":{"menuUIConfig":{"menuList":["pro","textSticker","filter","infoSticker","audioFilter"]},"ratioConfig":"9_16","enableMusicBtn":"true"},"sdkConfig":{"isPhotoEditing":false}}"""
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

    /** A finger pressed at x1 of the view's width, moved to x2 in four steps and lifted, at y of its height. */
    private fun drag(v: View, x1: Float, x2: Float, y: Float) {
        (listOf(android.view.MotionEvent.ACTION_DOWN to x1) + (1..4).map { android.view.MotionEvent.ACTION_MOVE to x1 + (x2 - x1) * it / 4 } + (android.view.MotionEvent.ACTION_UP to x2))
            .forEach { (action, x) -> android.view.MotionEvent.obtain(0, 0, action, v.width * x, v.height * y, 0).also { v.dispatchTouchEvent(it) }.recycle() }
        pass(300)
    }

    private fun popups(id: Int): List<View> = popupsWhere { it.id == id }

    /** Views of the popup windows shown over the screen. */
    private fun popupsWhere(match: (View) -> Boolean): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return roots.reversed().flatMap { root -> views(root, match) }
    }

    private fun views(root: View, match: (View) -> Boolean): List<View> =
        (if (match(root) && root.isShown) listOf(root) else emptyList()) +
            if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), match) } else emptyList()

    private companion object {
        const val BRIDGE = "com.volcengine.effectone.initBridge"
        const val EXPORT = "com.volcengine.effectone.exportBridge"
    }
}
