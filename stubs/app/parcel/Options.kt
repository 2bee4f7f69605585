// Stand-in for camera-pipe's request options (camera-pipe is not served): a request's template number.
package app.parcel

data class Options(@JvmField val template: Int)
