// Stand-in for a media3 frame pipeline's listener (media3 is not served): its errors and the value pairs it reports.
package pipeline;

import app.player.ResultFactory;

public interface PipelineListener {
    void onError(ResultFactory error);

    void onValues(Object first, Object second);
}
