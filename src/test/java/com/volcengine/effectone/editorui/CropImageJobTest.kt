package com.volcengine.effectone.editorui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import com.volcengine.bridge.initHelper.DefaultImmersionBar
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.contract.ActivityContractFactory
import com.volcengine.effectone.crop.CropImageView
import com.volcengine.effectone.singleton.AppSingleton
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropImageJobTest {
    @Test
    fun dragsTheWindowAndSavesTheCroppedImage() {
        val app = RuntimeEnvironment.getApplication()
        AppSingleton.bindInstance(app)
        EffectOneSdk.immersionBar = DefaultImmersionBar()
        InnerEffectOneConfigList.putConfig(EditorResourceCountConfig())
        val source = File(app.cacheDir, "source.png")
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, source.outputStream())
        val output = File(app.cacheDir, "cropped-out.png")
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val intent = ActivityContractFactory.CropImageContract().createIntent(host, Uri.fromFile(source) to Uri.fromFile(output))
        val crop = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = crop.findViewById<CropImageView>(R.id.eo_crop_image_view)
        val window = view.cropWindowRect!!
        assertTrue(window.width() > 0)
        // Drag the window's left edge a third of the way in.
        val overlay = view.mCropOverlayView!!
        val y = window.centerY()
        fun touch(action: Int, x: Float) = overlay.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, window.left)
        touch(MotionEvent.ACTION_MOVE, window.left + window.width() / 3)
        touch(MotionEvent.ACTION_UP, window.left + window.width() / 3)
        shadowOf(Looper.getMainLooper()).idle()
        crop.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (!crop.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val saved = output.inputStream().use { BitmapFactory.decodeStream(it) }
        assertTrue("cropped width ${saved.width}", saved.width in 250..280)
        assertEquals(300, saved.height)
    }

    @Test
    fun aPinchZoomsTheImageAsFarAsTheFingersSpread() {
        val app = RuntimeEnvironment.getApplication()
        AppSingleton.bindInstance(app)
        EffectOneSdk.immersionBar = DefaultImmersionBar()
        InnerEffectOneConfigList.putConfig(EditorResourceCountConfig())
        val source = File(app.cacheDir, "source.png")
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, source.outputStream())
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val intent = ActivityContractFactory.CropImageContract().createIntent(host, Uri.fromFile(source) to Uri.fromFile(File(app.cacheDir, "out.png")))
        val crop = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = crop.findViewById<CropImageView>(R.id.eo_crop_image_view)
        val scale = { FloatArray(9).also { view.mImageMatrix.getValues(it) }[Matrix.MSCALE_X] }
        val before = scale()
        val x = view.cropWindowRect!!.centerX()
        val y = view.cropWindowRect!!.centerY()
        fun touch(action: Int, vararg xs: Float) = view.mCropOverlayView!!.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, xs.size,
            Array(xs.size) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(xs.size) { i -> MotionEvent.PointerCoords().apply { this.x = xs[i]; this.y = y } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
        // Two fingers 40 px apart spread to 80 px: the image doubles in size.
        touch(MotionEvent.ACTION_DOWN, x - 20)
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, x + 20)
        touch(MotionEvent.ACTION_MOVE, x - 40, x + 40)
        assertEquals(2 * before, scale(), 0.01f * before)
    }
}
