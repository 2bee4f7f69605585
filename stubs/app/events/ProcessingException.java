// Stand-in for media3's VideoFrameProcessingException (under the code's own names): a failure while processing frames.
package app.events;

public class ProcessingException extends Exception {
    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
