// Stand-in for media3's CameraMotionRenderer (a renderer).
package motion

import renderers.TrackRenderer

class MotionRenderer : TrackRenderer
