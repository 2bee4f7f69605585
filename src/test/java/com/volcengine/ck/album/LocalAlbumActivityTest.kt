package com.volcengine.ck.album

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.torvirio.app.MediaStoreStandIn
import com.volcengine.bridge.initHelper.DefaultImmersionBar
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.album.base.AlbumConstant
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.EffectOneConfigList
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.image.ImageLoader
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.image.ImageSource
import com.volcengine.effectone.singleton.AppSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/**
 * The local album lists the media store's images and videos, keeps the validators' limits and hands the picked
 * media back as the activity result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocalAlbumActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppSingleton.bindInstance(app)
        EffectOneSdk.immersionBar = DefaultImmersionBar()
        EffectOneSdk.imageLoader = object : ImageLoader {
            override fun <T> loadBitmapSync(context: android.content.Context, imageSource: ImageSource<T>, option: ImageOption) = null
            override fun <T> loadImageView(imageView: ImageView, imageSource: ImageSource<T>, option: ImageOption?) {
                imageView.tag = imageSource.getValue()
            }
        }
        EffectOneConfigList.configure(object : AsyncResourceConfig() { override var resourceLoader: ResourceLoader? = null }) {}
        val store = MediaStoreStandIn.install()
        for (name in listOf("Camera/a.png", "Camera/b.png", "Camera/c.png", "Screenshots/d.png")) {
            val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            store.add(File(app.cacheDir, name).apply { parentFile!!.mkdirs(); writeBytes(png.toByteArray()) })
        }
        store.add(File(app.cacheDir, "Camera/clip.mp4").apply { writeBytes(mp4(3000, 320, 240)) })
    }

    /** A file with just the boxes the store reads: mvhd (duration in a 1000 timescale) and a tkhd with the size. */
    private fun mp4(durationMs: Int, width: Int, height: Int): ByteArray = ByteBuffer.allocate(200).apply {
        put("mvhd".toByteArray()); putInt(0); putInt(0); putInt(0); putInt(1000); putInt(durationMs)
        put("tkhd".toByteArray()); position(position() + 76); putInt(width shl 16); putInt(height shl 16)
    }.array()

    /** Lets background work and the debounce of item taps (300 ms) pass. */
    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        Thread.sleep(20)
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
    }

    @Test
    fun listsSwitchesSelectsWithinLimitsPreviewsAndReturnsThePick() {
        val config = AlbumConfig(maxSelectCount = 2, maxDuration = 2000, canRepeat = false)
        val intent = Intent(app, LocalAlbumActivity::class.java).putExtra("album_config_key", config)
        val activity = Robolectric.buildActivity(LocalAlbumActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LocalAlbumFragment>().single()
        val folders = fragment.mediaSelectViewModel.mediaFolderViewModel!!
        val selector = fragment.mediaSelectViewModel.mediaSelectorViewModel!!
        val list = { recyclerViews(activity.window.decorView).first { it.id == R.id.media_list && it.isShown } }
        waitUntil { (list().adapter?.itemCount ?: 0) == 5 }
        assertEquals(listOf("Album" to 5, "Camera" to 4, "Screenshots" to 1), folders.listData.value!!.map { it.name to it.size })

        // The folder list switches the page to one folder's media, and back.
        folders.selectFolder(folders.listData.value!![2] to 2)
        waitUntil { list().adapter?.itemCount == 1 }
        assertEquals(1, list().adapter!!.itemCount)
        folders.selectFolder(folders.listData.value!![0] to 0)
        waitUntil { list().adapter?.itemCount == 5 }

        // Tapping each item's selector: the 3 s video is over the 2 s limit, and the third image over the count.
        val names = { selector.selectedMaterials.value.orEmpty().map { (it as IMediaItem).name } }
        for (position in 0 until 5) {
            list().scrollToPosition(position)
            waitUntil { list().findViewHolderForAdapterPosition(position) != null }
            list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.fl_image_select_indicator).performClick()
            settle()
        }
        assertEquals(2, names().size)
        assertTrue(names().none { it == "clip.mp4" })

        // Tapping a picked one again unselects it; tapping its picture opens the preview pager on it.
        val first = selector.selectedMaterials.value!!.first()
        val position = fragment.mediaSelectViewModel.mediaSelectListViewModel(BuiltInMaterialType.ALL)!!.getDataPosition(first)
        val holder = list().findViewHolderForAdapterPosition(position)!!
        settle()
        holder.itemView.findViewById<View>(R.id.fl_image_select_indicator).performClick()
        waitUntil { names().size == 1 }
        assertEquals(1, names().size)
        holder.itemView.performClick()
        waitUntil { fragment.view!!.findViewById<ViewPager>(R.id.preview_view_pager)?.adapter?.count == 5 }
        assertEquals(5, fragment.view!!.findViewById<ViewPager>(R.id.preview_view_pager).adapter!!.count)

        // Confirm hands the pick back as the activity result.
        selector.requestConfirm()
        waitUntil { activity.isFinishing }
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(names(), result.resultIntent.getParcelableArrayListExtra<IMediaItem>(AlbumConstant.SELECTED_MEDIA_LIST)!!.map { it.name })
    }

    private fun recyclerViews(view: android.view.View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
