package com.volcengine.effectone.editorui.crop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.view.View
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.torvirio.app.settle
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.config.getLaunchVideoCropIntent
import com.volcengine.effectone.editorui.sticker.album.CropImageActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The crop screens as the editor starts them (the cover's crop contract, the clip's crop intent), after the init bridge's set-up. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class CropScreensTest {
    private val app get() = dart.activity.application
    private val dart = DartSide().also { it.call("com.volcengine.effectone.initBridge", "initEOSDK", "{}") }

    private fun cropImage(source: File, out: File): Activity {
        val intent = EffectOneSdk.activityContractFactory.createCropImageContract().createIntent(app, Uri.fromFile(source) to Uri.fromFile(out))
        val crop = Robolectric.buildActivity(CropImageActivityNew::class.java, intent).setup().get()
        settle(600)
        crop.findViewById<View>(R.id.btn_confirm).performClick()
        settle(1500)
        return crop
    }

    @Test
    fun anImageIsCroppedIntoTheOutputAndAMissingOneAnswersTheErrorCode() {
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val out = File(app.cacheDir, "cover.png")
        val crop = cropImage(photo, out)
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertEquals(Uri.fromFile(out), shadowOf(crop).resultIntent.data)
        assertTrue(out.length() > 0)

        val none = cropImage(File(app.cacheDir, "none.png"), File(app.cacheDir, "none-out.png"))
        assertEquals(CropImageActivityNew.CROP_IMAGE_RESULT_ERROR_CODE, shadowOf(none).resultCode)
    }

    @Test
    fun aClipOpensInTheVideoCropAndDoneAnswersItsCropWhileAMissingFileClosesIt() {
        val clip = File(app.cacheDir, "clip.mp4").apply { outputStream().use { CropScreensTest::class.java.getResourceAsStream("/media/clip.mp4")!!.copyTo(it) } }
        fun slot(path: String) = NLETrackSlot().apply {
            mainSegment = NLESegmentVideo().apply {
                avFile = NLEResourceAV().apply { resourceFile = path; resourceType = NLEResType.VIDEO; width = 320; height = 240; duration = 1_000_000 }
                timeClipEnd = 1_000_000
            }
        }
        val crop = Robolectric.buildActivity(EditorVideoCropActivity::class.java, getLaunchVideoCropIntent(app, slot(clip.path), 0)).setup().get()
        settle(800)
        crop.findViewById<View>(R.id.editor_crop_done).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertEquals(PointF(1f, 1f), shadowOf(crop).resultIntent.getParcelableExtra<PointF>("rightBottom"))
        assertTrue(crop.isFinishing)

        val missing = Robolectric.buildActivity(EditorVideoCropActivity::class.java, getLaunchVideoCropIntent(app, slot("/sdcard/none.mp4"), 0)).setup().get()
        assertTrue(missing.isFinishing)
    }
}
