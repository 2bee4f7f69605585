// Stand-in for a media sink's listener (the library is not served): level, position, discontinuity, result and size.
package exo.sink;

import app.player.ResultFactory;

public interface SinkListener {
    void onLevelChanged(float level);

    void onPositionUpdate(long positionUs, boolean enabled);

    void onPositionDiscontinuity();

    void onResult(ResultFactory resultFactory);

    void onSizeChanged(int width, int height);
}
