package velvivia.tv.api

import kotlinx.serialization.Serializable

/**
 * Page of channels with an optional cursor, plus optional home sections and capabilities.
 */
@Serializable
data class TvCatalogue(
    val channels: List<TvChannel>,
    val nextCursor: String? = null,
    val sections: List<TvHomeSection> = emptyList(),
    val options: TvCapabilities? = null,
)
