/*
 * Serializable audio or subtitle track of a stream: its web URL and a label.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvTrack(
    val url: String,
    val label: String,
)
