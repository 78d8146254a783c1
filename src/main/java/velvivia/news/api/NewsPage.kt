/*
 * One page of feed or search results, with an optional cursor.
 */
package velvivia.news.api

data class NewsPage(
    val articles: List<NewsArticle>,
    val nextCursor: String? = null,
)
