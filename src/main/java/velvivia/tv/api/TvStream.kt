/*
 * Describes one playable stream as a serializable value holding its address, request headers,
 * quality figures, audio and subtitle tracks, and playback options.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

/**
 * Every field after label has a default, so decoded input may leave it out, and missing headers or
 * tracks become empty collections rather than null.
 */
@Serializable
data class TvStream(
    val id: String,
    val url: String,
    val label: String,
    val headers: Map<String, String> = emptyMap(),
    val resolution: Int? = null,
    val bitrate: Int? = null,
    val audio: List<TvTrack> = emptyList(),
    val subtitles: List<TvTrack> = emptyList(),
    val mimeType: String? = null,
    val rewind: Boolean = false,
    val adjustableSpeed: Boolean = false,
    val clock: TvClock? = null,
)
