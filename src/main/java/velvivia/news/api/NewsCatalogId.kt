/*
 * Serializable key naming a catalog entry by provider, value and medium.
 */
package velvivia.news.api

import kotlinx.serialization.Serializable

@Serializable
data class NewsCatalogId(
    val provider: String,
    val value: String,
    val medium: NewsMedium,
)
