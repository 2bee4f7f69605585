/*
 * Marker interface extending javax.inject.Provider, adding no methods.
 */
package injection;

import javax.inject.Provider;

public interface Provider2 extends Provider {
}
