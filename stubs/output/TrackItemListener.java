// Stand-in for media3's VideoRendererEventListener (media3 is not served): told of the video's size.
package output;

import video.VideoSize;

public interface TrackItemListener {
    void onTrackItem(VideoSize videoSize);
}
