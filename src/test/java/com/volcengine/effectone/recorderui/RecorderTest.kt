package com.volcengine.effectone.recorderui

import android.app.Activity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.ss.android.vesdk.TERecorderBase
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VEPreviewSettings
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VEUtils
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.camera.ICameraCapture
import com.ss.android.vesdk.runtime.VERuntime
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.settle
import com.volcengine.effectone.recordersdk.vesdk.VESDKRecordManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import com.volcengine.effectone.editorui.EditorMainActivity
import com.volcengine.effectone.recordersdk.base.CameraFacingId
import com.volcengine.effectone.recordersdk.base.FlashState
import com.volcengine.effectone.recordersdk.base.RecordAction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.media.MediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import com.ss.android.vesdk.runtime.VERecorderResManager

/** The init bridge's recorder: it opens, the VE licence refuses its engine; behind it a segment is recorded and handed to the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class RecorderTest {
    private val bridge = "com.volcengine.effectone.initBridge"

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> started(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** Behind the VE licence: the engine recorder's own init, as VERecorder.init makes it once its check passes, and the surface the device creates. */
    private fun behindLicence(manager: VESDKRecordManager, rec: Activity): File {
        val recorder = VERecorder(manager.getWorkSpace().absolutePath, rec.application)
        fun field(name: String) = VERecorder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(recorder)
        val segments = (field("mResManager") as VERecorderResManager).segmentDirPath
        (field("mRecorder") as TERecorderBase).init(null as ICameraCapture?,
            VEVideoEncodeSettings.Builder(1).setVideoRes(manager.veSize.width, manager.veSize.height).build(),
            VEAudioEncodeSettings.Builder().Build(), VEPreviewSettings.Builder().setRenderSize(manager.veSize).build(),
            segments, VERuntime.getInstance().env.detectModelsDir, false)
        manager.recorder = recorder
        val surface = rec.findViewById<ViewGroup>(R.id.surface_view_container).getChildAt(0) as SurfaceView
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        return File(segments)
    }

    @Test
    fun theRecorderOpensIsRefusedByTheLicenceAndBehindItRecordsASegmentAndGoesOnToTheEditor() {
        val dart = DartSide()
        dart.call(bridge, "initEOSDK", """{"recorderSDKConfig":"{\"defaultCameraDirection\":\"0\"}"}""")
        settle(300)
        // A duet's video and audio reach the recorder under its own keys.
        assertNull(dart.call(bridge, "startRecord", mapOf("isDuet" to true, "duetVideoPath" to "/sdcard/duet.mp4", "duetAudioPath" to "/sdcard/duet.aac")))
        val duet = shadowOf(dart.activity).nextStartedActivity
        assertEquals(listOf(true, "/sdcard/duet.mp4", "/sdcard/duet.aac"), listOf(duet.getBooleanExtra("isDuet", false), duet.getStringExtra("duetVideoPath"), duet.getStringExtra("duetAudioPath")))

        dart.call(bridge, "startRecord", emptyMap<String, Any>())
        val rec = started<EORecordActivity>(dart.activity)
        settle()
        val fragment = rec.supportFragmentManager.fragments.filterIsInstance<EORecordFragment>().single()
        val manager = fragment.cameraViewModel.recordManager as VESDKRecordManager
        assertNull(manager.recorder) // the VE licence refuses the recorder's init

        val segments = behindLicence(manager, rec)
        val segment = File(segments, "0_frag_v").path
        ShadowMediaMetadataRetriever.addMetadata(segment, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        ShadowMediaMetadataRetriever.addMetadata(segment, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4")
        ShadowMediaMetadataRetriever.addMetadata(segment, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
        // The flash on with the front camera: the screen lights while recording.
        fragment.cameraViewModel.flashState.value = FlashState.ON
        fragment.cameraViewModel.cameraDirection.value = CameraFacingId.FACING_FRONT
        val frontFlash = rec.findViewById<View>(R.id.eo_recorder_front_flash_image_view)
        val button = rec.findViewById<View>(R.id.eo_recorder_start_record)
        button.performClick()
        settle(1200)
        assertEquals(listOf(View.VISIBLE, 1f), listOf(frontFlash.visibility, rec.window.attributes.screenBrightness))
        button.performClick()
        settle(1000)
        assertEquals(View.GONE, frontFlash.visibility)
        val recorded = manager.getRecordedVideoPath().single()
        assertEquals(segment, recorded.path)
        assertTrue(recorded.duration in 1000..2000)
        assertEquals(listOf(1080, 1920), VEUtils.getVideoFileInfo(segment)!!.take(2))
        assertEquals(RecordAction.STOP_RECORD, fragment.cameraViewModel.recordAction.value)

        rec.findViewById<View>(R.id.eo_recorder_to_next).performClick()
        settle(500)
        assertEquals(EditorMainActivity::class.java.name, shadowOf(rec).nextStartedActivity.component!!.className)
    }
}
