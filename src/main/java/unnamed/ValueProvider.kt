/*
 * Acts as a no-argument function whose result is chosen by selector and computed again on every
 * invoke. Some selectors call factory methods of editor and template screens or a network client
 * factory. Others return new SelectorFunction instances or fixed numbers. Two answer platform
 * questions: whether the caller is on the main thread, and the device brand. Selectors 26 and 27
 * build lists of StreamBuilder stream combinations. Every other selector, including the 29 set by
 * the secondary constructor, reads a system property as a list of longs and returns the indices of
 * their set bits.
 */
package unnamed

import android.os.Build
import android.os.Looper

import camera.ColorSpace
import camera.Resolution
import camera.StreamBuilder
import camera.Visibility

import clip.track.ActionListener

import com.talnenor.ui.cut.export.TalneNorExportActivity
import com.talnenor.ui.cut.preview.CutPlayerFragment
import com.talnenor.ui.cut.preview.helper.PreviewChangeTemplateViewHelper
import com.talnenor.ui.cut.preview.helper.PreviewPlayViewHelper
import com.talnenor.ui.cut.videoedit.CutClipActivity
import com.talnenor.ui.cut.videoedit.customview.VideoFrameDiskCacheManager
import com.talnenor.ui.template.TemplateFeedNetActivity
import com.talnenor.ui.template.play.PlayCacheServer
import com.talnenor.ui.template.view.TemplatePreviewFragment
import com.volcengine.bridge.initHelper.DefaultNetWorker
import com.volcengine.bridge.initHelper.EOQuickInitHelper
import com.volcengine.ck.highlight.ext.moment.EOMomentActivity

import config.StreamConfigs

import java.util.BitSet

import kotlin.random.Random

import app.media.ResolutionPresets

class ValueProvider(val selector: Int) : Function0<Any?> {

    /**
     * The listener is ignored; selector 29 lands in the else branch.
     */
    constructor(listener: ActionListener) : this(29)

