/*
 * Plain data that pairs a category id with its label.
 */
package velvivia.news.api

data class NewsCategory(
    val id: String,
    val label: String,
)
