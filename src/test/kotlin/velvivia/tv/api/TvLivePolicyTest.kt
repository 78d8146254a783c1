/*
 * Checks TvLivePolicy.adjustment, which compares local playback's broadcast time against a remote
 * live reference. The result is a hold, a wait, an alignment, a limited report or a gradual speed
 * change. In the fixtures, now is 500 s after start, and local playback sits 100 s past a clock
 * anchored at start. remote builds a reference whose drift and age the test picks.
 */
package velvivia.tv.api

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TvLivePolicyTest {
    private val start = 1_700_000_000_000L
    private val now = start + 500_000L

    /** Local playback 100 s past the clock anchor at [start]. */
    private fun local(paused: Boolean = false, buffering: Boolean = false, speed: Boolean = true, clock: TvClock? = TvClock(0.0, start), position: Double = 100.0) =
        TvLiveObservation(position, clock, paused, buffering, speed)

    /** A reference of revision 7, sent [age] ms ago, by which local playback is [drift] ms ahead. */
    private fun remote(drift: Long, age: Long = 2_000) = TvLiveReference(7, start + 100_000 - drift - age, now - age)

    /**
     * Defaults match the reference's revision 7 and give a zero offset, so each case varies one
     * input.
     */
    private fun adjust(local: TvLiveObservation, remote: TvLiveReference?, revision: Long = 7, offset: Long? = 0) =
        TvLivePolicy.adjustment(local, remote, revision, now, offset)

    @Test
    fun alignsWithTheLiveReference() {
        // 100 s of position after an anchor at start gives start + 100_000 ms.
        assertEquals(start + 100_000, local().broadcastUtc())
        assertEquals(TvLiveAdjustment.Aligned(0), adjust(local(), remote(0)))
        // The offset passes through into the aligned result.
        assertEquals(TvLiveAdjustment.Aligned(1_000), adjust(local(), remote(0), offset = 1_000))
    }

    @Test
    fun holdsOrWaitsWhenNothingCanBeDecided() {
        assertEquals(TvLiveAdjustment.LocalHold, adjust(local(paused = true), remote(0)))
        assertEquals(TvLiveAdjustment.LocalHold, adjust(local(buffering = true), remote(0)))
        // Without a clock, or at an 8-day position, the broadcast time is not trusted.
        assertEquals(TvLiveAdjustment.Unverified, adjust(local(clock = null), remote(0)))
        assertEquals(TvLiveAdjustment.Unverified, adjust(local(position = 8 * 86_400.0), remote(0)))
        // Each case waits: a revision-0 reference, a revision mismatch, a null offset, a reference
        // from the future, or one older than 8_000 ms.
        for (waiting in listOf(
            adjust(local(), TvLiveReference(0, start, now)),
            adjust(local(), remote(0), revision = 8),
            adjust(local(), remote(0), offset = null),
            adjust(local(), remote(0, age = -1)),
            adjust(local(), remote(0, age = 8_001)),
        )) assertEquals(TvLiveAdjustment.AwaitingReference, waiting)
    }

    @Test
    fun mapsDriftToAlignedLimitedOrGradual() {
        // An age of exactly 8_000 ms is still accepted, and a 3_000 ms drift still counts as
        // aligned.
        assertEquals(TvLiveAdjustment.Aligned(-3_000), adjust(local(), remote(-3_000, age = 8_000)))
        // Without speed control, a 3_001 ms drift is reported as Limited.
        assertEquals(TvLiveAdjustment.Limited(3_001), adjust(local(speed = false), remote(3_001)))
        // Ahead by 6 s the speed drops to 0.97, behind by 60 s it rises to 1.03, and ahead by 4.5
        // s it gives 0.975.
        assertEquals(TvLiveAdjustment.Gradual(6_000, 0.97), adjust(local(), remote(6_000)))
        assertEquals(TvLiveAdjustment.Gradual(-60_000, 1.03), adjust(local(), remote(-60_000)))
        assertEquals(0.975, (adjust(local(), remote(4_500)) as TvLiveAdjustment.Gradual).speed, 1e-9)
    }
}
