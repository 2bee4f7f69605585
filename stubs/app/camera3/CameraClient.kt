// Stand-in for CameraX camera-pipe's camera client (CameraX is not served), and the holder that gets it once.
package app.camera3

class CameraClient
