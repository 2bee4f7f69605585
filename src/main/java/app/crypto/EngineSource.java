package app.crypto;

/** Hands out a crypto engine instance by algorithm name (Tink's engine wrapper, as the merged class implements it). */
public interface EngineSource {
    Object getInstance(String algorithm);
}
