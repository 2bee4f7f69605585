// Stand-in for media3's AudioManagerCompat holder (under the code's own names): the audio manager, fetched once on a
// background thread (app.dispatch.SwitchRunnable2 kind 4) while callers wait on a condition.
package audio

import android.media.AudioManager

object AudioManagerHolder {
    @JvmField @Volatile var audioManager: AudioManager? = null
}
