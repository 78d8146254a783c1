/*
 * Serializable pairing of one channel with its list of streams.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvPlayback(
    val channel: TvChannel,
    val streams: List<TvStream>,
)
