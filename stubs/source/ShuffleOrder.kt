// Stand-in for media3's default shuffle order (ExoPlayer's playlist internals are not public): a playlist's window
// indices in shuffled order, and the random source that shuffles new ones in.
package source

import java.util.Random

class ShuffleOrder(@JvmField val shuffled: IntArray, @JvmField val random: Random) {
    /** Adds windows 0 until [insertionCount] at random places; the windows already there move up by that many. */
    fun cloneAndInsert(insertionCount: Int): ShuffleOrder {
        val result = shuffled.map { it + insertionCount }.toMutableList()
        for (index in 0 until insertionCount) result.add(random.nextInt(result.size + 1), index)
        return ShuffleOrder(result.toIntArray(), Random(random.nextLong()))
    }
}
