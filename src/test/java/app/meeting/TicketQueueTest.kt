/*
 * Checks that drainIfActive hands back queued items only for the matching generation, and that
 * reset returns what is left, zeroes the generation and returns nothing a second time.
 */
package app.meeting

import org.junit.Assert.assertEquals
import org.junit.Test

class TicketQueueTest {
    @Test
    fun drainsOnlyTheActiveGenerationAndResetEndsIt() {
        val queue = TicketQueue().apply { generation = 7; active = true }
        queue.queue.add("a")
        assertEquals(emptyList<Any>(), queue.drainIfActive(6))
        assertEquals(listOf("a"), queue.drainIfActive(7))
        queue.queue.add("b")
        assertEquals(listOf("b"), queue.reset(7))
        assertEquals(0L, queue.generation)
        assertEquals(emptyList<Any>(), queue.reset(7))
    }
}
