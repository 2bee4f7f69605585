// Stand-in for Tink's EngineWrapper (internal to Tink): a JCE engine of an algorithm from one provider.
package app.crypto;

import java.security.Provider;

public interface ProviderEngine {
    Object getInstance(String algorithm, Provider provider);
}
