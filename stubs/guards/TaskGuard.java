// Stand-in for a media3 pipeline's failure handler (media3 is not served): told of a step's exception.
package guards;

public interface TaskGuard {
    void onFailure(Exception exception);
}
