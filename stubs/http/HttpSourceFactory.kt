// Stand-in for media3's DefaultHttpDataSource.Factory (under the code's own names): makes the network source.
package http

import datasource.Source

class HttpSourceFactory(@JvmField val kind: Int) {
    fun createSource(): Source = object : Source {}
}
