/*
 * Holds one news article in a form kotlinx.serialization can read and write, with each property
 * bound to a key of the same name. Only id, url, title, publisher and language are required, and
 * any other missing key falls back to null, empty or false.
 */
package velvivia.news.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Media and categories are sets, so duplicate entries collapse when decoded, while topics and
 * blocks keep their order and any duplicates.
 */
@Serializable
data class NewsArticle(
    @SerialName("id")
    val id: String,

    @SerialName("url")
    val url: String,

    @SerialName("title")
    val title: String,

    @SerialName("publisher")
    val publisher: String,

    @SerialName("language")
    val language: String,

    @SerialName("publishedAt")
    val publishedAt: Long? = null,

    @SerialName("modifiedAt")
    val modifiedAt: Long? = null,

    @SerialName("author")
    val author: String? = null,

    @SerialName("imageUrl")
    val imageUrl: String? = null,

    @SerialName("excerpt")
    val excerpt: String? = null,

    @SerialName("media")
    val media: Set<NewsMedium> = emptySet(),

    @SerialName("categories")
    val categories: Set<String> = emptySet(),

    @SerialName("topics")
    val topics: List<NewsTopic> = emptyList(),

    @SerialName("blocks")
    val blocks: List<NewsBlock> = emptyList(),

    /** True when [blocks] hold the full body. */
    @SerialName("fullText")
    val fullText: Boolean = false,

    @SerialName("attribution")
    val attribution: String? = null,
)
