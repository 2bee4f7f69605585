// Stand-in for media3's DefaultHttpDataSource.Factory (media3 is not served): makes the network source.
package http

import datasource.Source

class HttpSourceFactory(@JvmField val kind: Int) {
    fun createSource(): Source = object : Source {}
}
