/*
 * Outcomes of live alignment, ranging from aligned or speed-corrected playback to cases where no
 * correction can be decided yet.
 */
package velvivia.tv.api

sealed interface TvLiveAdjustment {
    data class Aligned(val driftMs: Long, val speed: Double = 1.0) : TvLiveAdjustment
    data class Gradual(val driftMs: Long, val speed: Double) : TvLiveAdjustment
    data class Limited(val driftMs: Long) : TvLiveAdjustment
    data object LocalHold : TvLiveAdjustment
    data object AwaitingReference : TvLiveAdjustment
    data object Unverified : TvLiveAdjustment
}
