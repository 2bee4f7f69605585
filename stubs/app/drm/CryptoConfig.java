// Stand-in for media3's CryptoConfig (under the code's own names): what a DRM session decrypts with.
package app.drm;

public interface CryptoConfig {
}
