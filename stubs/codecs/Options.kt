// Stand-in for the options object that android.support.v4.media.session.q's function-bar role (R8-merged) is built
// with; it reads none of it.
package codecs

class Options
