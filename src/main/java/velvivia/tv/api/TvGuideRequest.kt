/*
 * Serializable request pairing channel references with a start and end UTC window.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvGuideRequest(
    val channels: List<TvChannelRef>,
    val startUtc: Long,
    val endUtc: Long,
)
