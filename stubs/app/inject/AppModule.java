// Stand-in for the dependency-injection module that the merged class's component (kind 11) is built from.
package app.inject;

public class AppModule {
}
