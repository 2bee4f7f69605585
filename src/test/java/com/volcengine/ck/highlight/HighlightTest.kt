package com.volcengine.ck.highlight

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ilasdk.internal.ILASDKImpl
import com.talnenor.ui.cut.preview.CutPreviewPlayerActivity
import com.talnenor.ui.cut.videoedit.customview.TipDialog
import com.talnenor.ui.share.ShareViewModelProvider
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.settle
import com.torvirio.app.settleUntil
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.album.AlbumFixtures
import com.volcengine.ck.album.AlbumFixtures.BRIDGE
import com.volcengine.ck.album.AlbumFixtures.INIT
import com.volcengine.ck.album.AlbumFixtures.page
import com.volcengine.ck.album.AlbumFixtures.positions
import com.volcengine.ck.album.AlbumFixtures.tapSelect
import com.volcengine.ck.album.LocalAlbumActivity
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.highlight.ext.R
import com.volcengine.ck.highlight.ext.hlm.HLMFinishImpl
import com.volcengine.ck.highlight.ext.moment.EOMomentActivity
import com.volcengine.ck.highlight.ext.utils.HighLightSDKInitHelper
import com.volcengine.ck.moment.ILAMomentSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Behind the highlight's licences: the one-click highlight (the album's picks recognised by the engine, matched to
 * the app's two-clip template by their lengths, and the cut UI opened on them, or "No template found"), and the
 * moments screen, whose entry the init bridge refuses, scanning the album to its end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class HighlightTest {
    @After
    fun refusedAgain() {
        ILASDKImpl.scan = null
        (HighLightSDKInitHelper::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    }

    /** The highlight entry's album (behind its licence) with the picks of [picks] confirmed, behind the engines' licences. */
    private fun confirm(vararg picks: String?): LocalAlbumActivity {
        val dart = DartSide()
        dart.call(BRIDGE, "initEOSDK", INIT)
        AlbumEntrance.startAlbum(dart.activity, 10001, AlbumConfig(finishClazz = HLMFinishImpl::class.java))
        assertEquals(10001, shadowOf(dart.activity).nextStartedActivityForResult.requestCode)
        val album = AlbumFixtures.started<LocalAlbumActivity>(dart.activity)
        settle()
        behindHighlightLicence()
        val all = page(album, 0)
        picks.forEach { tapSelect(all, positions(all, it).first()) }
        album.findViewById<View>(com.volcengine.ck.album.R.id.sure_view).performClick()
        return album
    }

    @Test
    fun thePicksFillTheMatchedTemplatesSlotsAndTheCutUiOpens() {
        AlbumFixtures.media("Camera/a.png" to 0, "Camera/clip.mp4" to 5000)
        val album = confirm(null, "00:05")
        settleUntil { shadowOf(album).peekNextStartedActivityForResult() != null }
        val cut = shadowOf(album).nextStartedActivityForResult
        assertEquals(30001, cut.requestCode)
        assertEquals("com.talnenor.ui.cut.preview.CutPreviewPlayerActivity", cut.intent.component!!.className)
        val source = ShareViewModelProvider.get(album.lifecycle, TalneNorSourceShareVM::class.java)
        assertEquals(listOf("talnenor_two_clips"), source.templateList().map { it.eoResourceItem.uniqueId })
        assertEquals(listOf("a.png", "clip.mp4"), source.templateMediaItems().map { File(it.source).name })
        // The highlight's cut UI may switch to the other matched templates.
        val screen = Robolectric.buildActivity(CutPreviewPlayerActivity::class.java, cut.intent).setup().get()
        assertTrue(screen.findViewById<View>(com.talnenor.ui.R.id.editReplaceTemplateLayout).isVisible)
    }

    @Test
    fun picksTooShortForEveryTemplateEndInNoTemplateFound() {
        // One picture, and a 3 s video that the template's 3 s slot needs longer.
        AlbumFixtures.media("Camera/a.png" to 0, "Camera/clip.mp4" to 3000)
        val album = confirm(null, "00:03")
        settleUntil { ShadowDialog.getLatestDialog() is TipDialog }
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip.isShowing)
        assertEquals("No template found", tip.findViewById<TextView>(com.talnenor.ui.R.id.titleView).text)
        assertNull(shadowOf(album).peekNextStartedActivityForResult())
    }

    @Test
    fun theMomentsEntryIsRefusedAndBehindItTheScreenScansTheAlbumToItsEnd() {
        AlbumFixtures.media("Camera/a.png" to 0, "Camera/clip.mp4" to 3000)
        val dart = DartSide()
        dart.call(BRIDGE, "initEOSDK", INIT)
        assertNull(dart.call(BRIDGE, "startMoment"))
        assertNull(shadowOf(dart.activity).nextStartedActivity)
        assertEquals("Authorization failed", AlbumFixtures.toast())

        // Behind the licences, the screen startMoment opens: it scans both items, and with nothing recognised in
        // them it computes no moment: the list stays empty and the progress goes once the calculation is done.
        behindHighlightLicence()
        dart.activity.startActivity(Intent(dart.activity, EOMomentActivity::class.java))
        val screen = AlbumFixtures.started<EOMomentActivity>(dart.activity)
        val progress = screen.findViewById<View>(R.id.eo_moment_progress)
        assertTrue(progress.isShown)
        settleUntil { ILAMomentSDK.isDidFinish }
        assertFalse(progress.isShown)
        assertEquals(listOf(listOf(0), listOf(0, 1000, 2000, 3000)), ILAMomentSDK.safeMap.values.sortedBy { it.media.type }.map { m -> m.eoHLResults.map { it.ptsMs } })
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.ck_moment_content_list).adapter!!.itemCount)
        assertFalse(screen.isFinishing)
    }
}
