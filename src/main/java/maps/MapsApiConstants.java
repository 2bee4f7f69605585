/*
 * Exposes the MapsApiSetup singleton as the constant R.
 */
package maps;

public interface MapsApiConstants {

    MapsApiSetup R = MapsApiSetup.INSTANCE;
}
