/*
 * Serializable record of a TV source's features: localized home titles, on/off flags, and facet
 * lists for browsing.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

/**
 * Only homeTitle is required when decoding; every other field falls back to its default when
 * missing.
 */
@Serializable
data class TvCapabilities(
    val homeTitle: Map<String, String>,
    val initialCountry: String? = null,
    val guide: Boolean = false,
    val countries: List<TvFacet> = emptyList(),
    val languages: List<TvFacet> = emptyList(),
    val categories: List<TvFacet> = emptyList(),
    val attribution: String? = null,
    val channelLookup: Boolean = false,
)
