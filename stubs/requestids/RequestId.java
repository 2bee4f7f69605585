package requestids;

/** Stand-in for the id a tracked request is kept under. */
public class RequestId {
}
