package clip.track

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Locale

/**
 * Kind 26 is ridelink/app_locale (target is the activity): "getLocale" answers the app's language tag (the system's
 * when the app sets none), "setLocale" sets the app's language from a tag (null or empty goes back to the system's).
 */
class ActionListener(val target: Any?, val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getLocale" -> {
                val locales = appLocales()
                result.success((if (locales.isEmpty) Locale.getDefault() else locales[0]!!).toLanguageTag())
            }
            "setLocale" -> {
                val tag = call.argument<String>("languageTag")
                val locales = if (tag.isNullOrEmpty()) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(tag)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    localeManager().applicationLocales = locales.unwrap() as LocaleList
                } else {
                    AppCompatDelegate.setApplicationLocales(locales)
                }
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }

    private fun localeManager() = (target as Context).getSystemService(LocaleManager::class.java)

    private fun appLocales(): LocaleListCompat =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) LocaleListCompat.wrap(localeManager().applicationLocales)
        else AppCompatDelegate.getApplicationLocales()
}
