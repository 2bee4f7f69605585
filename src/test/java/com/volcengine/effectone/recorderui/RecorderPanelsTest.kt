package com.volcengine.effectone.recorderui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.settle
import com.torvirio.app.settleUntil
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recordersdk.vesdk.VESDKRecordManager
import com.ss.android.vesdk.VERecorder
import com.volcengine.effectone.recorderui.base.RecordDuetModel
import com.volcengine.effectone.recorderui.beauty.BeautyRepo
import com.volcengine.effectone.recorderui.beauty.toComposerTabItem
import com.volcengine.effectone.resource.data.EOResourceItem
import com.volcengine.effectone.recorderui.countdown.CountdownTimerFragment
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import com.volcengine.effectone.baseui.R as BaseUiR

/** The recorder's duet set-up and its countdown, beauty and filter panels, from the init bridge. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class RecorderPanelsTest {
    private val bridge = "com.volcengine.effectone.initBridge"

    private fun recorder(args: Map<String, Any>): EORecordActivity {
        val dart = DartSide()
        dart.call(bridge, "initEOSDK", """{"recorderSDKConfig":"{\"defaultCameraDirection\":\"0\",\"menuUIConfig\":{\"menuList\":[\"flip\",\"countdown\",\"beauty\",\"filter\"]}}"}""")
        dart.call(bridge, "startRecord", args)
        val intent = shadowOf(dart.activity as Activity).nextStartedActivity
        return Robolectric.buildActivity(EORecordActivity::class.java, intent).setup().get().also { settle(600) }
    }

    @Test
    fun aDuetSendsItsInitEventAndTakesTheDuetModel() {
        val rec = recorder(mapOf("isDuet" to true, "duetVideoPath" to "/sdcard/duet.mp4", "duetAudioPath" to "/sdcard/duet.aac"))
        val event = ShadowLog.getLogsForTag("AppLog").map { it.msg }.single { it.startsWith("vesdk_event_recorder_init_duet ") }
        assertTrue(event, event.contains("\"duetVideoPath\":\"\\/sdcard\\/duet.mp4\""))
        assertTrue(RecordUIViewModel.get(rec).recordModelLiveData.value is RecordDuetModel)
    }

    private fun openPanel(rec: EORecordActivity, name: Int): DialogFragment {
        val bar = rec.findViewById<ViewGroup>(R.id.eo_recorder_sidebar)
        val item = (0 until bar.childCount).map { bar.getChildAt(it) }
            .single { it.findViewById<TextView>(BaseUiR.id.recorder_sidebar_text)?.text == rec.getString(name) }
        item.findViewById<View>(BaseUiR.id.recorder_sidebar_icon).performClick()
        settleUntil { rec.supportFragmentManager.fragments.any { it is DialogFragment } }
        return rec.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
    }

    private fun tapText(panel: DialogFragment, text: String) {
        fun find(v: View): View? = if ((v as? TextView)?.text == text) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        settleUntil { find(panel.requireDialog().window!!.decorView) != null }
        var v = find(panel.requireDialog().window!!.decorView)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        settle(500)
    }

    @Test
    fun beautyAndFilterPicksSetTheirNodesOnTheRecorder() {
        val rec = recorder(emptyMap())
        // Behind the VE licence, which refuses the recorder's engine: the engine's recorder as VESDKRecordManager makes it.
        val manager = CameraViewModel.get(rec).recordManager as VESDKRecordManager
        val ve = VERecorder(manager.getWorkSpace().absolutePath, rec.application).also { manager.recorder = it }
        val beauty = openPanel(rec, R.string.eo_camera_beauty)
        tapText(beauty, "Smooth")
        val smooth = ve.getComposerNodePaths().split(";").single { it.endsWith("Beauty/smooth") }
        assertEquals(0.5f, ve.getComposerNodeValue(smooth, "smooth"))
        beauty.dismiss()
        settle(300)
        tapText(openPanel(rec, R.string.eo_camera_filters), "Warm")
        assertTrue(ve.getComposerNodePaths(), ve.getComposerNodePaths().split(";").any { it.endsWith("Filter/warm") })
    }

    @Test
    fun aDefaultOnBeautyTurnedOffStaysOffWhenTheListIsBuiltAgain() {
        recorder(emptyMap())
        val item = { id: String, on: Int -> EOResourceItem(uniqueId = id, panelKey = "beauty", defaultOn = on) }
        val face = { EOResourceItem(uniqueId = "face", panelKey = "beauty", subItems = listOf(EOResourceItem(uniqueId = "slim", panelKey = "beauty",
            subItems = listOf(item("slim_a", 1), item("slim_b", -1))))).toComposerTabItem() }
        // In the group's list the user picks the second, which turns the default-on first off; the panel saves that on close.
        val tab = face()
        tab.items[0].items.let { it[0].open = false; it[1].open = true }
        BeautyRepo.updateRepo(listOf(tab))
        assertEquals(listOf(false, true), face().items[0].items.map { it.open })
    }

    @Test
    fun theCountdownPanelStartsRecordingWhenItsTimeIsUp() {
        val rec = recorder(emptyMap())
        val panel = openPanel(rec, R.string.eo_camera_timer)
        panel.requireDialog().findViewById<View>(R.id.eo_recorder_countdown_button).performClick()
        settle(1000)
        val camera = CameraViewModel.get(rec)
        assertEquals(null, camera.recordAction.value)
        assertTrue(rec.supportFragmentManager.fragments.any { it is CountdownTimerFragment })
        settle(2500)
        assertEquals(RecordAction.START_RECORD, camera.recordAction.value)
    }
}
