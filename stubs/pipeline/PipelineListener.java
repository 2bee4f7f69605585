// Stand-in for a media3 frame pipeline's listener (under the code's own names): its errors and the value pairs it reports.
package pipeline;

import app.player.ResultFactory;

public interface PipelineListener {
    void onError(ResultFactory error);

    void onValues(Object first, Object second);
}
