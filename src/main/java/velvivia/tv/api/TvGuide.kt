/*
 * Serializable guide result: programmes, plus channel refs marked unavailable or failed, and
 * optional window bounds.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

/**
 * Decoding requires only programmes; the other fields default to empty sets or null.
 */
@Serializable
data class TvGuide(
    val programmes: List<TvProgramme>,
    val unavailable: Set<TvChannelRef> = emptySet(),
    val failed: Set<TvChannelRef> = emptySet(),
    val availableFromUtc: Long? = null,
    val availableUntilUtc: Long? = null,
)
