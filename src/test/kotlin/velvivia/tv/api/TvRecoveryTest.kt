/*
 * Checks TvRecovery's retry delays, which climb 1, 2, 4, 8, 12 and 20 s and then give null. A
 * ready 30 s before a failure starts the table over, while one at 29.999 s does not. Only the
 * selected generation retries, and interrupted or a true last argument stops retries.
 */
package velvivia.tv.api

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TvRecoveryTest {
    @Test
    fun retriesAndStartsOverAfterASteadyStretch() {
        val recovery = TvRecovery().apply { select(1) }
        assertEquals(1_000L, recovery.retry(1, 1_000, false))
        assertEquals(2_000L, recovery.retry(1, 2_000, false))
        recovery.ready(1, 10_000)
        assertEquals(1_000L, recovery.retry(1, 40_000, false))
    }

    @Test
    fun climbsTheTableForTheSelectedGenerationOnly() {
        val recovery = TvRecovery().apply { select(2) }
        recovery.ready(2, 10_000)
        val delays = (1..7).map { recovery.retry(2, 39_999, false) }
        assertEquals(listOf(1_000L, 2_000L, 4_000L, 8_000L, 12_000L, 20_000L, null), delays)
        recovery.ready(2, 50_000)
        // After interrupted, even a later failure of generation 2 gets no retry.
        recovery.interrupted(2)
        assertNull(recovery.retry(2, 90_000, false))
        // A ready for generation 1 does not revive generation 2.
        recovery.ready(1, 100_000)
        assertNull(recovery.retry(2, 200_000, false))
        recovery.select(3)
        assertNull(recovery.retry(2, 1, false))
        assertNull(recovery.retry(3, 1, true))
        assertEquals(1_000L, recovery.retry(3, 1, false))
        // Generation 0 is rejected by select.
        assertThrows<IllegalArgumentException> { recovery.select(0) }
    }
}
