/*
 * Turns a local playback position into the UTC broadcast time it shows, using a clock anchor that
 * pairs a media position with a UTC instant.
 */
package velvivia.tv.api

import kotlin.math.abs

/** Immutable local playback sample used by the live-alignment policy. */
data class TvLiveObservation(
    val positionSeconds: Double,
    val clock: TvClock?,
    val paused: Boolean,
    val buffering: Boolean,
    val canChangeSpeed: Boolean,
) {
    fun broadcastUtc(): Long? {
        val reference = clock ?: return null
        if (!positionSeconds.isFinite() || !reference.mediaPositionSeconds.isFinite() || reference.utcMillis <= 0L) {
            return null
        }
        val offsetMs = (positionSeconds - reference.mediaPositionSeconds) * 1_000.0
        // Offsets that are not finite or exceed seven days are rejected, and the exact add yields
        // null on overflow or a non-positive result.
        if (!offsetMs.isFinite() || abs(offsetMs) > 7 * TvRules.DAY) return null
        return runCatching { Math.addExact(reference.utcMillis, offsetMs.toLong()) }
            .getOrNull()
            ?.takeIf { it > 0L }
    }
}
