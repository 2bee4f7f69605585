// Stand-in for camera-pipe's request metadata (camera-pipe is not served): the values a capture request was sent with.
package app.camera

class CaptureRequestInfo(val defaults: Map<ResultKey, Any?>)
