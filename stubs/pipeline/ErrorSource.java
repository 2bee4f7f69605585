// Stand-in for a media3 frame pipeline's input that reports its errors (media3 is not served): the listener told of it.
package pipeline;

public class ErrorSource {
    public final PipelineListener listener;

    public ErrorSource(PipelineListener listener) {
        this.listener = listener;
    }
}
