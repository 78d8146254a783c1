/*
 * Serializable lookup result; absent unavailable or failed sets decode as empty.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvChannelLookup(
    val channels: List<TvChannel>,
    val unavailable: Set<TvChannelRef> = emptySet(),
    val failed: Set<TvChannelRef> = emptySet(),
)
