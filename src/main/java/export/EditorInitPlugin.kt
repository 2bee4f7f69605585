/*
 * Receives Flutter method calls and hands them to native init and launch bridges: one call
 * initializes the SDK from JSON config strings, several open native screens from the current
 * activity, and one sets a style. The activity field follows the ActivityAware callbacks, so the
 * launch calls only work while a FragmentActivity is attached; otherwise they reply with an error.
 * The channel handler is set in onAttachedToEngine, and no call arrives before that.
 */
package export

import io.flutter.embedding.engine.plugins.ActivityAware
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.talnenor.ui.cut.preview.helper.PreviewHelperFunction
import com.volcengine.bridge.EOHLMStyleFilter
import com.volcengine.bridge.EOInitNativeBridge
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

class EditorInitPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /**
     * Set on attach and reattach, and cleared on both detach callbacks, so it is null between a
     * config-change detach and the reattach.
     */
    var activity: Activity? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val methodChannel = MethodChannel(flutterPluginBinding.messenger, "com.volcengine.effectone.initBridge")
        methodChannel.setMethodCallHandler(this)
    }

    override fun onAttachedToActivity(binding: ActivityAware.ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityAware.ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initEOSDK" -> {
                // The arguments are expected to be a JSON string or null; a non-null string that
                // is not valid JSON makes the JSONObject constructor throw a JSONException.
                val param = call.arguments as String?
                val configs = param?.let { JSONObject(it) }

                // With null arguments every config passed is null; with a JSON object, a missing
                // key gives optString's empty string. The result is not answered in this branch:
                // it goes to PreviewHelperFunction along with 5, and the unchecked cast makes that
                // object the (Boolean, String) callback the bridge receives.
                EOInitNativeBridge.initEOSDK(
                    configs?.optString("sdkConfig"),
                    configs?.optString("resourceConfig"),
                    configs?.optString("eboxConfig"),
                    configs?.optString("recorderSDKConfig"),
                    configs?.optString("editorSDKConfig"),
                    @Suppress("UNCHECKED_CAST") (PreviewHelperFunction(result, 5) as (Boolean, String) -> Unit)
                )
            }

            "startTalneNor" -> {
                // The safe cast gives null both when no activity is attached and when the attached
                // activity is not a FragmentActivity, and both cases get the same ACTIVITY_ERROR
                // reply.
                val act = activity as? FragmentActivity
                if (act == null) {
                    result.error("ACTIVITY_ERROR", "Invalid activity type", null)
                    // Returning here keeps the branch from also calling result.success, so the
                    // result is answered only once.
                    return
                }
                EOInitNativeBridge.startTalneNor(act)
                result.success(null)
            }
            "startHLM" -> {
                val act = activity as? FragmentActivity
                if (act == null) {
                    result.error("ACTIVITY_ERROR", "Invalid activity type", null)
                    return
                }
                EOInitNativeBridge.startHLM(act)
                result.success(null)
            }

            "startRecord", "startDraft", "startMoment" -> {
                val act = activity as? FragmentActivity
                if (act == null) {
                    result.error("ACTIVITY_ERROR", "Invalid activity type", null)
                    return
                }
                // This dispatches again on the same method name. Only startRecord forwards the
                // call arguments, and they become null when they are not a Map.
                when (call.method) {
                    "startRecord" -> EOInitNativeBridge.startRecord(act, call.arguments as? Map<*, *>)
                    "startDraft" -> EOInitNativeBridge.startDraft(act)
                    else -> EOInitNativeBridge.startMoment(act)
                }
                result.success(null)
            }

            "setHLMStyle" -> {
                // setStyle gets null when the arguments are not a Map, or when the "style" entry
                // is missing or is not a String.
                val param = call.arguments as? Map<*, *>
                EOHLMStyleFilter.setStyle(param?.get("style") as? String)
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }

}
