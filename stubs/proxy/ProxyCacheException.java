// Stand-in for the video proxy cache's error (the cache library is not served).
package proxy;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(Throwable cause, String message) {
        super(message, cause);
    }
}
