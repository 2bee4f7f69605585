/*
 * Serves three callbacks from four untyped fields, cast per method. buildSelection derives a pixel
 * bound from the viewport and the group's formats, then builds one ReplyTimeoutTask per track with
 * a download flag. subscribe forwards to the media cursor provider, and onProgress passes both
 * counters to GlassesControl.d.
 */
package app.selection

import android.database.Cursor
import android.graphics.Point
import com.google.common.collect.ImmutableList
import com.androidnetworking.interfaces.DownloadProgressListener
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.api.QueryParam
import com.bytedance.creativex.mediaimport.repository.internal.providers.DefaultMediaCursorProvider
import com.pridalia.wifi.GlassesControl
import com.pridalia.wifi.bean.DownloadSpeedCalculator
import com.pridalia.wifi.bean.PictureDownloadBean
import app.events.ProfileNames
import androidx.core.os.CancellationSignal
import kotlin.jvm.internal.Ref
import media.FormatSpec
import media.TrackGroup
import io.reactivex.ObservableEmitter

class DeferredTask(
    public val state: Any?,
    public val key: Any?,
    public val sizes: Any?,
    public val size: Any?,
) : ControllerProvider, io.reactivex.ObservableOnSubscribe<Any?>, DownloadProgressListener {
    public override fun buildSelection(i: Int, mode: TrackGroup, ids: IntArray): ImmutableList<Any> {
        val window: SelectionParameters = this.state as SelectionParameters
        val path: String? = this.key as String?
        val downloaded: IntArray = this.sizes as IntArray
        val selected: Point? = this.size as Point?
        val localIndex: Int = downloaded[i]
        var alreadyDownloadedSize: Int
        // A stored Point overrides the viewport size.
        var targetWidth: Int = if (selected != null) selected.x else window.viewportWidth
        var targetHeight: Int = if (selected != null) selected.y else window.viewportHeight
        var isLandscape: Boolean = window.viewportOrientationMayChange
        // When neither size is Int.MAX_VALUE, alreadyDownloadedSize becomes the smallest width
        // times height among the formats that reach 98% of optimalResolution on both sides.
        // Otherwise, or when no format qualifies, it stays Int.MAX_VALUE.
        if (targetWidth != 2147483647 && targetHeight != 2147483647) {
            alreadyDownloadedSize = 2147483647
            var j: Int = 0
            while (j < mode.length) {
                val format: FormatSpec = mode.formats[j]
                val s: Int = format.width
                val h: Int = format.height
                if (s > 0 && h > 0) {
                    var optimalWidth: Int
                    var optimalHeight: Int
                    // With isLandscape set, width and height swap when the format's orientation
                    // differs from the target's. Example: a target of 1080 x 1920 and a format of
                    // 1920 x 1080 make the pair 1920 x 1080.
                    if (!isLandscape || s > h == targetWidth > targetHeight) {
                        optimalWidth = targetWidth
                        optimalHeight = targetHeight
                    } else {
                        optimalWidth = targetHeight
                        optimalHeight = targetWidth
                    }
                    val targetAspectRatio: Int = s * optimalHeight
                    val t: Int = h * optimalWidth
                    val optimalResolution: Point
                    optimalResolution = if (targetAspectRatio >= t) Point(optimalWidth, ProfileNames.ceilDivide(t, s)) else Point(ProfileNames.ceilDivide(targetAspectRatio, h), optimalHeight)
                    val param: Int = format.width
                    // Coverage example: an optimal x of 1920 needs a format width of at least
                    // 1881, since 1920 * 0.98 is truncated.
                    if (param * h < alreadyDownloadedSize && param >= (optimalResolution.x * 0.98f).toInt() && h >= (optimalResolution.y * 0.98f).toInt()) {
                        alreadyDownloadedSize = param * h
                    }
                }
                j++
            }
        } else {
            alreadyDownloadedSize = 2147483647
        }
        val batch: ImmutableList.Builder<Any> = ImmutableList.builder()
        var j: Int = 0
        while (j < mode.length) {
            val pixelCount: Int = mode.formats[j].pixelCount()
            // A track's shouldDownload is true when no bound was set, or when its pixelCount is
            // known (not -1) and within the bound.
            val shouldDownload: Boolean = alreadyDownloadedSize == Int.MAX_VALUE || (pixelCount != -1 && pixelCount <= alreadyDownloadedSize)
            batch.add(
                ReplyTimeoutTask(
                    i,
                    mode,
                    j,
                    window,
                    ids[j],
                    path,
                    localIndex,
                    shouldDownload
                )
            )
            j++
        }
        return batch.build()
    }

    /**
     * Forwards the emitter, cast to a cursor emitter, together with the stored range, query,
     * provider and cancellation signal.
     */
    public override fun subscribe(h: ObservableEmitter<Any?>) {
        return DefaultMediaCursorProvider.emitCursor(
            this.state as MaterialRange,
            this.key as QueryParam,
            this.sizes as DefaultMediaCursorProvider,
            this.size as CancellationSignal,
            h as ObservableEmitter<Cursor>
        )
    }

    /**
     * Passes both progress counters, together with the four fields, to GlassesControl.d.
     */
    public override fun onProgress(l: Long, l1: Long) {
        GlassesControl.d(
            this.state as GlassesControl?,
            this.key as DownloadSpeedCalculator?,
            this.sizes as Ref.IntRef?,
            this.size as PictureDownloadBean?,
            l,
            l1
        )
    }
}
