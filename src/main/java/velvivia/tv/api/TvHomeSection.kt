/*
 * Serializable section grouping channel references under an id, string-keyed labels and optional
 * category.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvHomeSection(
    val id: String,
    val labels: Map<String, String>,
    val channels: List<TvChannelRef>,
    val category: String? = null,
)
