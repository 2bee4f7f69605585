// Stand-in for media3's MediaSource.maybeThrowSourceInfoRefreshError role (media3 is not served): rethrows a stored
// load error.
package app.loader;

public interface ErrorThrower {
    void stop();
}
