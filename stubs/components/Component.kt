// Stand-in for a dependency-injection component type (R8-renamed) that android.support.v4.media.session.q and
// app.media2.DelegatingHolder are typed with; neither calls a member of it.
package components

interface Component
