// Stand-in for media3's frame pipeline runner (under the code's own names): the listener told of it.
package pipeline;

public class PipelineRunner {
    public final PipelineListener listener;

    public PipelineRunner(PipelineListener listener) {
        this.listener = listener;
    }
}
