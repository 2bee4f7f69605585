// Stand-in for media3's video renderer event dispatcher (under the code's own names): the handler events are posted on
// and the player's component listener they reach (app.dispatch.SwitchRunnable2 kinds 6-8).
package video

import android.os.Handler
import player.ComponentListener

class VideoEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: ComponentListener)
