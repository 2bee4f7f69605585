// Stand-in for Firebase components' Lazy (not served): the supplier's value, made on the first get and kept.
package app.components;

import java.util.function.Supplier;

public final class LazyProvider {
    private Supplier<?> supplier;
    private volatile Object value;

    public LazyProvider(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = supplier.get();
                    supplier = null;
                }
            }
        }
        return value;
    }
}
