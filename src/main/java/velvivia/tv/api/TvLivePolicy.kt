/*
 * Compares local playback with a remote live reference: checks local state, then the reference's
 * validity, revision and age, then maps drift to an aligned, limited or speed-adjusted result.
 */
package velvivia.tv.api

import kotlin.math.abs

/** Live-edge policy comparing local playback against the remote reference. */
object TvLivePolicy {
    fun adjustment(
        local: TvLiveObservation,
        remote: TvLiveReference?,
        revision: Long,
        nowUtc: Long,
        hostClockOffsetMs: Long? = null,
    ): TvLiveAdjustment {
        if (local.paused || local.buffering) return TvLiveAdjustment.LocalHold
        val localUtc = local.broadcastUtc() ?: return TvLiveAdjustment.Unverified
        // The reference must be valid and match the current selection revision, and the host clock
        // offset must be known.
        if (remote?.valid() != true || remote.selectionRevision != revision || hostClockOffsetMs == null) {
            return TvLiveAdjustment.AwaitingReference
        }
        // Reference age in local time: now 10000, sent 7000, offset 1000 gives 2000 ms; overflow
        // or ages outside 0–8 s wait for a fresher reference.
        val age = runCatching { Math.subtractExact(nowUtc, Math.addExact(remote.sentUtc, hostClockOffsetMs)) }.getOrNull()
            ?: return TvLiveAdjustment.AwaitingReference
        if (age !in 0L..8_000L) return TvLiveAdjustment.AwaitingReference
        val expectedLocalUtc = runCatching { Math.addExact(remote.broadcastUtc, age) }.getOrNull()
            ?: return TvLiveAdjustment.Unverified
        val drift = runCatching { Math.subtractExact(localUtc, expectedLocalUtc) }.getOrNull()
            ?: return TvLiveAdjustment.Unverified
        if (abs(drift) <= HARD_SEEK_MS) return TvLiveAdjustment.Aligned(drift)
        if (!local.canChangeSpeed) return TvLiveAdjustment.Limited(drift)
        // Positive drift means local is ahead: 6000 ms over the 180 s horizon is 0.033, capped to
        // 0.03, so speed 0.97.
        val bounded = (drift / CORRECTION_HORIZON_MS.toDouble())
            .coerceIn(-MAX_SPEED_CORRECTION, MAX_SPEED_CORRECTION)
        return TvLiveAdjustment.Gradual(drift, (1.0 - bounded).coerceIn(0.97, 1.03))
    }

    private const val HARD_SEEK_MS = 3_000L
    private const val MAX_SPEED_CORRECTION = 0.03
    private const val CORRECTION_HORIZON_MS = 180_000L
}
