/*
 * Named, language-tagged source that yields feed pages, fills in articles, and may support search.
 */
package velvivia.news.api

interface NewsSource {
    val name: String
    val language: String
    val capabilities: NewsCapabilities

    suspend fun feed(request: NewsRequest): NewsPage

    suspend fun article(article: NewsArticle): NewsArticle

    /**
     * The default calls error, so it throws IllegalStateException unless a source overrides it.
     */
    suspend fun search(query: String, request: NewsRequest): NewsPage {
        error("Search is not supported")
    }
}
