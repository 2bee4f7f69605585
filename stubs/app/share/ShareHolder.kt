// Stand-in for the Flutter share plugin's state (not served): the activity it shares from, when attached, and the
// application context; the plugin's file provider authority is named from their package.
package app.share

import android.app.Activity
import android.content.Context

class ShareHolder(@JvmField val context: Context) {
    @JvmField
    var activity: Activity? = null
}
