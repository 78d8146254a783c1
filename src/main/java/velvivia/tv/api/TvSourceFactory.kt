/*
 * Builds a list of sources, passing them the given HTTP client and cache.
 */
package velvivia.tv.api

fun interface TvSourceFactory {
    fun create(http: TvHttpClient, cache: TvSourceCache): List<TvSource>
}
