// Stand-in for a media3 frame pipeline's input that reports its errors (under the code's own names): the listener told of it.
package pipeline;

public class ErrorSource {
    public final PipelineListener listener;

    public ErrorSource(PipelineListener listener) {
        this.listener = listener;
    }
}
