// Stand-in for Play services' OnFailureListener (not served).
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
