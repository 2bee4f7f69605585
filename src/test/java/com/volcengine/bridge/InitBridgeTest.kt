/*
 * Drives the init bridge channel as the Dart side would. Each test calls initEOSDK first, and here
 * every such call ends in the licence refusal, which returns a FlutterException. The first test
 * checks that the JSON configs still reach the SDK config registries before the licence is
 * refused. The second checks that the entry methods open nothing behind the refusal, and that they
 * answer ACTIVITY_ERROR once the activity is destroyed. The third checks how setHLMStyle filters
 * the highlight templates.
 */
package com.volcengine.bridge

import android.widget.TextView
import com.torvirio.app.AllocatableStorage
import com.torvirio.app.AwLicenseRefusal
import com.torvirio.app.DartSide
import com.volcengine.ck.highlight.ext.hlm.HLMTemplateProvider
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.editorui.ratio.RatioConfig
import com.volcengine.effectone.recordersdk.base.CameraFacingId
import com.volcengine.effectone.recordersdk.base.ResolutionId
import com.volcengine.effectone.recorderui.base.RecorderInitConfig
import com.volcengine.effectone.recorderui.menu.RecorderMenuUIConfig
import io.flutter.plugin.common.FlutterException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The init bridge (com.volcengine.effectone.initBridge) through MainActivity's engine; the licence stays refused. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AllocatableStorage::class, AwLicenseRefusal::class], instrumentedPackages = ["com.meltelin.libs.awlicense"])
class InitBridgeTest {
    private val channel = "com.volcengine.effectone.initBridge"

    /** Without [sdkConfig] no config is given (the SDKs keep a config once registered, so only one test gives them). */
    private fun DartSide.init(sdkConfig: String? = null): FlutterException {
        // sdkConfig is spliced in as raw JSON text, so callers pass an object literal. Without it,
        // initEOSDK gets a null argument instead of a map of configs.
        val configs = sdkConfig?.let { """{"sdkConfig":$it,"resourceConfig":{"language":"en"},
            "recorderSDKConfig":{"defaultCameraDirection":"0","defaultResolution":"720","menuUIConfig":{"menuList":["flip","x","beauty"]}},
            "editorSDKConfig":{"ratioConfig":"1_1"}}""" }
        // The cast assumes the licence refusal; a successful init would throw ClassCastException
        // here.
        return await(channel, "initEOSDK", configs) as FlutterException
    }

    @Test
    fun initEOSDKSetsUpTheSdksAndAnswersTheLicenceRefusal() {
        val dart = DartSide()
        // The named licence file does not exist, so authorization fails with
        // EO_AUTH_FILE_NOT_FOUND, yet the configs are still applied, as the following assertions
        // show.
        val missing = dart.init("""{"licenseName_android":"missing.licbag","albumMaxSelectedCount":9,"albumConfig":{"maxDuration":60000}}""")
        assertEquals("INIT_FAILED", missing.code)
        assertTrue(missing.message, missing.message!!.startsWith("EO_AUTH_FILE_NOT_FOUND"))
        // The configs' numbers (Gson's doubles) and strings reach the SDKs.
        assertEquals(9, EffectOneSdk.albumMaxSelectedCount)
        // The direction "0" maps to FACING_BACK and "720" to RESOLUTION_720. The top-level
        // albumMaxSelectedCount of 9 also becomes the album config's maxSelectCount.
        val recorder = InnerEffectOneConfigList.getConfig<RecorderInitConfig>()!!
        assertEquals(CameraFacingId.FACING_BACK, recorder.defaultCameraDirection)
        assertEquals(ResolutionId.RESOLUTION_720, recorder.defaultResolution)
        assertEquals(60000L, recorder.albumConfig!!.maxDuration)
        assertEquals(9, recorder.albumConfig!!.maxSelectCount)
        // Only known menu names survive, each with an item_ prefix: "x" is dropped and the order
        // of flip and beauty is kept.
        assertEquals(listOf("item_flip", "item_beauty"), InnerEffectOneConfigList.getConfig<RecorderMenuUIConfig>()!!.menuList)
        assertEquals(CanvasAspectRatio.RATIO_1_1, InnerEffectOneConfigList.getConfig<RatioConfig>()!!.defaultRatio)
        // The app's own licence file reaches the licence library, which refuses it.
        val refused = dart.init("""{"licenseName_android":"eo_license.licbag"}""")
        assertEquals("INIT_FAILED", refused.code)
        assertTrue(refused.message, refused.message!!.startsWith("EO_AUTH_SUBFILE_INVALID"))
    }

    @Test
    fun behindTheRefusedLicenceTheEntriesOpenNothingAndWithoutAnActivityTheyAnswerActivityError() {
        val dart = DartSide()
        dart.init()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // A null reply is the channel's success answer, even though nothing opens and a failure
        // toast is shown.
        assertNull(dart.call(channel, "startTalneNor"))
        assertNull(dart.call(channel, "startHLM"))
        assertNull(app.nextStartedActivity)
        assertEquals("Authorization failed", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.eo_toast_tv).text.toString())
        // With the activity destroyed, all three entries, including startMoment, answer
        // ACTIVITY_ERROR instead of showing the toast.
        dart.controller.pause().stop().destroy()
        for (method in listOf("startTalneNor", "startHLM", "startMoment")) {
            assertEquals("ACTIVITY_ERROR", (dart.call(channel, method) as FlutterException).code)
        }
    }

    @Test
    fun theHighlightStyleFiltersTheTemplatesGivenToTheHighlightSdk() {
        val dart = DartSide()
        dart.init()
        // The lambda builds a fresh provider on each call, so each assertion sees the filter as it
        // currently stands.
        val templates = { HLMTemplateProvider().provideTemplateList().map { it.id } }
        dart.call(channel, "setHLMStyle", mapOf("style" to "travel.sea"))
        // travel.sea keeps the single template, while daily.food, checked next, matches none of
        // the templates.
        assertEquals(listOf("talnenor_two_clips"), templates())
        dart.call(channel, "setHLMStyle", mapOf("style" to "daily.food"))
        assertEquals(emptyList<String>(), templates())
        // No style (or one the filter doesn't know) turns the filter off.
        dart.call(channel, "setHLMStyle")
        assertEquals(listOf("talnenor_two_clips"), templates())
    }
}
