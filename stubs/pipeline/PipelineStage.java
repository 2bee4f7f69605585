// Stand-in for a media3 pipeline stage (media3 is not served): the listener told of it.
package pipeline;

public class PipelineStage {
    public final PipelineListener listener;

    public PipelineStage(PipelineListener listener) {
        this.listener = listener;
    }
}
