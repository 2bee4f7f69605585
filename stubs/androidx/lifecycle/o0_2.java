// Stand-in for androidx.lifecycle's ProcessLifecycleOwner state (private in the served library): started and resumed
// activity counts, whether pause and stop were sent, and the process lifecycle's registry.
package androidx.lifecycle;

public final class o0_2 implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
