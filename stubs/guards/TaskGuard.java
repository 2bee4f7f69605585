// Stand-in for a media3 pipeline's failure handler (under the code's own names): told of a step's exception.
package guards;

public interface TaskGuard {
    void onFailure(Exception exception);
}
