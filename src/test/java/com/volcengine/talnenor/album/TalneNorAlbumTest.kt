package com.volcengine.talnenor.album

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETemplateModel
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.talnenor.util.setMaterialId
import com.ss.android.ugc.cut_ui.MediaItem
import com.talnenor.solution.template.model.TemplateItem
import com.talnenor.ui.R
import com.talnenor.ui.TalneNorUIIF
import com.talnenor.ui.cut.preview.CutPreviewPlayerActivity
import com.talnenor.ui.init.TalneNorInit
import com.talnenor.ui.share.ShareViewModelProvider
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.talnenor.ui.template.TemplateFeedNetActivity
import com.talnenor.ui.template.TemplateFeedPreviewActivity
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.settle
import com.torvirio.app.settleUntil
import com.volcengine.ck.album.AlbumFixtures
import com.volcengine.ck.album.AlbumFixtures.BRIDGE
import com.volcengine.ck.album.AlbumFixtures.INIT
import com.volcengine.ck.album.AlbumFixtures.item
import com.volcengine.ck.album.AlbumFixtures.page
import com.volcengine.ck.album.AlbumFixtures.tapSelect
import com.volcengine.ck.highlight.behindTemplateLicence
import com.volcengine.talnenor.album.data.TalneNorAlbumConfig
import com.volcengine.talnenor.album.impl.StartPlayerAlbumFinishImpl
import jnistub.NativeHeap
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The template job: the init bridge's template entry stays behind its licence check; behind it, the feed's "use" opens
 * the template album on a template's slots. A template's two slots (2 s and 3 s) are filled from the album through
 * the bottom docker (a slot emptied again keeps its length), then the cut preview opens on the picks and plays them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class TalneNorAlbumTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFeedsUseOpensTheAlbumOnTheTemplatesSlots() {
        val dart = behindTheLicence()
        // The feed as TalneNorEntrance opens it: its grid lists the app's template; tapped, its preview's "use" reads
        // the template and opens the album on its slots.
        // Opening, the feed starts the template SDK (TalneNorInit, once a process), whose own licence check refuses.
        (TalneNorInit::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        dart.activity.startActivity(Intent(dart.activity, TemplateFeedNetActivity::class.java).setPackage(app.packageName))
        val feed = AlbumFixtures.started<TemplateFeedNetActivity>(dart.activity)
        assertEquals("Editor authorization failed", ShadowToast.getTextOfLatestToast())
        settleUntil { feed.findViewById<RecyclerView>(R.id.feedRv)?.findViewHolderForAdapterPosition(0) != null }
        item(feed.findViewById(R.id.feedRv), 0).performClick()
        val preview = AlbumFixtures.started<TemplateFeedPreviewActivity>(feed)
        settle()
        preview.findViewById<View>(R.id.suitableBtn).performClick()
        settleUntil { shadowOf(preview).peekNextStartedActivity() != null }
        val album = AlbumFixtures.started<TalneNorAlbumActivity>(preview)
        settle()
        assertEquals("Selected 0/2", album.findViewById<TextView>(R.id.tv_pick_tips).text)
        val docker = AlbumFixtures.lists(album.findViewById(R.id.pickingRecyclerView)).single()
        assertEquals(listOf("2.0s", "3.0s"), (0..1).map { item(docker, it).findViewById<TextView>(R.id.durationTv).text.toString() })
    }

    @Test
    fun theFeedAndItsPreviewStillShowTheTemplateWhenTheScreenTurns() {
        behindTheLicence()
        val feed = Robolectric.buildActivity(TemplateFeedNetActivity::class.java).setup()
        // The grid lists the category's template above its footer.
        val listed = { (feed.get().findViewById<RecyclerView>(R.id.feedRv)?.adapter?.itemCount ?: 0) > 1 }
        settleUntil(done = listed)
        // Turned, the screen is made anew and its pager restores the page it showed.
        feed.recreate()
        settleUntil(done = listed)
        assertTrue(listed())
        // So does the template's preview, turned.
        item(feed.get().findViewById(R.id.feedRv), 0).performClick()
        val preview = Robolectric.buildActivity(TemplateFeedPreviewActivity::class.java, shadowOf(feed.get()).nextStartedActivity).setup()
        preview.recreate()
        settle()
        assertEquals("Two clips", preview.get().findViewById<TextView>(R.id.templateTitleTv).text)
    }

    @Test
    fun theDockerFillsRemovesAndRefillsTheSlotsThenTheCutPreviewPlaysThem() {
        val (album, source) = openAlbum()
        val docker = AlbumFixtures.lists(album.findViewById(R.id.pickingRecyclerView)).single()
        val tips = album.findViewById<TextView>(R.id.tv_pick_tips)
        assertEquals("Selected 0/2", tips.text)

        // The 1 s video is too short for the 2 s slot; the picture fills it.
        val all = page(album, 0)
        val (short, clip, picture) = listOf("00:01", "00:03", null).map { AlbumFixtures.positions(all, it).single() }
        tapSelect(all, short)
        assertEquals("Pick a video of at least 2.0s for this slot", AlbumFixtures.toast())
        tapSelect(all, picture)
        assertEquals("Selected 1/2", tips.text)
        // Removing it empties slot 1 again; tapping the empty slot 2 selects it for the clip, then the picture goes back.
        item(docker, 0).findViewById<View>(R.id.deleteLayout).performClick(); settle()
        assertEquals("Selected 0/2", tips.text)
        // The emptied slot still wants 2 s: the short video stays refused.
        tapSelect(all, short)
        assertEquals("Selected 0/2", tips.text)
        item(docker, 1).performClick(); settle()
        tapSelect(all, clip)
        tapSelect(all, picture)
        assertEquals("Selected 2/2", tips.text)

        album.findViewById<View>(R.id.root_next_text).performClick()
        settle(1500)
        val next = shadowOf(album).nextStartedActivityForResult
        assertEquals(30001, next.requestCode)
        assertEquals("com.talnenor.ui.cut.preview.CutPreviewPlayerActivity", next.intent.component!!.className)
        assertEquals(listOf("a.png", "clip.mp4"), source.templateMediaItems().map { File(it.source).name })
        // The preview plays them: its play time runs into the second slot.
        val cut = Robolectric.buildActivity(CutPreviewPlayerActivity::class.java, next.intent).setup().get()
        val time = cut.findViewById<TextView>(R.id.currentPlayTime)
        settleUntil { time.text.toString() == "00:02" }
        assertEquals("00:02", time.text.toString())
    }

    @Test
    fun aFilledSlotOpensThePreviewOrTheClipScreenWhoseStartTheSlotKeeps() {
        val (album, source) = openAlbum()
        val docker = AlbumFixtures.lists(album.findViewById(R.id.pickingRecyclerView)).single()
        val all = page(album, 0)
        tapSelect(all, AlbumFixtures.positions(all, "00:03").single())
        tapSelect(all, AlbumFixtures.positions(all, null).single())

        // The picture's slot opens the album's preview on it; back closes the preview, not the album.
        item(docker, 1).performClick(); settle()
        assertTrue(album.findViewById<View>(R.id.talnenor_album_preview_tips).isShown)
        album.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); settle()
        assertFalse(album.findViewById<View>(R.id.talnenor_album_preview_tips).isShown)
        assertFalse(album.isFinishing)

        // The video's slot opens the clip screen on the slot's item: the slot keeps its 2 s, the 3 s video is the source
        // it picks a start in. The saved start comes back into the slot.
        item(docker, 0).performClick(); settle()
        val clipScreen = shadowOf(album).nextStartedActivityForResult
        val slot = clipScreen.intent.getParcelableExtra<MediaItem>("arg_data_clip_media_item")!!
        assertEquals("clip.mp4", File(slot.source).name)
        assertEquals(listOf(2000L, 3000L), listOf(slot.duration, slot.oriDuration))
        shadowOf(album).receiveResult(clipScreen.intent, Activity.RESULT_OK,
            Intent().putExtra("arg_data_clip_media_item", slot.copy(sourceStartTime = 500)))
        album.findViewById<View>(R.id.root_next_text).performClick()
        settle(1500)
        assertEquals(listOf(500L, 0L), source.templateMediaItems().map { it.sourceStartTime })
        // The cut preview plays the slot from the picked video, whose length (3 s) is not the slot's.
        val cut = Robolectric.buildActivity(CutPreviewPlayerActivity::class.java, shadowOf(album).nextStartedActivityForResult.intent).setup().get()
        settle()
        val player = ShareViewModelProvider.get(cut.lifecycle, TalneNorPlayerShareViewModel::class.java).optTalneNorPlayer()!!
        assertEquals(3000L, player.getMediaItems().first().oriDuration)
    }

    /** The device's media; the init bridge's template entry, refused (no screen opens); behind it, the template SDK up. */
    private fun behindTheLicence(): DartSide {
        AlbumFixtures.media("Camera/a.png" to 0, "Camera/short.mp4" to 1000, "Camera/clip.mp4" to 3000)
        val dart = DartSide()
        dart.call(BRIDGE, "initEOSDK", INIT)
        assertNull(dart.call(BRIDGE, "startTalneNor"))
        assertNull(shadowOf(dart.activity).nextStartedActivity)
        behindTemplateLicence()
        return dart
    }

    /** Behind the licence, the template preview's "use" as it prepares a template's slots and opens the album on them. */
    private fun openAlbum(): Pair<TalneNorAlbumActivity, TalneNorSourceShareVM> {
        val dart = behindTheLicence()
        val source = ShareViewModelProvider.get(dart.activity.lifecycle, TalneNorSourceShareVM::class.java)
        var slots = emptyList<MediaItem>()
        dart.activity.lifecycleScope.launch { slots = source.prepare(TemplateItem(md5 = "t", unZipPath = template().path)) }
        settle()
        dart.activity.startActivity(TalneNorUIIF.createGalleryUIIntent(dart.activity, TalneNorAlbumConfig(slots, StartPlayerAlbumFinishImpl::class.java)))
        val album = AlbumFixtures.started<TalneNorAlbumActivity>(dart.activity)
        settle()
        return album to source
    }

    /** A template folder as the template SDK reads it: two mutable video slots of 2 s and 3 s on the main track. */
    private fun template(): File {
        val track = NLETrack().apply { mainTrack = true; trackType = NLETrackType.VIDEO }
        var start = 0L
        for ((i, length) in listOf(2_000_000L, 3_000_000L).withIndex()) {
            val segment = NLESegmentVideo().apply {
                avFile = NLEResourceAV().apply { resourceType = NLEResType.VIDEO; duration = length; width = 720; height = 1280 }
                timeClipStart = 0; timeClipEnd = length
                setMaterialId("slot$i"); setExtra("mutable", "true")
            }
            track.addSlot(NLETrackSlot().apply { mainSegment = segment; startTime = start; endTime = start + length })
            start += length
        }
        val model = NLETemplateModel().apply { addTrack(track) }
        return File(app.cacheDir, "template").apply {
            mkdirs()
            File(this, "template.json").writeText(NativeHeap.toJson(NLETemplateModel.getCPtr(model)))
        }
    }
}
