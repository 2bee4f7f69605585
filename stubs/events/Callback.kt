// Stand-in for CameraX's camera capture callback (CameraX is not served): handed on with a finished capture.
package events

interface Callback
