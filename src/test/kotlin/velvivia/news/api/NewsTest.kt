/*
 * Checks how NewsArticle and NewsTopic decode from and encode to JSON, and what a minimal news
 * plug-in gives through a host client. The first test shows that media, categories and catalogIds
 * collapse duplicates into sets, while topics and blocks keep order and repeats. It also checks
 * that missing optional keys take defaults and that a missing required key fails. The second test
 * builds a source inline over an in-memory client and walks feed, article and search.
 */
package velvivia.news.api

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class NewsTest {
    /**
     * Holds the five keys every article here carries; string templates splice it into larger JSON
     * objects.
     */
    private val required = """"id": "a1", "url": "https://news.example/a1", "title": "Title", "publisher": "News", "language": "en""""

    @Test
    fun decodesArticles() {
        val topic = """{"id": "t", "title": "Show", "catalogIds": [{"provider": "db", "value": "7", "medium": "ANIME"}]}"""
        val article = Json.decodeFromString<NewsArticle>(
            """{$required, "media": ["MANGA", "ANIME", "MANGA"], "categories": ["a", "a"], "topics": [$topic, $topic],
            "blocks": [{"text": "One."}, {"text": "Two."}], "fullText": true}""",
        )
        assertEquals(setOf(NewsMedium.MANGA, NewsMedium.ANIME), article.media)
        assertEquals(setOf("a"), article.categories)
        // topics is a list, so both identical topics remain.
        assertEquals(List(2) { NewsTopic("t", "Show", setOf(NewsCatalogId("db", "7", NewsMedium.ANIME))) }, article.topics)
        assertEquals(listOf(NewsBlock("One."), NewsBlock("Two.")), article.blocks)
        assertEquals(article, Json.decodeFromString<NewsArticle>(Json.encodeToString(NewsArticle.serializer(), article)))

        val plain = Json.decodeFromString<NewsArticle>("{$required}")
        assertEquals(NewsArticle("a1", "https://news.example/a1", "Title", "News", "en"), plain)
        assertFalse(plain.fullText)
        assertEquals(emptySet<NewsCatalogId>(), Json.decodeFromString<NewsTopic>("""{"id": "t", "title": "Show"}""").catalogIds)
        // substringAfter(',') drops the id pair, so this JSON lacks a required key and must throw
        // SerializationException.
        assertThrows<SerializationException> { Json.decodeFromString<NewsArticle>("{${required.substringAfter(',')}}") }
    }

    @Test
    fun sourceGivesFeedAndArticlesButNoSearchUnlessItHasIt() = runBlocking {
        val factory = object : NewsSourceFactory {
            override fun create(http: NewsHttpClient) = object : NewsSource {
                override val name = "News"
                override val language = "en"
                override val capabilities = NewsCapabilities()

                override suspend fun feed(request: NewsRequest) =
                    NewsPage(Json.decodeFromString(http.get("https://news.example/feed", emptyMap()).body))

                override suspend fun article(article: NewsArticle) = Json.decodeFromString<NewsArticle>(http.get(article.url, emptyMap()).body)
            }
        }
        val source = factory.create(object : NewsHttpClient {
            override suspend fun get(url: String, headers: Map<String, String>) =
                NewsResponse(if ("feed" in url) "[{$required}]" else """{$required, "blocks": [{"text": "Body."}], "fullText": true}""", url, emptyMap())
        })
        val page = source.feed(NewsRequest())
        assertEquals(listOf(NewsBlock("Body.")), source.article(page.articles.single()).blocks)
        assertFalse(source.capabilities.search)
        // The inner runBlocking is needed because assertThrows takes a plain lambda and search is
        // a suspend function.
        assertEquals("Search is not supported", assertThrows<IllegalStateException> { runBlocking { source.search("x", NewsRequest()) } }.message)
    }
}
