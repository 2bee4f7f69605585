// Stand-in for the datatransport runtime's injected provider (not served).
package inject;

public interface Provider {
    Object get();
}
