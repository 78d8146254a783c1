/*
 * Feed and search filters; all default to null, so NewsRequest() sets no cursor, medium or
 * category.
 */
package velvivia.news.api

data class NewsRequest(
    val cursor: String? = null,
    val medium: NewsMedium? = null,
    val category: String? = null,
)
