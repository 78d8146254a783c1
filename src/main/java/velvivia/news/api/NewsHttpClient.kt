/*
 * Suspending GET with headers, answered by a NewsResponse; NewsSourceFactory hands it to sources.
 */
package velvivia.news.api

interface NewsHttpClient {
    suspend fun get(url: String, headers: Map<String, String>): NewsResponse
}
