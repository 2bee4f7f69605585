package feature;

/** Stand-in for Play services' Feature: a named API and its version. */
public final class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public long version() {
        return version;
    }
}