    public override operator fun invoke(): Any? = when (selector) {
        0 -> SelectorFunction(0)
        // Also false on a thread with no looper, where myLooper returns null.
        1 -> Looper.myLooper() == Looper.getMainLooper()
        2 -> TalneNorExportActivity.createScope()
        3 -> CutPlayerFragment.createScope()
        4 -> PreviewChangeTemplateViewHelper.provideDefault()
        5 -> PreviewPlayViewHelper.provideDefault()
        6 -> CutClipActivity.provideDefault()
        7 -> VideoFrameDiskCacheManager.getVideoFrameCacheDir()
        8 -> TemplateFeedNetActivity.provideDefault()
        9 -> PlayCacheServer.createProxyServer()
        10 -> TemplatePreviewFragment.provideDefault()
        11 -> DefaultNetWorker.createOkHttpClient()
        12 -> EOQuickInitHelper.provideDefault()
        13 -> EOMomentActivity.createMomentListAdapter()
        // nextInt gives 0 to 2147418111, so the result lies from 65536 up to 2147483647, which is
        // Int.MAX_VALUE.
        14 -> Random.nextInt(2147418112) + 65536
        15 -> SelectorFunction(1)
        16 -> SelectorFunction(1)
        17 -> SelectorFunction(1)
        18 -> SelectorFunction(1)
        19 -> SelectorFunction(2)
        20 -> SelectorFunction(4)
        21 -> SelectorFunction(3)
        22 -> SelectorFunction(5)
        23 -> 0x2000000
        24 -> SelectorFunction(6)
        25 -> SelectorFunction(6)
        26 -> {
            val maxResolution16x9 = Resolution.MAXIMUM_16_9

            // The list keeps insertion order: two single-stream builders, 1080p and then 720p
            // 16:9, come before every preset list.
            ArrayList<StreamBuilder>().apply {
                add(StreamBuilder().apply {
                    addStreamConfig(
                        StreamConfigs.create(Visibility.PRIV, Resolution.S1080P_16_9, ColorSpace.SRGB),
                    )
                })
                add(StreamBuilder().apply {
                    addStreamConfig(StreamConfigs.create(Visibility.PRIV, Resolution.S720P_16_9, ColorSpace.SRGB))
                })
                // Each call adds the builders for one size under one maximum resolution. The 1080p
                // 16:9 size is paired with four maxima and 720p 16:9 with three, then two 4:3
                // pairs follow.
                addAll(
                    ResolutionPresets
                        .createListForSingleMaxResolutionAndAspectRatios(
                            Resolution.S1080P_16_9,
                            maxResolution16x9
                        )
                )
                addAll(
                    ResolutionPresets
                        .createListForSingleMaxResolutionAndAspectRatios(
                            Resolution.S1080P_16_9,
                            Resolution.UHD
                        )
                )
                addAll(
                    ResolutionPresets
                        .createListForSingleMaxResolutionAndAspectRatios(
                            Resolution.S1080P_16_9,
                            Resolution.S1440P_16_9
                        )
                )
                addAll(
                    ResolutionPresets
                        .createListForSingleMaxResolutionAndAspectRatios(
                            Resolution.S1080P_16_9,
                            Resolution.S1080P_16_9
                        )
                )
                addAll(
                    ResolutionPresets
                        .createListForSingleMaxResolutionAndAspectRatios(
                            Resolution.S720P_16_9,
                            maxResolution16x9
                        )
                )
                addAll(
                    ResolutionPresets
                        .createListForSingleMaxResolutionAndAspectRatios(
                            Resolution.S720P_16_9,
                            Resolution.UHD
                        )
                )
                addAll(
                    ResolutionPresets
                        .createListForSingleMaxResolutionAndAspectRatios(
                            Resolution.S720P_16_9,
                            Resolution.S1080P_16_9
                        )
                )
                addAll(
                    ResolutionPresets
                        .createListForSingleMaxResolutionAndAspectRatios(
                            Resolution.X_VGA,
                            Resolution.MAXIMUM_4_3
                        )
                )
                addAll(
                    ResolutionPresets
                        .createListForSingleMaxResolutionAndAspectRatios(
                            Resolution.S1080P_4_3,
                            Resolution.MAXIMUM_4_3
                        )
                )
            }
        }

        27 -> {
            // Four builders, each beginning with a PRIV 1080p 16:9 sRGB stream. The first three
            // add a second PRIV stream at 1080p, 1440p or UHD. The last adds a YUV 1080p stream
            // and another PRIV one, three streams in all.
            arrayListOf(
                StreamBuilder()
                    .apply {
                        addStreamConfig(
                            StreamConfigs.create(Visibility.PRIV, Resolution.S1080P_16_9, ColorSpace.SRGB),
                        )
                        addStreamConfig(StreamConfigs.create(Visibility.PRIV, Resolution.S1080P_16_9, ColorSpace.SRGB))
                    },

                StreamBuilder()
                    .apply {
                        addStreamConfig(
                            StreamConfigs.create(Visibility.PRIV, Resolution.S1080P_16_9, ColorSpace.SRGB),
                        )
                        addStreamConfig(
                            StreamConfigs.create(Visibility.PRIV, Resolution.S1440P_16_9, ColorSpace.SRGB)
                        )
                    },

                StreamBuilder()
                    .apply {
                        addStreamConfig(
                            StreamConfigs.create(Visibility.PRIV, Resolution.S1080P_16_9, ColorSpace.SRGB),
                        )
                        addStreamConfig(StreamConfigs.create(Visibility.PRIV, Resolution.UHD, ColorSpace.SRGB))
                    },

                StreamBuilder()
                    .apply {
                        addStreamConfig(
                            StreamConfigs.create(Visibility.PRIV, Resolution.S1080P_16_9, ColorSpace.SRGB),
                        )
                        addStreamConfig(StreamConfigs.create(Visibility.YUV, Resolution.S1080P_16_9, ColorSpace.SRGB))
                        addStreamConfig(StreamConfigs.create(Visibility.PRIV, Resolution.S1080P_16_9, ColorSpace.SRGB))
                    },
            )
        }
        // The comparison is case sensitive, so only the exact lowercase brand string matches.
        28 -> Build.BRAND == "google"
        else -> {
            // Reads the comma separated longs of the system property and returns the indices of their set bits
            var value = ""
            // SystemProperties is reached by reflection. Any exception is swallowed and the value
            // stays empty, which ends in an empty set.
            try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                value = systemProperties
                    .getMethod("get", String::class.java, String::class.java)
                    .invoke(
                        systemProperties,
                        "ro.build.backported_fixes.alias_bitset.long_list", ""
                    ) as String
            } catch (e: Exception) {
            }
            val words = buildList {
                // Parsing stops at the first part that is not a long and keeps the ones before it:
                // "5,x,3" gives [5], and a part with spaces such as " 3" also stops it.
                for (part in value.split(',')) {
                    try {
                        add(part.toLong())
                    } catch (e: NumberFormatException) {
                        break
                    }
                }
            }
            // Word k supplies bits 64k to 64k+63, so "5,3" sets bits 0 and 2 from the first word
            // and bits 64 and 65 from the second.
            val bitSet = BitSet.valueOf(words.toLongArray())
            if (bitSet.size() != 0) {
                // size() counts stored bits, so here it only serves as a capacity hint for the
                // set.
                buildSet(bitSet.size()) {
                    var i = bitSet.nextSetBit(0)
                    while (i >= 0) {
                        add(i)
                        // Stops before i + 1 would overflow to a negative index, which nextSetBit
                        // rejects with an exception.
                        if (i == Int.MAX_VALUE) {
                            break
                        }
                        i = bitSet.nextSetBit(i + 1)
                    }
                }
            } else {
                emptySet<Int>()
            }
        }
    }
}
