// Stand-in for the dependency-injection runtime's empty provider (not served): the placeholder of a deferred value.
package provide;

import provision.ProvidedValue;

public final class ProviderDefaults {
    public static final ProvidedValue EMPTY = () -> null;

    private ProviderDefaults() {
    }
}
