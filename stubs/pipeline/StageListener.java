// Stand-in for media3's VideoFrameReleaseHelper.DisplayHelper.Listener (under the code's own names): told of the display whose
// refresh rate frames are released at (null when it can't be had).
package pipeline;

import android.view.Display;

public interface StageListener {
    void updateRefreshRate(Display display);
}
