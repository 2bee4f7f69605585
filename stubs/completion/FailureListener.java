// Stand-in for Play services' task failure listener (Play services are not served).
package completion;

public interface FailureListener {
    void onFailure(Exception error);
}
