package velvivia.tv.api

/** Full text HTTP response. */
data class TvHttpResponse(
    val body: String,
    val finalUrl: String,
    val headers: Map<String, String> = emptyMap(),
    val code: Int = 200,
)
