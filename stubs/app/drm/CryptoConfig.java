// Stand-in for media3's CryptoConfig (media3 is not served): what a DRM session decrypts with.
package app.drm;

public interface CryptoConfig {
}
