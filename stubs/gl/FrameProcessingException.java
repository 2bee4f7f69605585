package gl;

/** Stand-in for media3's VideoFrameProcessingException. */
public class FrameProcessingException extends Exception {
    public FrameProcessingException(Throwable cause) {
        super(cause);
    }
}
