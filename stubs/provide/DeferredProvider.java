// Stand-in for the dependency-injection runtime's deferred provider (not served): empty until its value is provided
// once; the handler waiting for it is then handed that value.
package provide;

import provision.ProvidedValue;

public final class DeferredProvider implements ProvidedValue {
    public volatile ProvidedValue delegate = ProviderDefaults.EMPTY;
    public DeferredHandler handler;

    @Override
    public Object get() {
        return delegate.get();
    }

    /** Waits for the provided value. */
    public interface DeferredHandler {
        void handle(ProvidedValue value);
    }
}
