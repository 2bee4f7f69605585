// Stand-in for the function bar's item listener type (R8-renamed) that android.support.v4.media.session.q
// implements in its function-bar role; it declares nothing that q calls.
package functionbar

interface BarItemListener
