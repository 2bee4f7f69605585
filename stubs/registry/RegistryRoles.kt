// Stand-ins for the registry binding and the shared registry that android.support.v4.media.session.q (R8-merged)
// is built with and keeps in its companion; it reads neither.
package registry

class RegistryBinding

class SharedRegistry
