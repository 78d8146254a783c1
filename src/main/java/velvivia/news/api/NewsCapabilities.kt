/*
 * Plain data telling what a news source offers: whether it supports search, and the categories
 * that NewsRequest.category can pick from.
 */
package velvivia.news.api

data class NewsCapabilities(
    val search: Boolean = false,
    val categories: List<NewsCategory> = emptyList(),
)
