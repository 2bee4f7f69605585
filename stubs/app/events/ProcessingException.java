// Stand-in for media3's VideoFrameProcessingException (media3 is not served): a failure while processing frames.
package app.events;

public class ProcessingException extends Exception {
    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
