// Stand-in for a lazily created object's factory (Tink's and the secure store's, as the merged class implements it).
package app.factory;

public interface ObjectFactory {
    Object create();
}
