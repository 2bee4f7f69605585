// Stand-in for the dependency-injection runtime's provider of one value (Firebase components: not served).
package provision;

public interface ProvidedValue {
    Object get();
}
