// Stand-in for CameraX's loader of the quirk settings that an app declares in its manifest (CameraX is not served).
package app.data

import android.content.Context

class QuirkSettingsModule(@JvmField val context: Context)
