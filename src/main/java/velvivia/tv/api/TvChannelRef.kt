/*
 * Serializable channel reference whose data-class equality on both fields dedupes the lookup's
 * sets.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvChannelRef(
    val sourceId: Long,
    val id: String,
)
