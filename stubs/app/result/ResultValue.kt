// Stand-in for a CameraX camera-pipe result value (CameraX is not served).
package app.result

class ResultValue
