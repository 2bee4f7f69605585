// Stand-ins for the two ends that android.support.v4.media.session.q's mode 18 (an R8-merged role) is built from;
// it reads neither.
package editor

class Origin

class Destination
