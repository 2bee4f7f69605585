// Stand-in for an image library's bitmap holder (not served): the bitmap a saver writes.
package imaging

class BitmapHolder(@JvmField var bitmap: Any?)
