package proxycache;

/** Stand-in for the video proxy cache's CacheException. */
public class CacheException extends Exception {
    public CacheException(String message) {
        super(message);
    }

    public CacheException(Throwable cause, String message) {
        super(message, cause);
    }
}
