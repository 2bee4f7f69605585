package requests;

/** Stand-in for the key a request is registered under. */
public class RequestKey {
}
