// Stand-in for camera-pipe's request listener (camera-pipe is not served): what a capture request's frames
// report, by frame number: a partial result, the final frame info, and the request's completion.
package app.camera

import app.camera2.CaptureResultWrapper

interface AlbumDownloadController {
    fun onCaptureResult(request: CaptureRequest2, frameNumber: Long, result: CaptureResultWrapper?)

    fun onDownloadResult(request: CaptureRequest2, frameNumber: Long, result: DownloadResult)

    fun complete(request: CaptureRequest2, frameNumber: Long)
}

/** Stand-in for camera-pipe's frame info: one frame's final result. */
interface DownloadResult
