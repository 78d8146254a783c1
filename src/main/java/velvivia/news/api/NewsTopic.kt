/*
 * Serializable news topic: an id, a title and its catalog ids.
 */
package velvivia.news.api

import kotlinx.serialization.Serializable

/**
 * Input that omits catalogIds decodes to an empty set.
 */
@Serializable
data class NewsTopic(
    val id: String,
    val title: String,
    val catalogIds: Set<NewsCatalogId> = emptySet(),
)
