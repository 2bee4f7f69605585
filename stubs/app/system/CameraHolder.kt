// Stand-in for CameraX camera-pipe's holder of the context that its camera manager comes from (CameraX is not served).
package app.system

import android.content.Context

class CameraHolder(@JvmField val context: Context)
