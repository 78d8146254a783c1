/*
 * Body text, final URL and headers that a NewsHttpClient GET returns.
 */
package velvivia.news.api

data class NewsResponse(
    val body: String,
    val finalUrl: String,
    val headers: Map<String, String>,
)
