// Stand-in for ML Kit's logged event type (not served): the key its stats are kept under.
package app.core;

public final class ResourceKey {
}
