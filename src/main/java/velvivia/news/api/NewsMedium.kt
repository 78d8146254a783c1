/*
 * Serializable enum that separates anime from manga for catalog ids and requests.
 */
package velvivia.news.api

import kotlinx.serialization.Serializable

@Serializable
enum class NewsMedium {
    ANIME,
    MANGA,
}
