// Stand-in for media3's VideoRendererEventListener (under the code's own names): told of the video's size.
package output;

import video.VideoSize;

public interface TrackItemListener {
    void onTrackItem(VideoSize videoSize);
}
