package com.volcengine.ck.album

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.R
import com.torvirio.app.MediaStoreStandIn
import com.torvirio.app.settle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer

/** What the album tests share: the device's media, the screen an activity starts, waiting, and the album's lists. */
object AlbumFixtures {
    const val BRIDGE = "com.volcengine.effectone.initBridge"

    /** initEOSDK's configs as the Dart side passes them; the album's own registers the config the album screens check. */
    const val INIT = """{"sdkConfig":"{\"albumConfig\":{}}"}"""

    /** Puts pictures (40x30 PNGs) and videos ("name.mp4" to its length in ms) in the media store under their folders. */
    fun media(vararg items: Pair<String, Int>) {
        val store = MediaStoreStandIn.install()
        for ((name, ms) in items) store.add(File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
            parentFile!!.mkdirs()
            writeBytes(if (name.endsWith(".mp4")) mp4(ms) else png())
        })
    }

    private fun png() = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** Just the boxes the store reads: mvhd (the length in a 1000 timescale) and a 320x240 tkhd. */
    private fun mp4(ms: Int) = ByteBuffer.allocate(200).apply {
        put("mvhd".toByteArray()); putInt(0); putInt(0); putInt(0); putInt(1000); putInt(ms)
        put("tkhd".toByteArray()); position(position() + 76); putInt(320 shl 16); putInt(240 shl 16)
    }.array()

    /** Starts, as Android does, the screen that [from] asked for last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> started(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** The media lists of the album's pages (all, videos, photos), or the lists under [root]. */
    fun lists(root: View): List<RecyclerView> = when (root) {
        is RecyclerView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun page(activity: Activity, index: Int) = lists(activity.findViewById(R.id.media_viewpager))[index]

    fun item(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps an item's select mark. */
    fun tapSelect(list: RecyclerView, position: Int) {
        item(list, position).findViewById<View>(R.id.fl_image_select_indicator).performClick()
        settle(400)
    }

    /** The text of the last toast, plain or in the app's own toast view. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { toastText(it) }

    /** A toast's text, plain or in the app's own toast view. */
    fun toastText(toast: Toast): String? = toast.view?.findViewById<TextView>(com.volcengine.effectone.baseui.R.id.eo_toast_tv)
        ?.text?.toString() ?: ReflectionHelpers.getField<String>(Shadow.extract(toast), "text")

    /** The positions of the videos showing [duration] ("00:03"), or of the pictures (no duration) for null. */
    fun positions(list: RecyclerView, duration: String?) = (0 until list.adapter!!.itemCount).filter {
        item(list, it).findViewById<TextView>(R.id.duration_view).let { view -> if (view.isShown) view.text == duration else duration == null }
    }
}
