// Stand-in for media3's MediaSource.maybeThrowSourceInfoRefreshError role (under the code's own names): rethrows a stored
// load error.
package app.loader;

public interface ErrorThrower {
    void stop();
}
