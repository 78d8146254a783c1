/*
 * Serializable request holding optional string filters and a cursor, all null unless set, with
 * refresh defaulting to false.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvCatalogueRequest(
    val country: String? = null,
    val language: String? = null,
    val category: String? = null,
    val cursor: String? = null,
    val refresh: Boolean = false,
)
