package com.volcengine.ck.album

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.torvirio.app.settle
import com.volcengine.bridge.initHelper.DefaultImmersionBar
import com.volcengine.ck.album.AlbumFixtures.page
import com.volcengine.ck.album.AlbumFixtures.tapSelect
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * What the app's own entries don't reach here (the highlight entry's album has no duration limit and takes 35): a
 * configured album keeps its count and duration limits, and the default finish hands the pick back as the result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocalAlbumActivityTest {
    @Test
    fun keepsTheConfiguredLimitsAndReturnsThePick() {
        val app = RuntimeEnvironment.getApplication()
        AppSingleton.bindInstance(app)
        EffectOneSdk.immersionBar = DefaultImmersionBar()
        EffectOneSdk.imageLoader = object : ImageLoader {
            override fun <T> loadBitmapSync(context: android.content.Context, imageSource: ImageSource<T>, option: ImageOption) = null
            override fun <T> loadImageView(imageView: ImageView, imageSource: ImageSource<T>, option: ImageOption?) = Unit
        }
        EffectOneConfigList.configure(object : AsyncResourceConfig() { override var resourceLoader: ResourceLoader? = null }) {}
        AlbumFixtures.media("Camera/a.png" to 0, "Camera/b.png" to 0, "Camera/c.png" to 0, "Camera/clip.mp4" to 3000)
        val config = AlbumConfig(maxSelectCount = 2, maxDuration = 2000, canRepeat = false)
        val intent = Intent(app, LocalAlbumActivity::class.java).putExtra("album_config_key", config)
        val activity = Robolectric.buildActivity(LocalAlbumActivity::class.java, intent).setup().get()
        settle()

        // The 3 s video is over the 2 s limit, and a third picture over the count.
        val all = page(activity, 0)
        for (position in 0 until 4) tapSelect(all, position)
        activity.findViewById<android.view.View>(R.id.sure_view).performClick()
        settle()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val picked = result.resultIntent.getParcelableArrayListExtra<IMediaItem>(AlbumConstant.SELECTED_MEDIA_LIST)!!
        assertEquals(2, picked.size)
        assertEquals(0, picked.count { it.name == "clip.mp4" })
    }
}
