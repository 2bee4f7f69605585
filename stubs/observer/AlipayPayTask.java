// Stand-in for a reactive emitter (not served): a value, or the failure that ends it.
package observer;

public abstract class AlipayPayTask {
    public abstract void deliver(Object value);

    public abstract void fail(Throwable error);
}
