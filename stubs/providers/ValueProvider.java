// Stand-in for the datatransport runtime's provider (not served).
package providers;

public interface ValueProvider {
    Object get();
}
