package velvivia.tv.api

import kotlinx.serialization.Serializable

/** One cached document: the raw content, when it was saved, and its ETag and Last-Modified values. */
@Serializable
data class TvCacheEntry(
    val content: String,
    val savedAt: Long,
    val etag: String? = null,
    val lastModified: String? = null,
)
