package tasks;

/** Stand-in for Play services' TaskCompletionSource: holds the result a remote call delivers. */
public class PendingResult {
    public Object result;
    public boolean complete;

    public synchronized void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }
}
