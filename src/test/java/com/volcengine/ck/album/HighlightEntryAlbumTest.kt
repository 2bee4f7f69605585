package com.volcengine.ck.album

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.R
import com.google.android.material.tabs.TabLayout
import com.talnenor.ui.customwidget.EOTalneNorLoadingDialog
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.settle
import com.volcengine.ck.album.AlbumFixtures.BRIDGE
import com.volcengine.ck.album.AlbumFixtures.INIT
import com.volcengine.ck.album.AlbumFixtures.item
import com.volcengine.ck.album.AlbumFixtures.lists
import com.volcengine.ck.album.AlbumFixtures.page
import com.volcengine.ck.album.AlbumFixtures.tapSelect
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.highlight.ext.hlm.HLMFinishImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State

/**
 * The init bridge's highlight entry: its licence check refuses here; behind it, the local album it opens lists the
 * device's media by folder and type, selects, previews (a video plays on its page) and hands the pick to the
 * highlight finish, whose engine refuses its licence; its close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class HighlightEntryAlbumTest {
    @Test
    fun theAlbumListsSelectsPreviewsAndHandsThePickToTheHighlightFinish() {
        AlbumFixtures.media("Camera/a.png" to 0, "Camera/b.png" to 0, "Screenshots/c.png" to 0, "Camera/clip.mp4" to 3000)
        val dart = DartSide()
        dart.call(BRIDGE, "initEOSDK", INIT)
        assertNull(dart.call(BRIDGE, "startHLM"))
        assertNull(shadowOf(dart.activity).nextStartedActivity)
        assertEquals("Authorization failed", AlbumFixtures.toast())

        // Behind the licence check, HLMEntrance opens the album for request 10001 with the highlight finish.
        AlbumEntrance.startAlbum(dart.activity, 10001, AlbumConfig(finishClazz = HLMFinishImpl::class.java))
        assertEquals(10001, shadowOf(dart.activity).peekNextStartedActivityForResult().requestCode)
        val album = AlbumFixtures.started<LocalAlbumActivity>(dart.activity)
        settle()
        val all = page(album, 0)
        assertEquals(4, all.adapter!!.itemCount)
        album.findViewById<TabLayout>(R.id.media_tab).getTabAt(1)!!.select()
        settle()
        assertEquals(1, page(album, 1).adapter!!.itemCount)

        // The folder list: Screenshots holds one picture, the whole album four items.
        album.findViewById<View>(R.id.change_album_layout).performClick()
        settle()
        val folders = lists(album.findViewById(R.id.folder_list_content)).single()
        assertEquals(listOf("Album", "Camera", "Screenshots"), (0..2).map { item(folders, it).findViewById<TextView>(R.id.tv_folder_name).text })
        item(folders, 2).performClick()
        settle()
        assertEquals(1, all.adapter!!.itemCount)
        album.findViewById<View>(R.id.change_album_layout).performClick()
        settle()
        item(folders, 0).performClick()
        settle()

        // Select two (a picture may be picked again), remove one from the picks' strip: the count follows.
        val video = AlbumFixtures.positions(all, "00:03").single()
        val pictures = AlbumFixtures.positions(all, null)
        tapSelect(all, pictures[0]); tapSelect(all, pictures[1]); tapSelect(all, pictures[1])
        val next = album.findViewById<TextView>(com.volcengine.ck.album.R.id.sure_view)
        assertEquals("Next (3)", next.text)
        val strip = lists(album.findViewById(com.volcengine.ck.album.R.id.selector_view_content)).single()
        assertEquals(3, strip.adapter!!.itemCount)
        item(strip, 2).findViewById<View>(com.volcengine.ck.album.R.id.delete_layout).performClick(); settle()
        item(strip, 1).findViewById<View>(com.volcengine.ck.album.R.id.delete_layout).performClick(); settle()
        assertEquals("Next (1)", next.text)
        assertEquals("Selected 1", album.findViewById<TextView>(com.volcengine.ck.album.R.id.size_hint_view).text)

        // The preview pager opens on the tapped video, which plays on its page and pauses off it; back closes it.
        val players = ArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        item(all, video).performClick()
        settle()
        val pager = album.findViewById<ViewPager>(R.id.preview_view_pager)
        assertEquals(4, pager.adapter!!.count)
        assertEquals(State.STARTED, players.single().state)
        pager.currentItem = (video + 1) % 4
        settle()
        assertEquals(State.PAUSED, players.single().state)
        album.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        album.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
        assertFalse(album.isFinishing)

        // Confirm hands the pick to the highlight finish once: its loading dialog asks for the templates, and the
        // highlight engine refuses its licence: the finish says so and closes the dialog.
        next.performClick()
        settle(1500)
        val dialogs = ShadowDialog.getShownDialogs().filterIsInstance<EOTalneNorLoadingDialog>()
        assertEquals(1, dialogs.size)
        assertEquals("Getting templates…", dialogs[0].findViewById<TextView>(com.talnenor.ui.R.id.eo_talnenor_loading_text).text)
        assertEquals("SDK Init Error", AlbumFixtures.toast())
        assertFalse(dialogs[0].isShowing)

        // The title's close button closes the album.
        album.findViewById<View>(com.volcengine.ck.album.R.id.btn_close).performClick()
        settle()
        assertTrue(album.isFinishing)
    }
}
