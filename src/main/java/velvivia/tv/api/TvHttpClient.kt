/*
 * Suspending HTTP GET abstraction that takes a URL and headers and may return no response.
 */
package velvivia.tv.api

interface TvHttpClient {
    suspend fun get(
        url: String,
        headers: Map<String, String>,
    ): TvHttpResponse?
}
