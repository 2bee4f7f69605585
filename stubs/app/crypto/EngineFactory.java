// Stand-in for Tink's EngineWrapper (its provider lookup is internal to Tink): a JCE engine for an algorithm.
package app.crypto;

public interface EngineFactory {
    Object getInstanceFromProvider(String algorithm);
}
