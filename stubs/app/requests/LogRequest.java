// Stand-in for ML Kit's log request (not served): the payload it carries.
package app.requests;

public final class LogRequest {
    public Object payload;
}
