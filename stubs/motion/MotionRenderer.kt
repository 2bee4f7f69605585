// Stand-in for media3's CameraMotionRenderer (a renderer; media3 is not served).
package motion

import renderers.TrackRenderer

class MotionRenderer : TrackRenderer
