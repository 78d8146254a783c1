/*
 * Builds a NewsSource around the NewsHttpClient it is given.
 */
package velvivia.news.api

interface NewsSourceFactory {
    fun create(http: NewsHttpClient): NewsSource
}
