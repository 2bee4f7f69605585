// Stand-in for CameraX camera-pipe's holder of its camera client (CameraX is not served).
package app.client

import app.camera3.CameraClient
import java.util.concurrent.atomic.AtomicReference

class ClientHolder(@JvmField val client: AtomicReference<CameraClient>)
