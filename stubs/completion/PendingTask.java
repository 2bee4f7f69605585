// Stand-in for Play services' task (Play services are not served): its failure once it failed.
package completion;

public abstract class PendingTask {
    public abstract Exception error();
}
