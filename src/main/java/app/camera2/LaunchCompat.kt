package app.camera2

import android.app.ActivityOptions
import android.os.Build

/** Options that let a pending intent start its activity from the background (API 34 asks for it explicitly). */
object LaunchCompat {
    @JvmStatic
    fun allowBackgroundStart(options: ActivityOptions): ActivityOptions {
        if (Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        }
        return options
    }
}
