// Stand-in for a library's deferred task that a posted runnable of the merged class executes.
package work;

public interface DeferredTask {
    void execute();
}
