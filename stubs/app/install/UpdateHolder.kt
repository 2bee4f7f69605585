// Stand-in for Play Core's in-app update manager (Play services are not served): it completes an update through
// the Play Store's update service, whose connection is null when the service is not bound (as here).
package app.install

import android.content.Context
import android.os.Handler

class UpdateHolder(@JvmField val updateManager: UpdateManager?)

class UpdateManager(@JvmField val service: UpdateService, @JvmField val context: Context)

class UpdateService(@JvmField val connection: UpdateConnection?)

class UpdateConnection(private val handler: Handler) {
    fun handler(): Handler = handler
}
