/*
 * Serializable block of an article's body: one piece of its text, in reading order.
 */
package velvivia.news.api

import kotlinx.serialization.Serializable

@Serializable
data class NewsBlock(
    val text: String,
)
