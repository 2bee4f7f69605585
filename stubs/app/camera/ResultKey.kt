// Stand-in for camera-pipe's metadata key (camera-pipe is not served): a named key of a capture's metadata.
package app.camera

data class ResultKey(val name: String)
