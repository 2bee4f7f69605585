// Stand-in for media3's Presentation effect (under the code's own names): the output frame size.
package h3

class w0_2(@JvmField val width: Int, @JvmField val height: Int) {
    companion object {
        @JvmStatic
        fun f(width: Int, height: Int) = w0_2(width, height)
    }
}
