/*
 * Lets sources store and read TvCacheEntry values by string key through suspending calls.
 */
package velvivia.tv.api

/**
 * Key-value cache offered to sources.
 */
interface TvSourceCache {
    suspend fun get(key: String): TvCacheEntry?
    suspend fun put(key: String, entry: TvCacheEntry)
}
